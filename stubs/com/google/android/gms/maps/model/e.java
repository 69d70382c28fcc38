// Stand-in for Google Maps' Marker: a(LatLng) setPosition, b() getPosition, a() remove; the map it
// sits on keeps it until removed or cleared.
package com.google.android.gms.maps.model;

import java.util.List;

public final class e {
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private final List<e> owner;

    public e(f options, List<e> owner) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.owner = owner;
    }

    public void a(LatLng position) {
        this.position = position;
    }

    public LatLng b() {
        return position;
    }

    public void a() {
        owner.remove(this);
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
