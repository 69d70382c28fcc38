/*
 * Callback interface with two a overloads: one takes a Bitmap, one a b.
 */
package com.google.android.gms.maps.a;

import android.graphics.Bitmap;
import android.os.IInterface;

public interface y extends IInterface {
    void a(Bitmap bitmap);

    void a(com.google.android.gms.b.b wrapper);
}
