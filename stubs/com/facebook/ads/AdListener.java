package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener: onError, {@code a} = onAdLoaded,
 * {@code b} = onAdClicked, {@code c} = onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
