package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's AdRequest (not served; PLAN decision 2). The stand-in ads never fill: every
 * load is answered with ERROR_CODE_NO_FILL.
 */
public class AdRequest extends c_2 {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Tells the listener (as set when the answer comes) that nothing filled, on the main looper
     * after the load call has returned, a moment later as a network answer would come.
     */
    static void answerNoFill(java.util.function.Supplier<a_2> listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener.get() != null) listener.get().a(ERROR_CODE_NO_FILL);
        }, 500);
    }
}
