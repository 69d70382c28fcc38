/*
 * Shows an intermediate screen between the splash and the start screen. It carries a native banner
 * ad and, when the AppRepository reports stored apps, a skip view whose button leads on to
 * StartActivity. With no stored apps it forwards straight to StartActivity and finishes itself. As
 * on the other screens, onResume rebuilds adRouter when AdGate allows ads, and the skip handler
 * uses adRouter's flags to decide whether an interstitial comes first.
 */
package com.selrivo.callernumber.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.skip.SkipView;
import com.jallevio.moreapp.skip.SkipCallbacks.ClickCallback;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeBannerLoader;

public class SkipActivity extends AppCompatActivity {

    /**
     * nativeAdContainer receives the native banner; nativeAdContainer1 hosts the skip view.
     */
    FrameLayout nativeAdContainer, nativeAdContainer1;
    AdGate remoteConfig;
    InterstitialAds adRouter;

    private void initViews() {
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        nativeAdContainer1 = (FrameLayout) findViewById(R.id.nativeAdContainer1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        remoteConfig = new AdGate(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);

        initViews();

        NativeBannerLoader.loadNativeBanner(this , nativeAdContainer);

        AppRepository appRepository = new AppRepository(this);
        // A count of zero means there is nothing to show here, so the screen is bypassed. finish()
        // removes it from the back stack, and finishing inside onCreate also means onResume never
        // runs for it.
        if (appRepository.getAppCount() != 0){
            SkipView skipView = new SkipView();
            nativeAdContainer1.addView(skipView.createView(this));
            // Unlike the menu screens, Facebook is tried first here, then AdMob when the Facebook
            // flag is false, then showInterstitial when both flags are false and bannerShown is
            // set.
            skipView.setSkipCallback(new ClickCallback() {
                @Override
                public void onSkipClicked() {
                    Intent intent = null;
                    // Show a ready interstitial instead of opening the start screen directly
                    if (adRouter != null){
                        if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()){
                            adRouter.setTargetActivity(StartActivity.class);
                            adRouter.fbInterstitial.show();
                            return;
                        }else {
                            if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()){
                                adRouter.setTargetActivity(StartActivity.class);
                                adRouter.admobInterstitial.show();
                                return;
                            }else {
                                if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown){
                                    adRouter.setTargetActivity(StartActivity.class);
                                    adRouter.showInterstitial();
                                    return;
                                }else {
                                    // When an ad flag is set but its ad is not ready, or no
                                    // fallback applies, StartActivity opens directly. SkipActivity
                                    // is not finished on this path and stays on the back stack.
                                    intent = new Intent(SkipActivity.this , StartActivity.class);
                                }
                            }
                        }
                    }else {
                        intent = new Intent(SkipActivity.this , StartActivity.class);
                    }

                    startActivity(intent);
                }
            });
        }else {
            startActivity(new Intent(this , StartActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteConfig.canShowAds()){
            adRouter = new InterstitialAds(this);
            adRouter.showFacebookInterstitial();
        }
    }


}
