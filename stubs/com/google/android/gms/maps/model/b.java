// Stand-in for Google Maps' BitmapDescriptorFactory: a(int) = fromResource.
package com.google.android.gms.maps.model;

public final class b {
    private b() {
    }

    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
