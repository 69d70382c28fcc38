/*
 * Binder interface whose single method takes a marker and returns a boolean.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface p extends IInterface {
    boolean a(com.google.android.gms.internal.e.j marker);
}
