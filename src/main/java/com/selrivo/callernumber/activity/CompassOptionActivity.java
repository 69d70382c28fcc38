/*
 * Shows a menu of nine compass modes as image buttons, plus a native ad and a banner ad, and opens
 * the activity for the mode the user taps. onCreate sets up the Facebook SDK, finds the views,
 * makes this activity the click listener of every button and starts both ad loads. On each resume,
 * launchGate decides whether a new InterstitialAds helper is built and asked to show a Facebook
 * interstitial. onClick then takes one path per tap: if modeLauncher exists and a static ready
 * flag on InterstitialAds is set, the target class goes to modeLauncher and an ad is shown;
 * otherwise an Intent starts the mode at once.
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
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeBannerLoader;
import com.selrivo.callernumber.compass.CompassCameraModeActivity;
import com.selrivo.callernumber.compass.CompassGoogleModeActivity;
import com.selrivo.callernumber.compass.CompassHybridModeActivity;
import com.selrivo.callernumber.compass.CompassNightModeActivity;
import com.selrivo.callernumber.compass.CompassSatalliteModeActivity;
import com.selrivo.callernumber.compass.CompassTelescopeModeActivity;
import com.selrivo.callernumber.compass.CompassTrafficModeActivity;
import com.selrivo.callernumber.compass.CompassTrainModeActivity;
import com.selrivo.callernumber.compass.StandardCompassActivity;

/**
 * One listener serves all nine buttons, and onClick tells them apart by view id.
 */
