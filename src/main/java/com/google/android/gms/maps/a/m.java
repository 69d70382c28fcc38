/*
 * Handles transaction code 1 by calling the no-argument a() and then writing a no-exception reply.
 * For any other code it returns false and writes nothing.
 */
package com.google.android.gms.maps.a;

import android.os.Parcel;

public abstract class m extends com.google.android.gms.internal.e.d implements l {
    public m() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            a();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
