package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSettings (not served). The stand-in
 * ads never fill, so a test device changes nothing.
 */
public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
