// Stand-in for Google Maps' CameraUpdateFactory under its short name: a(LatLng) newLatLng,
// a(LatLng, float) newLatLngZoom, a(CameraPosition) newCameraPosition, a(bounds, w, h, padding)
// newLatLngBounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class b {
    b() {
    }

    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, Float.NaN, null, null, 0, 0, 0);
    }

    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, null, 0, 0, 0);
    }

    public static CameraUpdate a(CameraPosition position) {
        return new CameraUpdate(null, Float.NaN, position, null, 0, 0, 0);
    }

    public static CameraUpdate a(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, Float.NaN, null, bounds, width, height, padding);
    }
}
