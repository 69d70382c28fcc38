package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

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

    /**
     * How the stand-in ads answer every load: the listener (as set when the answer comes) is told
     * ERROR_CODE_NO_FILL on the main looper after the load call has returned, a moment later as a
     * network answer would come (so code that reloads on every error does not spin).
     */
    static void answerNoFill(Supplier<a_2> listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener.get() != null) listener.get().a(AdRequest.ERROR_CODE_NO_FILL);
        }, 500);
    }
}
