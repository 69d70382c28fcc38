package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (not served; PLAN decision 2). The stand-in ads never fill: every
 * load is answered with ERROR_CODE_NO_FILL.
 */
public class AdRequest extends c_2 {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
