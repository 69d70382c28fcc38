/*
 * Hosts the main menu screen, whose four image buttons each open a feature screen, sometimes with
 * an interstitial ad shown first. onCreate inflates the layout, initialises the Facebook SDK and
 * event logging, builds an AdGate, binds the views and click handling, and starts loading native
 * and banner ads. Each onResume asks the AdGate whether ads may show and, if so, replaces adRouter
 * with a fresh InterstitialAds. onClick reads adRouter's loaded flags to pick which interstitial
 * to show, recording the destination on adRouter first; when no ad applies, it starts the
 * destination directly.
 */
package com.selrivo.callernumber.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.CallerInfo.CallerInfoActivity;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeAdLoader;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * freeImage is looked up but never given the click listener; it is only handed to
     * NativeAdLoader.
     */
    ImageView callerImage, locationImage, trueImage, settingImage, freeImage;
    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;
    /**
     * Created once per activity instance in onCreate and consulted again on every onResume.
     */
    AdGate remoteConfig;
    /**
     * Null until an onResume in which remoteConfig.canShowAds() is true. Every such resume
     * replaces it with a new instance, and a later resume where ads are not allowed leaves the
     * previous instance in place rather than clearing it.
     */
    InterstitialAds adRouter;

    /**
     * Must run after initViews, since it dereferences the looked-up views. All four buttons share
     * this activity as their listener, and onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        callerImage.setOnClickListener(this);
        locationImage.setOnClickListener(this);
        trueImage.setOnClickListener(this);
        settingImage.setOnClickListener(this);
    }

    /**
     * Looks up views in the layout set by setContentView, so it has to follow that call; any id
     * absent from activity_main would leave its field null.
     */
    private void initViews() {
        callerImage = (ImageView) findViewById(R.id.imgCaller);
        locationImage = (ImageView) findViewById(R.id.imgLocation);
        trueImage = (ImageView) findViewById(R.id.imgTrue);
        settingImage = (ImageView) findViewById(R.id.imgSetting);
        freeImage = (ImageView) findViewById(R.id.imgFree);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
    }

    @Override
    public void onClick(View v) {
        // Every case either assigns intent or returns, and default returns, so the startActivity
        // call at the end never receives null.
        Intent intent = null;

        // Each screen shows a ready interstitial instead of opening directly, if one is available
        switch (v.getId()){
            // The same four-step choice repeats for each button, changing only the destination
            // class. With no router, the screen opens directly. Otherwise AdMob is shown when the
            // Facebook flag is false and the AdMob ad reports loaded; showInterstitial is tried
            // when both flags are false and bannerShown is set; then Facebook is shown when its
            // flag is true and its ad reports loaded. For example, a false Facebook flag with a
            // true AdMob flag but isLoaded() false fails all three tests and falls through to a
            // direct start.
            case R.id.imgCaller:

                if (adRouter == null){
                    intent = new Intent(this , CallerIdActivity.class);
                }else {
                    // setTargetActivity runs before show so the destination is recorded on
                    // adRouter. Returning here hands navigation off and skips the startActivity
                    // below.
                    if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()){
                        adRouter.setTargetActivity(CallerIdActivity.class);
                        adRouter.admobInterstitial.show();
                        return;
                    }else {
                        // Reached only when neither interstitial flag is set, and it still
                        // requires adRouter.bannerShown; with both flags false and no banner
                        // shown, the click ends in a direct launch.
                        if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown){
                            adRouter.setTargetActivity(CallerIdActivity.class);
                            adRouter.showInterstitial();
                            return;
                        }else {
                            // The flag alone is not enough: isAdLoaded() must also be true,
                            // otherwise the screen opens without an ad.
                            if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()){
                                adRouter.setTargetActivity(CallerIdActivity.class);
                                adRouter.fbInterstitial.show();
                                return;
                            }else {
                                intent = new Intent(this , CallerIdActivity.class);
                            }
                        }
                    }
                }
                break;

            case R.id.imgLocation:

                if (adRouter == null){
                    intent = new Intent(this , LocationActivity.class);
                }else {
                    if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()){
                        adRouter.setTargetActivity(LocationActivity.class);
                        adRouter.admobInterstitial.show();
                        return;
                    }else {
                        if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown){
                            adRouter.setTargetActivity(LocationActivity.class);
                            adRouter.showInterstitial();
                            return;
                        }else {
                            if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()){
                                adRouter.setTargetActivity(LocationActivity.class);
                                adRouter.fbInterstitial.show();
                                return;
                            }else {
                                intent = new Intent(this , LocationActivity.class);
                            }
                        }
                    }
                }
                break;

            case R.id.imgTrue:

                if (adRouter == null){
                    intent = new Intent(this , TruecallerOptionActivity.class);
                }else {
                    if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()){
                        adRouter.setTargetActivity(TruecallerOptionActivity.class);
                        adRouter.admobInterstitial.show();
                        return;
                    }else {
                        if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown){
                            adRouter.setTargetActivity(TruecallerOptionActivity.class);
                            adRouter.showInterstitial();
                            return;
                        }else {
                            if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()){
                                adRouter.setTargetActivity(TruecallerOptionActivity.class);
                                adRouter.fbInterstitial.show();
                                return;
                            }else {
                                intent = new Intent(this , TruecallerOptionActivity.class);
                            }
                        }
                    }
                }
                break;

            case R.id.imgSetting:

                if (adRouter == null){
                    intent = new Intent(this , CallerInfoActivity.class);
                }else {
                    if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()){
                        adRouter.setTargetActivity(CallerInfoActivity.class);
                        adRouter.admobInterstitial.show();
                        return;
                    }else {
                        if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown){
                            adRouter.setTargetActivity(CallerInfoActivity.class);
                            adRouter.showInterstitial();
                            return;
                        }else {
                            if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()){
                                adRouter.setTargetActivity(CallerInfoActivity.class);
                                adRouter.fbInterstitial.show();
                                return;
                            }else {
                                intent = new Intent(this , CallerInfoActivity.class);
                            }
                        }
                    }
                }
                break;

            // Any other view id does nothing; freeImage never reaches here because it has no
            // listener.
            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Facebook SDK is initialised with the application context before the app-activation
        // event is logged and before any of the ad loaders below run.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AdIds.appKey as an Audience Network test device each time this screen is
        // created.
        AdSettings.addTestDevice(AdIds.appKey);

        remoteConfig = new AdGate(this);

        initViews();
        bindClickListeners();

        // Runs after initViews so the containers and freeImage passed in are already bound.
        NativeAdLoader.loadNative(this , nativeAdContainer , freeImage);
        BannerAdLoader.loadBanner(this , bannerAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including a return from an interstitial or a feature screen, so
        // the router and its ad state are rebuilt each time ads are allowed.
        if (remoteConfig.canShowAds()){
            adRouter = new InterstitialAds(this);
            adRouter.showFacebookInterstitial();
        }
    }


}
