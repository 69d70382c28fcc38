// Stand-in for play-services' IObjectWrapper (com.google.android.gms.dynamic) and its Stub a_2.
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.IInterface;

public interface b extends IInterface {

    abstract class a_2 extends com.google.android.gms.internal.e.d implements b {
        static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public a_2() {
            super(DESCRIPTOR);
        }

        public static b a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof b ? (b) local : new Proxy(binder);
        }

        static final class Proxy extends com.google.android.gms.internal.e.a_2 implements b {
            Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
