/*
 * Both decode methods have empty bodies, so any call, even with null arguments, returns at once
 * and changes no state.
 */
package com.jallevio.moreapp;

import android.app.Activity;

/**
 * Called by SDKInitForServerData when the catalogue address is not set. It decodes nothing: the
 * address is the "USER PREFS" setting (MoreDownloadURL, MoreFileName) that PrefsHelper reads, and
 * it is left as it is.
 */
public class AuthHelper {
    public static void decodeServerData(String data, String key, String mode, Activity activity, int seed, int code) {
    }

    public static void decodeUserData(String data, String key, String mode, Activity activity, int seed, int code) {
    }
}
