package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's NativeAd (not served; PLAN decision 2). It never fills:
 * {@code i()} (loadAd) tells the listener NO_FILL.
 */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void i() {
        AdError.later(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }
}
