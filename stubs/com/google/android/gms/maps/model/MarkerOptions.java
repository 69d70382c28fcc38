// Stand-in for Google Maps' MarkerOptions under its real name (position), the rest as in f.
package com.google.android.gms.maps.model;

public final class MarkerOptions extends f {
    public MarkerOptions position(LatLng position) {
        a(position);
        return this;
    }
}
