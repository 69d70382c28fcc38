// Stand-in for play-services' IStreetViewPanoramaDelegate proxy (a delegate in another process).
package com.google.android.gms.maps.a;

import android.os.IBinder;

public final class aa extends com.google.android.gms.internal.e.a_2 implements d {
    aa(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
