/*
 * Holds the ad unit and placement identifiers, the test device id and an app key as public static
 * strings. The loaders in this package read them each time they build a request, so reassigning
 * one affects only later loads.
 */
package com.selrivo.callernumber.ads;

public final class AdIds {

    public static String admobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String admobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String admobAdUnitId = "YOUR_ADMOB_AD_UNIT_ID";

    public static String fbNativeUnitId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbInterstitialUnitId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fbNativeBannerUnitId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String fbBannerUnitId = "YOUR_FB_BANNER_PLACEMENT_ID";

    public static String testDeviceId = "YOUR_TEST_DEVICE_ID";
    public static String appKey = "YOUR_APP_KEY";
}
