/*
 * Hosts the start screen, with Start, Share, Rate Us and More buttons plus native and banner ads.
 * Start opens MainActivity, first showing an interstitial chosen from adRouter's flags when one is
 * ready, in the same order as the main menu. Share and Rate Us hand off to other apps through
 * intents. More and the Back key go to SelectDesignActivity when AppRepository reports stored
 * apps. onResume rebuilds adRouter whenever AdGate allows ads.
 */
package com.selrivo.callernumber.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.utils.AppHelper;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeAdLoader;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView startImage, shareImage, rateUsImage, moreImage, freeImage;
    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;
    AdGate remoteConfig;
    InterstitialAds adRouter;

    /**
     * Sends a plain-text share intent whose message holds a store link built from
     * getPackageName(), so the link follows whatever package the app is installed as; the system
     * picks the receiving app.
     */
    private void Share() {
        String appName = getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download This Application at https://play.google.com/store/apps/details?id=" + appName);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Must follow initViews; freeImage gets no listener here.
     */
    private void bindClickListeners() {
        startImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        rateUsImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
    }

    private void initViews() {
        startImage = (ImageView) findViewById(R.id.imgStart);
        shareImage = (ImageView) findViewById(R.id.imgShare);
        rateUsImage = (ImageView) findViewById(R.id.imgRateUs);
        moreImage = (ImageView) findViewById(R.id.imgMore);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        freeImage = (ImageView) findViewById(R.id.imgFree);
    }

    /**
     * super.onBackPressed() is not called, so Back never closes the screen by default. With stored
     * apps it opens SelectDesignActivity and leaves this screen in place; with none it finishes.
     */
    @Override
    public void onBackPressed() {
        AppRepository appRepository = new AppRepository(this);
        if (appRepository.getAppCount() != 0) {
            Intent i = new Intent(this, SelectDesignActivity.class);
            // The static AppHelper fields are set just before the launch; the Back path and the
            // More path differ only in authSecret.
            AppHelper.authToken = "6";
            AppHelper.authSecret = "ExitApp";
            startActivity(i);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // intent is assigned in every case that reaches startActivity; Share returns early because
        // it starts its own activity.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.imgShare:
                Share();
                return;

            case R.id.imgMore:
                // A new AppRepository is built on each tap, so the count is read fresh. With zero
                // apps, the button opens the developer's store page instead.
                AppRepository appRepository = new AppRepository(this);
                if (appRepository.getAppCount() != 0) {
                    intent = new Intent(this, SelectDesignActivity.class);
                    AppHelper.authToken = "6";
                    AppHelper.authSecret = "MoreApp";
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                }
                break;

            // Same order as MainActivity: AdMob when the Facebook flag is false and its ad is
            // loaded, then showInterstitial when both flags are false and a banner was shown, then
            // Facebook when flagged and loaded, else a direct launch. For example, a true Facebook
            // flag with isAdLoaded() false fails every test and opens MainActivity without an ad.
            case R.id.imgStart:

                // Show a ready interstitial instead of opening the main screen directly
                if (adRouter == null) {
                    intent = new Intent(this, MainActivity.class);
                } else {
                    if (!adRouter.fbInterstitialLoaded && adRouter.admobInterstitialLoaded && adRouter.admobInterstitial.isLoaded()) {
                        adRouter.setTargetActivity(MainActivity.class);
                        adRouter.admobInterstitial.show();
                        return;
                    } else {
                        if (!adRouter.fbInterstitialLoaded && !adRouter.admobInterstitialLoaded && adRouter.bannerShown) {
                            adRouter.setTargetActivity(MainActivity.class);
                            adRouter.showInterstitial();
                            return;
                        } else {
                            if (adRouter.fbInterstitialLoaded && adRouter.fbInterstitial.isAdLoaded()) {
                                adRouter.setTargetActivity(MainActivity.class);
                                adRouter.fbInterstitial.show();
                                return;
                            } else {
                                intent = new Intent(this, MainActivity.class);
                            }
                        }
                    }
                }

                break;

            case R.id.imgRateUs:
                // The market URI is built from the package name, so it targets this app's own
                // listing.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                break;

            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);

        remoteConfig = new AdGate(this);

        initViews();
        bindClickListeners();

        // Receives freeImage along with the container; both were bound by initViews just above.
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage);
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so a fresh router replaces the old one whenever ads are
        // allowed; otherwise the previous router, or null, remains.
        if (remoteConfig.canShowAds()) {
            adRouter = new InterstitialAds(this);
            adRouter.showFacebookInterstitial();
        }
    }
}
