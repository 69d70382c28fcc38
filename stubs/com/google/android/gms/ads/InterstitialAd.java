package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd (not served; PLAN decision 2). It never fills: loadAd tells
 * the listener ERROR_CODE_NO_FILL, {@code a()} (isLoaded) answers false, {@code b()} (show) has
 * nothing to show.
 */
public class InterstitialAd {

    private a_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(c_2 request) {
        a_2.answerNoFill(() -> listener);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
