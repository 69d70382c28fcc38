/*
 * Puts a banner into a RelativeLayout by trying sources in turn: first a Facebook banner 50 dp
 * high, then on its error an AdMob smart banner, then on AdMob failure a view from
 * BannerAdFactory. Each stage starts only from the previous stage's failure callback, so only one
 * request is in flight at a time. Exceptions thrown while building a request are swallowed, which
 * leaves the layout unchanged.
 */
package com.selrivo.callernumber.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jallevio.moreapp.ads.BannerAdFactory;

public class BannerAdLoader {

    /**
     * Returns at once. The layout is filled later from ad callbacks, which may add a view after
     * the caller has moved on.
     */
    public static void loadBanner(final Context context, final RelativeLayout layout) {
        try {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, AdIds.fbBannerUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad fbAd, AdError fbAdError) {
                    try {
                        final AdView bannerAdView = new AdView(context);
                        // SMART_BANNER lets the AdMob banner take the screen's width.
                        bannerAdView.setAdSize(AdSize.SMART_BANNER);
                        bannerAdView.setAdUnitId(AdIds.admobBannerUnitId);
                        AdRequest request = new AdRequest.Builder()
                                .addTestDevice(AdIds.testDeviceId).build();
                        bannerAdView.loadAd(request);
                        bannerAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // Clearing first means the AdMob banner replaces anything
                                    // already in the layout.
                                    layout.removeAllViews();
                                    layout.addView(bannerAdView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // Final fallback: the factory's view is appended without clearing
                                // the layout.
                                BannerAdFactory bannerAd = new BannerAdFactory();
                                layout.addView(bannerAd.createBannerView(context));
                            }
                        });
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdLoaded(Ad fbAd) {
                    // The Facebook banner is appended to whatever the layout already holds.
                    layout.addView(adView);
                }

                @Override
                public void onAdClicked(Ad fbAd) {

                }

                @Override
                public void onLoggingImpression(Ad fbAd) {

                }
            });
            adView.loadAd();
        } catch (Exception e) {

        }
    }
}
