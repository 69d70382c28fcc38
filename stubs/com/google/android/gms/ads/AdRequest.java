package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (not served). The stand-in ads never fill: every load is answered
 * with ERROR_CODE_NO_FILL, so a request carries nothing they read.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
