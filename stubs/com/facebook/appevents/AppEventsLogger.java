package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger (not served). No events are
 * sent anywhere, so activating the app does nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
