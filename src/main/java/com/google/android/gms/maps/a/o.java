/*
 * Handles code 1 by reading a strong binder, turning it into a b (or null when no binder came) and
 * passing that to a(b). Other codes return false.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class o extends com.google.android.gms.internal.e.d implements n {
    public o() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            b delegate;
            if (binder == null) {
                delegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                // queryLocalInterface returns the local object when the binder was registered in
                // this process under that descriptor, so a local b is used directly. Otherwise a
                // new ah is built around the binder.
                delegate = localInterface instanceof b ? (b) localInterface : new ah(binder);
            }
            a(delegate);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
