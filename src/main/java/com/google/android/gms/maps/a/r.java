package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface r extends IInterface {
    void a(com.google.android.gms.internal.e.j marker);

    void b(com.google.android.gms.internal.e.j marker);

    void c(com.google.android.gms.internal.e.j marker);
}
