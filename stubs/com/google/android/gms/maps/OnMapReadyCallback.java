// Stand-in for Google Maps' OnMapReadyCallback under its real name. The code implements it either
// as onMapReady or under the short name a; each default hands on to the other, so an implementer
// overrides one of the two.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    default void onMapReady(GoogleMap map) {
        a(map);
    }

    default void a(GoogleMap map) {
        onMapReady(map);
    }
}
