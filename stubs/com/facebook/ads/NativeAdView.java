package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's NativeAdView template renderer (not served).
 * The stand-in native ads never load, so there is never anything to render.
 */
public class NativeAdView {

    public enum Type { HEIGHT_300 }

    public static View render(Context context, NativeAd ad, Type type) {
        throw new IllegalStateException("render needs a loaded ad; the stand-in ads never fill");
    }
}
