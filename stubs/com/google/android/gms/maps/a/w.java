// Stand-in for play-services' IOnStreetViewPanoramaReadyCallback.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface w extends IInterface {
    void a(d panorama);
}
