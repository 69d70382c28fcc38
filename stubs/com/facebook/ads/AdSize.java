package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSize: {@code c} = BANNER_HEIGHT_50. */
public class AdSize {

    public static final AdSize c = new AdSize(-1, 50);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
