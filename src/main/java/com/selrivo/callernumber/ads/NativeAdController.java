/*
 * Loads a Facebook native ad into the nativeAd field. If that fails, it loads an AdMob
 * medium-rectangle banner whose view is stored rather than attached. Results are published through
 * static fields: on Facebook success admobBannerLoaded is set and bannerContainer is shown if
 * present; on AdMob success bannerLoaded is set and admobBannerView holds the ready view. The
 * fallback casts the constructor's context to Activity, so loadNativeAd needs an Activity context.
 */
package com.selrivo.callernumber.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NativeAdController {

    private Context context;
    public NativeAd nativeAd;
    /**
     * Static and possibly null; the success callback checks it before showing it.
     */
    static LinearLayout bannerContainer;
    public static boolean bannerLoaded;
    /**
     * Assigned here only once the AdMob banner has loaded.
     */
    public static AdView admobBannerView;
    public static boolean admobBannerLoaded;

    public NativeAdController(Context ctx) {
        context = ctx;
    }

    /**
     * Requests the AdMob view with the shared test device. Nothing here adds it to a layout, so a
     * caller has to pick it up from admobBannerView to display it.
     */
    private static void loadAdMobBanner(final Activity activity) {
        try {
            final AdView bannerAdView = new AdView(activity);
            bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            bannerAdView.setAdUnitId(AdIds.admobAdUnitId);
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice(AdIds.testDeviceId).build();
            bannerAdView.loadAd(request);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        bannerLoaded = true;
                        admobBannerView = bannerAdView;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed AdMob load leaves every flag unchanged.
                    super.onAdFailedToLoad(errorCode);
                }
            });
        } catch (Exception e) {

        }
    }

    public void loadNativeAd() {
        try {
            nativeAd = new NativeAd(context, AdIds.fbNativeUnitId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad fbAd, AdError fbAdError) {
                    Log.e("FbError", fbAdError.getErrorMessage());
                    // Falls back using the instance's context, which must be an Activity for this
                    // cast to succeed.
                    loadAdMobBanner((Activity) context);
                }

                @Override
                public void onAdLoaded(Ad fbAd) {
                    NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    admobBannerLoaded = true;
                    if(bannerContainer != null) {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClicked(Ad fbAd) {

                }

                @Override
                public void onLoggingImpression(Ad fbAd) {

                }

                @Override
                public void onMediaDownloaded(Ad fbAd) {

                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {

        }
    }
}
