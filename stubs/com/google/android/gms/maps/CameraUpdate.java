// Stand-in for Google Maps' CameraUpdate: a move of the camera, applied by the map to its current
// position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int width, height, padding;

    CameraUpdate(LatLng target, float zoom, CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            return new CameraPosition(bounds.getCenter(), zoomToFit(), 0, 0);
        }
        return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
    }

    /** The largest zoom (256-px world tile, Mercator) at which the bounds fit the padded view. */
    private float zoomToFit() {
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = lngFraction <= 0 ? 21 : Math.log((width - 2.0 * padding) / 256.0 / lngFraction) / Math.log(2);
        double zoomY = latFraction <= 0 ? 21 : Math.log((height - 2.0 * padding) / 256.0 / latFraction) / Math.log(2);
        // Clamped to 0..21 here; the real map limits zoom by its own minimum and maximum for the
        // place and map type.
        return (float) Math.max(0, Math.min(21, Math.min(zoomX, zoomY)));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
