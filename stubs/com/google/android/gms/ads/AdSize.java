package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize, under the obfuscated field names the code reads:
 * {@code c} = LARGE_BANNER, {@code e} = MEDIUM_RECTANGLE, {@code g} = SMART_BANNER.
 */
public class AdSize {

    public static final AdSize c = new AdSize(320, 100), e = new AdSize(300, 250), g = new AdSize(-1, -2);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
