/*
 * Fills a FrameLayout with a native-style ad while an ImageView serves as the placeholder. A
 * Facebook native ad rendered 300 dp high is tried first, and on error an AdMob medium rectangle
 * is requested. If that also fails, a NativeAdFactory view is added when the AppRepository ad flag
 * is nonzero; otherwise the placeholder image is shown. A real ad hides the image and replaces the
 * layout's children.
 */
package com.selrivo.callernumber.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ads.NativeAdFactory;

public class NativeAdLoader {

    /**
     * Returns at once and delivers results in callbacks. The AdMob fallback casts context to
     * Activity, so callers should pass an Activity.
     */
    public static void loadNative (final Context context, final FrameLayout layout, final ImageView imageView) {
        try {
            final NativeAd nativeAd = new NativeAd(context, AdIds.fbNativeUnitId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad fbAd, AdError fbAdError) {
                    // A Facebook failure moves on to AdMob with the same layout and image.
                    loadAdMobNative((Activity) context, layout, imageView);
                }

                @Override
                public void onAdLoaded(Ad fbAd) {
                    View nativeView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // Hiding the placeholder and clearing the layout keep only the new ad visible.
                    imageView.setVisibility(View.GONE);
                    layout.removeAllViews();
                    layout.addView(nativeView);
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

    /**
     * Second stage: a 300x250 AdMob medium rectangle using admobAdUnitId, shown only once it has
     * loaded.
     */
    private static void loadAdMobNative(final Activity activity, final FrameLayout layout, final ImageView imageView) {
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
                        imageView.setVisibility(View.GONE);
                        layout.removeAllViews();
                        layout.addView(bannerAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Last stage: the flag decides between a factory ad view and revealing the
                    // placeholder. The factory view is appended without clearing the layout.
                    if (new AppRepository(activity).getAdFlag() != 0) {
                        NativeAdFactory adFactory = new NativeAdFactory();
                        layout.addView(adFactory.createNativeAdView(activity));
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
