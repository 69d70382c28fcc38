// Stand-in for play-services' IStreetViewPanoramaDelegate binder interface.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface d extends IInterface {
}
