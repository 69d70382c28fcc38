package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's NativeBannerAd (not served). It never fills:
 * loadAd tells the listener NO_FILL.
 */
public class NativeBannerAd implements Ad {

    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.later(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }
}
