// Stand-in for play-services' IMarkerDelegate.Stub: a(IBinder) gives the local delegate or a proxy.
package com.google.android.gms.internal.e;

import android.os.IBinder;
import android.os.IInterface;

public abstract class k extends d implements j {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public k() {
        super(DESCRIPTOR);
    }

    public static j a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof j ? (j) local : new Proxy(binder);
    }

    static final class Proxy extends a_2 implements j {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
