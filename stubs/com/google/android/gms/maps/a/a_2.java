// Stand-in for play-services' ICameraUpdateFactoryDelegate (the interface the proxy t implements).
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Only five calls here, while the Maps delegate interface also has zoom-in, zoom-out and scroll-by
 * calls.
 */
public interface a_2 extends IInterface {
    com.google.android.gms.b.b a(float value) throws RemoteException;

    com.google.android.gms.b.b a(CameraPosition position) throws RemoteException;

    com.google.android.gms.b.b a(LatLng latLng) throws RemoteException;

    com.google.android.gms.b.b a(LatLng latLng, float zoom) throws RemoteException;

    com.google.android.gms.b.b a(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
}
