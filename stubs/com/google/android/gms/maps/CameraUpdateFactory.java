// Stand-in for Google Maps' CameraUpdateFactory under its real name (short names inherited from b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory extends b {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return a(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return a(target, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return a(position);
    }
}
