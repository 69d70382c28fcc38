// Stand-in for Google Maps' Marker: the map it sits on keeps it until removed or cleared.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private LatLng position;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.position = options.position;
        this.owner = owner;
    }

    public void setPosition(LatLng position) {
        // Takes null, where Google Maps throws IllegalArgumentException.
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        owner.remove(this);
    }
}
