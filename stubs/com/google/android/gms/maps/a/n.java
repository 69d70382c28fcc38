// Stand-in for play-services' IOnMapReadyCallback.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface n extends IInterface {
    void a(b map);
}
