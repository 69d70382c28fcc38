package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd (not served; PLAN decision 2). It never
 * fills: {@code a()} (loadAd) tells the listener NO_FILL, {@code b()} (isAdLoaded) answers false,
 * {@code c()} (show) has nothing to show.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void a() {
        AdError.later(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
