// Stand-in for Google Maps' GoogleMap (play-services-maps is not served). No map is rendered: the
// map keeps what the code sets (type, markers, lines, camera, traffic, listeners) so it can be read
// back; animateCamera lands at once. d(boolean) is a display switch that the code calls under that
// name only; it changes nothing here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void d(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns nothing, where the real method returns the Polyline it draws.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    /**
     * Lands at once; the real map moves the camera over a short animation.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The live list is given, not a copy; the public GoogleMap has no such getter.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public OnMarkerDragListener getOnMarkerDragListener() {
        return markerDragListener;
    }
}
