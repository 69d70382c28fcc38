/*
 * Handles code 1 by reading a strong binder, turning it into a d (or null when no binder came) and
 * passing it to a(d). Other codes return false.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class x extends com.google.android.gms.internal.e.d implements w {
    public x() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            d delegate;
            if (binder == null) {
                delegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                // A local d registered in this process under that descriptor is used directly. Any
                // other binder is wrapped in a new aa.
                delegate = localInterface instanceof d ? (d) localInterface : new aa(binder);
            }
            a(delegate);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