public class CompassOptionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate, which always runs before onResume, so the canLaunch check in onResume
     * never sees null.
     */
    AdGate launchGate;
    /**
     * Stays null until a resume in which launchGate allows it. After that it is only replaced,
     * never cleared, so onClick keeps offering interstitials through it on later resumes even when
     * canLaunch is false.
     */
    InterstitialAds modeLauncher;
    /**
     * Filled by NativeBannerLoader in onCreate.
     */
    FrameLayout nativeAdContainer;
    /**
     * Filled by BannerAdLoader in onCreate.
     */
    RelativeLayout bannerAdContainer;

    /**
     * Each field is bound to one layout id in findViews, for example standardButton to imgstanderd
     * and satelliteButton to imgSatellite.
     */
    ImageView standardButton, cameraButton, telescopeButton, nightButton, googleButton, satelliteButton, hybridButton, trafficButton, trainButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_option);

        // The SDK is initialised with the application context before AppEventsLogger.activateApp,
        // which uses it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AdIds.appKey as a test device with the Facebook Audience Network settings.
        AdSettings.addTestDevice(AdIds.appKey);
        launchGate = new AdGate(this);
        // findViews must run before bindClickListeners and before both ad loaders, because they
        // dereference the fields it fills.
        findViews();
        bindClickListeners();
        // The native ad and the banner ad load independently of the interstitial logic in onClick.
        NativeBannerLoader.loadNativeBanner(this, nativeAdContainer);
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only the first. When it passes, a fresh InterstitialAds
        // replaces any earlier one, so onClick always uses the most recently built helper.
        if (launchGate.canLaunch()) {
            modeLauncher = new InterstitialAds(this);
            modeLauncher.showFacebookInterstitial();
        }
    }


    /**
     * findViewById returns null for an id missing from activity_compass_option, and
     * bindClickListeners would then throw on that field.
     */
    private void findViews() {
        standardButton = findViewById(R.id.imgstanderd);
        cameraButton = findViewById(R.id.imgCamera);
        telescopeButton = findViewById(R.id.imgTelescope);
        googleButton = findViewById(R.id.imgGoogle);
        nightButton = findViewById(R.id.imgNight);
        satelliteButton = findViewById(R.id.imgSatellite);
        trainButton = findViewById(R.id.imgTrain);
        hybridButton = findViewById(R.id.imgHybrid);
        trafficButton = findViewById(R.id.imgTraffic);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
    }

    /**
     * Every button shares this activity as its listener, so adding a mode means binding its view
     * here and adding a case in onClick.
     */
    private void bindClickListeners() {
        standardButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        telescopeButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        nightButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        trainButton.setOnClickListener(this);
        hybridButton.setOnClickListener(this);
        trafficButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays null on every path that shows an ad and for any view id without a case, so in
        // those cases no activity is started directly here.
        Intent intent = null;
        // Each case uses the same cascade: the Facebook flag, then the AdMob flag, then
        // bannerShown, and finally a direct Intent. Only the first flag that is set, with
        // modeLauncher non-null, decides the path.
        switch (view.getId()) {
            case R.id.imgstanderd:
                // The static flag is trusted only as far as the live object agrees. Example:
                // fbInterstitialLoaded is true but fbInterstitial.isAdLoaded() returns false, so
                // the else branch builds a direct Intent and the AdMob check below is never
                // reached.
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        // The target class is handed to modeLauncher and no Intent is built, so
                        // this method starts nothing itself on this path.
                        modeLauncher.setTargetActivity(StandardCompassActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, StandardCompassActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(StandardCompassActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, StandardCompassActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(StandardCompassActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, StandardCompassActivity.class);
                }
                break;
            // Same cascade as the standard case, with CompassCameraModeActivity as the target.
            case R.id.imgCamera:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassCameraModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassCameraModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassCameraModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassCameraModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassCameraModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassCameraModeActivity.class);
                }
                break;

            // Same cascade, with CompassTelescopeModeActivity as the target.
            case R.id.imgTelescope:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassTelescopeModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassTelescopeModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassTelescopeModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassTelescopeModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassTelescopeModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassTelescopeModeActivity.class);
                }
                break;

            // Same cascade, with CompassNightModeActivity as the target.
            case R.id.imgNight:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassNightModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassNightModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassNightModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassNightModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassNightModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassNightModeActivity.class);
                }
                break;

            // Same cascade, with CompassGoogleModeActivity as the target.
            case R.id.imgGoogle:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassGoogleModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassGoogleModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassGoogleModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassGoogleModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassGoogleModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassGoogleModeActivity.class);
                }
                break;

            // Same cascade, with CompassTrainModeActivity as the target.
            case R.id.imgTrain:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassTrainModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassTrainModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassTrainModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassTrainModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassTrainModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassTrainModeActivity.class);
                }
                break;

            // Same cascade, with CompassHybridModeActivity as the target.
            case R.id.imgHybrid:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassHybridModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassHybridModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassHybridModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassHybridModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassHybridModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassHybridModeActivity.class);
                }
                break;

            // Same cascade, with CompassSatalliteModeActivity as the target.
            case R.id.imgSatellite:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassSatalliteModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassSatalliteModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassSatalliteModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassSatalliteModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassSatalliteModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassSatalliteModeActivity.class);
                }
                break;

            // Same cascade, with CompassTrafficModeActivity as the target.
            case R.id.imgTraffic:
                if (modeLauncher != null && InterstitialAds.fbInterstitialLoaded) {
                    if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                        modeLauncher.setTargetActivity(CompassTrafficModeActivity.class);
                        InterstitialAds.fbInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassTrafficModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.admobInterstitialLoaded) {
                    if (InterstitialAds.admobInterstitial.isLoaded()) {
                        modeLauncher.setTargetActivity(CompassTrafficModeActivity.class);
                        InterstitialAds.admobInterstitial.show();
                    } else {
                        intent = new Intent(CompassOptionActivity.this, CompassTrafficModeActivity.class);
                    }
                } else if (modeLauncher != null && InterstitialAds.bannerShown) {
                    modeLauncher.setTargetActivity(CompassTrafficModeActivity.class);
                    modeLauncher.showInterstitial();
                } else {
                    intent = new Intent(CompassOptionActivity.this, CompassTrafficModeActivity.class);
                }
                break;
        }
        // A non-null intent means a direct path was chosen above. The switch has no default, so a
        // tap on any other view leaves it null and nothing happens.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
