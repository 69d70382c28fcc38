// Stand-in for play-services' GooglePlayServicesRepairableException.
package com.google.android.gms.common;

public class h extends Exception {
    public h(int errorCode, String message) {
        super(message + ": " + errorCode);
    }
}
