/*
 * Routes code 1 to a(Bitmap), unparcelled with Bitmap.CREATOR through e.a, and code 2 to a(b),
 * built from the incoming binder by b.a_2.a. Other codes return false.
 */
package com.google.android.gms.maps.a;

import android.graphics.Bitmap;
import android.os.Parcel;

public abstract class z extends com.google.android.gms.internal.e.d implements y {
    public z() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                a(com.google.android.gms.internal.e.e.a(data, Bitmap.CREATOR));
                break;
            case 2:
                a(com.google.android.gms.b.b.a_2.a(data.readStrongBinder()));
                break;
            default:
                return false;
        }
        // One no-exception reply serves both handled codes.
        reply.writeNoException();
        return true;
    }
}
