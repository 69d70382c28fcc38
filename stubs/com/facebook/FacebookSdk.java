package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (not served). There is no Facebook
 * service to set up, so starting the SDK does nothing.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
