/*
 * Handles code 1 by passing the incoming binder through k.a, calling a with the result and
 * replying with its boolean. Other codes return false.
 */
package com.google.android.gms.maps.a;

import android.os.Parcel;

public abstract class q extends com.google.android.gms.internal.e.d implements p {
    public q() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            boolean result = a(com.google.android.gms.internal.e.k.a(data.readStrongBinder()));
            reply.writeNoException();
            // Written after the no-exception header, in the order a reader of the reply expects.
            com.google.android.gms.internal.e.e.a(reply, result);
            return true;
        }
        return false;
    }
}
