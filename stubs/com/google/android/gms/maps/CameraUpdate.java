// Stand-in for Google Maps' CameraUpdate under its real name (the updates the factories make).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate extends a_2 {
    CameraUpdate(LatLng target, float zoom, CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
        super(target, zoom, position, bounds, width, height, padding);
    }
}
