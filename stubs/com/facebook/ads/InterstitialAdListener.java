package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener: {@code d} = onInterstitialDisplayed,
 * {@code e} = onInterstitialDismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void d(Ad ad);

    void e(Ad ad);
}
