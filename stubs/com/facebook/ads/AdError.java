package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's AdError (not served). The stand-in ads never fill:
 * every load is answered with NO_FILL.
 */
public class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * Runs the no-fill answer on the main looper after the load call has returned, a moment later
     * as a network answer would come (so code that reloads on every error does not spin).
     */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, 500);
    }
}
