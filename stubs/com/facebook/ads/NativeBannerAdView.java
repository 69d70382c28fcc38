package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's NativeBannerAdView template renderer (not served).
 * The stand-in native banner ads never load, so there is never anything to render.
 */
public class NativeBannerAdView {

    public enum Type { HEIGHT_120 }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        throw new IllegalStateException("render needs a loaded ad; the stand-in ads never fill");
    }
}
