// Stand-in for play-services' GooglePlayServicesNotAvailableException.
package com.google.android.gms.common;

public class g extends Exception {
    public g(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
