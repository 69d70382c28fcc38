/*
 * Listener interface receiving a StreetViewPanoramaLocation through its single method.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface u extends IInterface {
    void a(com.google.android.gms.maps.model.StreetViewPanoramaLocation change);
}
