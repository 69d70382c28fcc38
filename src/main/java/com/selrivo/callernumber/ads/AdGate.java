/*
 * Reads the active network from ConnectivityManager on each call without caching, so the answer
 * follows the connection as it changes.
 */
package com.selrivo.callernumber.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Online detection: screens ask for ads only while the device has a connected network. They call
 * the one check under several names.
 */
public class AdGate {

    private final Context context;

    public AdGate(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and no active network both count as offline rather than
        // throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean canShowAds() { return isOnline(); }

    public boolean shouldShowAds() { return isOnline(); }

    public boolean shouldShowAd() { return isOnline(); }

    public boolean canLaunch() { return isOnline(); }
}
