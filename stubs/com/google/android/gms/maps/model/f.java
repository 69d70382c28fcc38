// Stand-in for Google Maps' MarkerOptions under its short name: a(LatLng) position, a(String)
// title, a(BitmapDescriptor) icon, a(boolean) draggable.
package com.google.android.gms.maps.model;

public class f {
    LatLng position;
    String title;
    BitmapDescriptor icon;
    boolean draggable;

    public f a(LatLng position) {
        this.position = position;
        return this;
    }

    public f a(String title) {
        this.title = title;
        return this;
    }

    public f a(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public f a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
