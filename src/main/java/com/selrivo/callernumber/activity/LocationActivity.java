/*
 * Serves as a menu of six image buttons, each opening one map-related screen, with ads placed
 * around them. onCreate sets up the Facebook SDK, registers a test device, binds the views, hooks
 * every button to onClick and loads a native banner and a banner into their containers. Each
 * onResume that finds the device online through AdGate builds a fresh InterstitialAds and calls
 * its showFacebookInterstitial. onClick reads that object's flags and either hands the chosen
 * screen to it through setTargetActivity before an ad is shown, or starts the screen itself.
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

public class LocationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in onCreate and asked again on every onResume; its isOnline answer alone
     * decides whether a new adLauncher is built.
     */
    AdGate networkChecker;
    /**
     * Stays null until the first onResume that finds the device online, so clicks before then open
     * screens directly. Each later online resume replaces it with a new instance, and an offline
     * resume keeps the previous one.
     */
    InterstitialAds adLauncher;

    /**
     * Both ad containers are looked up in bindViews and handed to the ad loaders in onCreate, so
     * bindViews must run first.
     */
    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;

    ImageView trafficButton;
    ImageView routeButton;
    ImageView locationButton;
    ImageView findLocationButton;
    ImageView streetButton;
    ImageView compassButton;

    /**
     * Routes all six buttons to this activity's onClick. It relies on bindViews having run, since
     * a field that is still null would make setOnClickListener throw a NullPointerException.
     */
    private void setClickListeners() {
        trafficButton.setOnClickListener(this);
        routeButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        findLocationButton.setOnClickListener(this);
        streetButton.setOnClickListener(this);
        compassButton.setOnClickListener(this);
    }

    /**
     * Looks up views in the layout set by onCreate. A view of another type makes its cast throw
     * ClassCastException, and an id missing from activity_location leaves the field null.
     */
    private void bindViews() {
        trafficButton = (ImageView) findViewById(R.id.imgTraffic);
        routeButton = (ImageView) findViewById(R.id.imgRoute);
        locationButton = (ImageView) findViewById(R.id.imgLocation);
        findLocationButton = (ImageView) findViewById(R.id.imgFindLocation);
        streetButton = (ImageView) findViewById(R.id.imgStreet);
        compassButton = (ImageView) findViewById(R.id.imgCompass);

        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
    }

    @Override
    public void onClick(View view) {
        // An interstitial that is ready is shown first and opens the target screen afterwards;
        // otherwise the target screen is opened directly.
        Intent intent;
        // All six cases use the same order: a loaded Facebook interstitial, then a loaded AdMob
        // interstitial, then the bannerShown path, and last a direct start. For example, with
        // fbInterstitialLoaded false, admobInterstitialLoaded true and isLoaded() true, the AdMob
        // ad is shown and the method returns without calling startActivity.
        switch (view.getId()) {
            case R.id.imgTraffic:
                // A null launcher means no online resume has happened yet, so no ad is tried.
                if (adLauncher != null) {
                    // If the flag is set but isAdLoaded() returns false, the click starts the screen
                    // directly and does not try the next ad source.
                    if (adLauncher.fbInterstitialLoaded) {
                        if (adLauncher.fbInterstitial.isAdLoaded()) {
                            adLauncher.setTargetActivity(TrafficFinderActivity.class);
                            adLauncher.fbInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, TrafficFinderActivity.class);
                    } else if (adLauncher.admobInterstitialLoaded) {
                        if (adLauncher.admobInterstitial.isLoaded()) {
                            adLauncher.setTargetActivity(TrafficFinderActivity.class);
                            adLauncher.admobInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, TrafficFinderActivity.class);
                    } else if (adLauncher.bannerShown) {
                        adLauncher.setTargetActivity(TrafficFinderActivity.class);
                        adLauncher.showInterstitial();
                        return;
                    } else {
                        intent = new Intent(this, TrafficFinderActivity.class);
                    }
                } else {
                    intent = new Intent(this, TrafficFinderActivity.class);
                }
                // Leaves the switch with intent assigned, to be started below the switch.
                break;
            // Same ad order as the traffic case, with DistanceFinderActivity as the target.
            case R.id.imgRoute:
                if (adLauncher != null) {
                    if (adLauncher.fbInterstitialLoaded) {
                        if (adLauncher.fbInterstitial.isAdLoaded()) {
                            adLauncher.setTargetActivity(DistanceFinderActivity.class);
                            adLauncher.fbInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, DistanceFinderActivity.class);
                    } else if (adLauncher.admobInterstitialLoaded) {
                        if (adLauncher.admobInterstitial.isLoaded()) {
                            adLauncher.setTargetActivity(DistanceFinderActivity.class);
                            adLauncher.admobInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, DistanceFinderActivity.class);
                    } else if (adLauncher.bannerShown) {
                        adLauncher.setTargetActivity(DistanceFinderActivity.class);
                        adLauncher.showInterstitial();
                        return;
                    } else {
                        intent = new Intent(this, DistanceFinderActivity.class);
                    }
                } else {
                    intent = new Intent(this, DistanceFinderActivity.class);
                }
                break;
            // Same order again, targeting CurrentLocationActivity.
            case R.id.imgLocation:
                if (adLauncher != null) {
                    if (adLauncher.fbInterstitialLoaded) {
                        if (adLauncher.fbInterstitial.isAdLoaded()) {
                            adLauncher.setTargetActivity(CurrentLocationActivity.class);
                            adLauncher.fbInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, CurrentLocationActivity.class);
                    } else if (adLauncher.admobInterstitialLoaded) {
                        if (adLauncher.admobInterstitial.isLoaded()) {
                            adLauncher.setTargetActivity(CurrentLocationActivity.class);
                            adLauncher.admobInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, CurrentLocationActivity.class);
                    } else if (adLauncher.bannerShown) {
                        adLauncher.setTargetActivity(CurrentLocationActivity.class);
                        adLauncher.showInterstitial();
                        return;
                    } else {
                        intent = new Intent(this, CurrentLocationActivity.class);
                    }
                } else {
                    intent = new Intent(this, CurrentLocationActivity.class);
                }
                break;
            // Same order, targeting FindLocationActivity.
            case R.id.imgFindLocation:
                if (adLauncher != null) {
                    if (adLauncher.fbInterstitialLoaded) {
                        if (adLauncher.fbInterstitial.isAdLoaded()) {
                            adLauncher.setTargetActivity(FindLocationActivity.class);
                            adLauncher.fbInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, FindLocationActivity.class);
                    } else if (adLauncher.admobInterstitialLoaded) {
                        if (adLauncher.admobInterstitial.isLoaded()) {
                            adLauncher.setTargetActivity(FindLocationActivity.class);
                            adLauncher.admobInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, FindLocationActivity.class);
                    } else if (adLauncher.bannerShown) {
                        adLauncher.setTargetActivity(FindLocationActivity.class);
                        adLauncher.showInterstitial();
                        return;
                    } else {
                        intent = new Intent(this, FindLocationActivity.class);
                    }
                } else {
                    intent = new Intent(this, FindLocationActivity.class);
                }
                break;
            // Same order, targeting StreetModeActivity.
            case R.id.imgStreet:
                if (adLauncher != null) {
                    if (adLauncher.fbInterstitialLoaded) {
                        if (adLauncher.fbInterstitial.isAdLoaded()) {
                            adLauncher.setTargetActivity(StreetModeActivity.class);
                            adLauncher.fbInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, StreetModeActivity.class);
                    } else if (adLauncher.admobInterstitialLoaded) {
                        if (adLauncher.admobInterstitial.isLoaded()) {
                            adLauncher.setTargetActivity(StreetModeActivity.class);
                            adLauncher.admobInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, StreetModeActivity.class);
                    } else if (adLauncher.bannerShown) {
                        adLauncher.setTargetActivity(StreetModeActivity.class);
                        adLauncher.showInterstitial();
                        return;
                    } else {
                        intent = new Intent(this, StreetModeActivity.class);
                    }
                } else {
                    intent = new Intent(this, StreetModeActivity.class);
                }
                break;
            // Same order, targeting CompassOptionActivity.
            case R.id.imgCompass:
                if (adLauncher != null) {
                    if (adLauncher.fbInterstitialLoaded) {
                        if (adLauncher.fbInterstitial.isAdLoaded()) {
                            adLauncher.setTargetActivity(CompassOptionActivity.class);
                            adLauncher.fbInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, CompassOptionActivity.class);
                    } else if (adLauncher.admobInterstitialLoaded) {
                        if (adLauncher.admobInterstitial.isLoaded()) {
                            adLauncher.setTargetActivity(CompassOptionActivity.class);
                            adLauncher.admobInterstitial.show();
                            return;
                        }
                        intent = new Intent(this, CompassOptionActivity.class);
                    } else if (adLauncher.bannerShown) {
                        adLauncher.setTargetActivity(CompassOptionActivity.class);
                        adLauncher.showInterstitial();
                        return;
                    } else {
                        intent = new Intent(this, CompassOptionActivity.class);
                    }
                } else {
                    intent = new Intent(this, CompassOptionActivity.class);
                }
                break;
            // Clicks from any other view do nothing; returning here also keeps Java's
            // definite-assignment rule satisfied, since intent is unset on this path.
            default:
                return;

        }
        // Reached only when a case built an intent without showing an ad.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, since findViewById searches it.
        setContentView(R.layout.activity_location);

        // Initialises the Facebook SDK with the application context before activateApp logs the
        // app activation event.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers the device id from AdIds as a test device, so Facebook Audience Network serves
        // test ads on that device.
        AdSettings.addTestDevice(AdIds.testDeviceId);
        networkChecker = new AdGate(this);

        bindViews();
        setClickListeners();
        // Both loaders receive containers bound just above; calling them before bindViews would
        // pass null.
        NativeBannerLoader.loadNativeBanner(this, nativeAdContainer);
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, adLauncher keeps whatever value it had, which is null on the first resume.
        if (networkChecker.isOnline()) {
            // A new instance per online resume means flags from an earlier ad load are discarded.
            adLauncher = new InterstitialAds(this);
            adLauncher.showFacebookInterstitial();
        }
    }
}
