/*
 * Routes codes 1, 2 and 3 to a, b and c, each given the marker that k.a builds from the incoming
 * binder. Any other code returns false before a reply is written.
 */
package com.google.android.gms.maps.a;

import android.os.Parcel;

public abstract class s extends com.google.android.gms.internal.e.d implements r {
    public s() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                a(com.google.android.gms.internal.e.k.a(data.readStrongBinder()));
                break;
            case 2:
                b(com.google.android.gms.internal.e.k.a(data.readStrongBinder()));
                break;
            case 3:
                c(com.google.android.gms.internal.e.k.a(data.readStrongBinder()));
                break;
            default:
                return false;
        }
        // Shared by all three handled codes, none of which returns a value.
        reply.writeNoException();
        return true;
    }
}
