/*
 * Handles code 1 by handing the received location to the listener's a and then writing a
 * no-exception reply. Every other code returns false without touching the reply.
 */
package com.google.android.gms.maps.a;

import android.os.Parcel;

public abstract class v extends com.google.android.gms.internal.e.d implements u {
    public v() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    protected final boolean a(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            // The change is unparcelled with StreetViewPanoramaLocation.CREATOR before the listener runs.
            a(com.google.android.gms.internal.e.e.a(data, com.google.android.gms.maps.model.StreetViewPanoramaLocation.CREATOR));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
