// Stand-in for play-services' IGoogleMapDelegate proxy (a delegate in another process).
package com.google.android.gms.maps.a;

import android.os.IBinder;

public final class ah extends com.google.android.gms.internal.e.a_2 implements b {
    ah(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
