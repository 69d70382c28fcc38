// Stand-in for play-services' IMarkerDelegate binder interface.
package com.google.android.gms.internal.e;

import android.os.IInterface;

public interface j extends IInterface {
}
