// Stand-in for play-services' ConnectionResult under its short name.
package com.google.android.gms.common;

public class b_2 {
    private final int errorCode;

    public b_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + "}";
    }
}
