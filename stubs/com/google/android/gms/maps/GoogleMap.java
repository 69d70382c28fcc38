// Stand-in for Google Maps' GoogleMap under its real name: the map-type constants and the
// real-named calls; the map itself is c.
package com.google.android.gms.maps;

public final class GoogleMap extends c {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    GoogleMap() {
    }

    public void setMapType(int mapType) {
        a(mapType);
    }

    public com.google.android.gms.maps.model.e addMarker(com.google.android.gms.maps.model.f options) {
        return a(options);
    }
}
