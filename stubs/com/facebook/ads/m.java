package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd under its obfuscated name, with its
 * listener {@link p}: {@code a(p)} = setAdListener, {@code a()} = loadAd (never fills).
 */
public class m extends InterstitialAd {

    private p listener;

    public m(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(p listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        AdError.later(() -> {
            if (listener != null) listener.a(this, AdError.NO_FILL);
        });
    }
}
