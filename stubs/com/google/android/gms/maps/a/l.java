// Stand-in for play-services' IOnMapLoadedCallback.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface l extends IInterface {
    void a();
}
