/*
 * Fills a FrameLayout with a short banner-style ad from the first source that delivers. It tries a
 * Facebook native banner rendered 120 dp high, then on error an AdMob large banner, then on AdMob
 * failure a NativeAdFactory native banner view if the AppRepository ad flag is nonzero. Each stage
 * starts only from the previous stage's error callback, and exceptions while building a request
 * are swallowed. If every stage fails and the flag is zero, the layout keeps its current children.
 */
package com.selrivo.callernumber.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ads.NativeAdFactory;

public class NativeBannerLoader {

    /**
     * The context is cast to Activity if the Facebook load fails, so it needs to be an Activity.
     */
    public static void loadNativeBanner(final Context context, final FrameLayout layout) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AdIds.fbNativeBannerUnitId);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad fbAd, AdError fbAdError) {
                    Log.e("Native Ad", fbAdError.getErrorMessage());
                    // Hands the same layout to the AdMob stage.
                    loadAdMobBannerFallback((Activity) context, layout);
                }

                @Override
                public void onAdLoaded(Ad fbAd) {
                    View nativeView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    // Clearing before adding makes the loaded ad replace whatever the layout held.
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
            nativeBannerAd.loadAd();
        } catch (Exception e) {

        }
    }

    private static void loadAdMobBannerFallback(final Activity activity, final FrameLayout layout) {
        try {
            final AdView bannerAdView = new AdView(activity);
            // LARGE_BANNER is the 320x100 AdMob size.
            bannerAdView.setAdSize(AdSize.LARGE_BANNER);
            bannerAdView.setAdUnitId(AdIds.admobAdUnitId);
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice(AdIds.testDeviceId).build();
            bannerAdView.loadAd(request);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        layout.removeAllViews();
                        layout.addView(bannerAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The factory view is appended without clearing the layout, and a zero flag
                    // adds nothing.
                    if (new AppRepository(activity).getAdFlag() != 0) {
                        NativeAdFactory adFactory = new NativeAdFactory();
                        layout.addView(adFactory.createNativeBannerAdView(activity));
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
