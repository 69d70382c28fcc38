package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** Stand-in for AdMob's AdListener. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    /**
     * How the stand-in ads answer every load: the listener (as set when the answer comes) is told
     * ERROR_CODE_NO_FILL on the main looper after the load call has returned, a moment later as a
     * network answer would come (so code that reloads on every error does not spin).
     */
    static void answerNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener.get() != null) listener.get().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }, 500);
    }
}
