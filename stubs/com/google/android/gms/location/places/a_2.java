// Stand-in for play-services' Place under its short name: b() = getName, c() = getLatLng.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class a_2 {
    final String name;
    final LatLng latLng;

    a_2(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public CharSequence b() {
        return name;
    }

    public LatLng c() {
        return latLng;
    }
}
