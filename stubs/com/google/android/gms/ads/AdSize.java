package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize. */
public class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize(320, 100), MEDIUM_RECTANGLE = new AdSize(300, 250),
            SMART_BANNER = new AdSize(-1, -2);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
