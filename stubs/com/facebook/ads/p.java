package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener under its obfuscated name:
 * {@code a(Ad)} = onAdLoaded, {@code a(Ad, AdError)} = onError, {@code e} = onInterstitialDismissed.
 */
public interface p {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
