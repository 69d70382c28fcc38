/*
 * Shows a splash screen with a progress bar for three seconds, then moves on to SkipActivity,
 * possibly through an interstitial. onCreate initialises the server-data helper, the Facebook SDK
 * and event logging, builds an AdGate and schedules the delayed step. onResume, which in the
 * normal flow runs before the delay ends, may create adRouter. The delayed step reads adRouter's
 * flags to choose between showing an ad and starting SkipActivity directly.
 */
package com.selrivo.callernumber.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.utils.SDKInitForServerData;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.InterstitialAds;

public class SpalshSceenActivity extends AppCompatActivity {

    ProgressBar progressBar;
    AdGate remoteConfig;
    InterstitialAds adRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new SDKInitForServerData(this ,"com.selrivo.callernumber" , "59");
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);

        remoteConfig = new AdGate(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // new Handler() binds to the looper of the calling thread, here the main thread, so the
        // Runnable runs on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);

                Intent intent = null;

                // Show a ready interstitial instead of opening the next screen directly
                if (adRouter != null){
                    // Facebook is checked first, then AdMob, then showInterstitial, in the same
                    // order as SkipActivity. Each ad path also calls setFinishOnClose(true) on
                    // adRouter before showing, while the direct path finishes the splash itself
                    // below.
                    if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()){
                        adRouter.setTargetActivity(SkipActivity.class);
                        adRouter.setFinishOnClose(true);
                        adRouter.fbInterstitial.show();
                        return;
                    }else {
                        if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()){
                            adRouter.setTargetActivity(SkipActivity.class);
                            adRouter.setFinishOnClose(true);
                            adRouter.admobInterstitial.show();
                            return;
                        }else {
                            if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown){
                                adRouter.setTargetActivity(SkipActivity.class);
                                adRouter.setFinishOnClose(true);
                                adRouter.showInterstitial();
                                return;
                            }else {
                                intent = new Intent(SpalshSceenActivity.this , SkipActivity.class);
                            }
                        }
                    }
                }else {
                    intent = new Intent(SpalshSceenActivity.this , SkipActivity.class);
                }

                startActivity(intent);

                // Removes the splash after the direct launch, so Back from SkipActivity does not
                // return to it.
                finish();

            }
        }, 3000);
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
