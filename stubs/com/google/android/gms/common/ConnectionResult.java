// Stand-in for play-services' ConnectionResult under its real name.
package com.google.android.gms.common;

public final class ConnectionResult extends b_2 {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    public ConnectionResult(int errorCode) {
        super(errorCode);
    }
}
