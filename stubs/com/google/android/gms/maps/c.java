// Stand-in for Google Maps' GoogleMap under its short name. No map is rendered: the map keeps what
// the code sets (type, markers, lines, camera, traffic, listeners) so it can be read back.
// a(int) setMapType, a(boolean) setTrafficEnabled, a() clear, a(MarkerOptions) addMarker,
// a(CameraUpdate) moveCamera, b(CameraUpdate) animateCamera (lands at once), a(c_2)/a(d) the marker
// click/drag listeners, d(boolean) a display switch (kept as buildings).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** GoogleMap.OnMarkerClickListener. */
    public interface c_2 {
        boolean a(com.google.android.gms.maps.model.e marker);
    }

    /** GoogleMap.OnMarkerDragListener: b drag start, c drag, d drag end. */
    public interface d {
        void b(com.google.android.gms.maps.model.e marker);

        void c(com.google.android.gms.maps.model.e marker);

        void d(com.google.android.gms.maps.model.e marker);
    }

    private final List<com.google.android.gms.maps.model.e> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private int mapType = 1;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private c_2 markerClickListener;
    private d markerDragListener;

    c() {
    }

    public void a() {
        markers.clear();
        polylines.clear();
    }

    public void a(int mapType) {
        this.mapType = mapType;
    }

    public void a(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void d(boolean buildingsEnabled) {
        this.buildingsEnabled = buildingsEnabled;
    }

    public com.google.android.gms.maps.model.e a(com.google.android.gms.maps.model.f options) {
        com.google.android.gms.maps.model.e marker = new com.google.android.gms.maps.model.e(options, markers);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void a(a_2 update) {
        camera = update.applyTo(camera);
    }

    public void b(a_2 update) {
        camera = update.applyTo(camera);
    }

    public void a(c_2 listener) {
        markerClickListener = listener;
    }

    public void a(d listener) {
        markerDragListener = listener;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public List<com.google.android.gms.maps.model.e> getMarkers() {
        return markers;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    public c_2 getOnMarkerClickListener() {
        return markerClickListener;
    }

    public d getOnMarkerDragListener() {
        return markerDragListener;
    }
}
