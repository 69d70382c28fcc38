package com.google.android.gms.ads;

/** Stand-in for AdMob's AdListener: the failure is told as onAdFailedToLoad. */
public abstract class AdListener extends a_2 {

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
