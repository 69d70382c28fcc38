// Stand-in for play-services' GoogleApiClient under its short name: only its callback
// interfaces are named (b = ConnectionCallbacks, c = OnConnectionFailedListener).
package com.google.android.gms.common.api;

import android.os.Bundle;

public abstract class f {
    public interface b {
        void a(Bundle connectionHint);

        void a(int cause);
    }

    public interface c {
        void a(com.google.android.gms.common.b_2 result);
    }
}
