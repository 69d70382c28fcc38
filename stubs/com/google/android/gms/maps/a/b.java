// Stand-in for play-services' IGoogleMapDelegate binder interface.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface b extends IInterface {
}
