package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener under its obfuscated name (not served; PLAN decision 2):
 * {@code a()} = onAdLoaded, {@code a(int)} = onAdFailedToLoad, {@code b()} = onAdOpened,
 * {@code c()} = onAdClosed, {@code d()} = onAdLeftApplication.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
