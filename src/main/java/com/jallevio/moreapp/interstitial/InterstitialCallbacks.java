/*
 * Declares the callback invoked when the interstitial's close button is clicked.
 */
package com.jallevio.moreapp.interstitial;

public interface InterstitialCallbacks {

    public interface CloseListener {
        void onClose();
    }

    CloseListener NO_LISTENER = null;
}
