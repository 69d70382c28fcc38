/*
 * Client side of a binder interface. Each method writes its arguments into a parcel from G_() and
 * passes it with a fixed code to a(int, Parcel). It then reads a strong binder from the returned
 * parcel and turns it into a b through b.a_2.a. The codes are 5, 7, 8, 9 and 11, one per overload.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class t extends com.google.android.gms.internal.e.a_2 implements a_2 {
    /**
     * The descriptor string given here is the same one the receiving stub uses to identify this
     * interface.
     */
    t(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final com.google.android.gms.b.b a(float value) throws RemoteException {
        Parcel data = G_();
        data.writeFloat(value);
        Parcel reply = a(5, data);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a_2.a(reply.readStrongBinder());
        // Recycled only after the binder has been read out, since a recycled parcel must no longer
        // be read.
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.b.b a(CameraPosition position) throws RemoteException {
        Parcel data = G_();
        com.google.android.gms.internal.e.e.a(data, position);
        Parcel reply = a(7, data);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.b.b a(LatLng latLng) throws RemoteException {
        Parcel data = G_();
        com.google.android.gms.internal.e.e.a(data, latLng);
        Parcel reply = a(8, data);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.b.b a(LatLng latLng, float value) throws RemoteException {
        Parcel data = G_();
        // LatLng goes in before the float, so the receiving side must read them in that same
        // order.
        com.google.android.gms.internal.e.e.a(data, latLng);
        data.writeFloat(value);
        Parcel reply = a(9, data);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.b.b a(LatLngBounds bounds, int firstInt, int secondInt, int thirdInt) throws RemoteException {
        Parcel data = G_();
        com.google.android.gms.internal.e.e.a(data, bounds);
        // The three ints follow the bounds in argument order. Code 11 belongs to this overload
        // alone.
        data.writeInt(firstInt);
        data.writeInt(secondInt);
        data.writeInt(thirdInt);
        Parcel reply = a(11, data);
        com.google.android.gms.b.b result = com.google.android.gms.b.b.a_2.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
