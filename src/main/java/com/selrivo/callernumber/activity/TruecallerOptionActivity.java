/*
 * Shows a menu of image buttons that open the app's feature screens, and fills two containers with
 * a native banner and a regular banner ad when the screen is created. onCreate starts the Facebook
 * SDK, looks up every view, then registers this activity as the one click listener, so findViews
 * has to run before bindClickListeners. Each resume may replace adController with a new
 * InterstitialAds when AdGate allows ads. onClick reads that controller's flags to choose between
 * two paths: show an interstitial and hand the target screen to the controller, or start the
 * target screen itself.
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
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.TruecallerId.Areaisdactivity;
import com.selrivo.callernumber.TruecallerId.CallBlockActivity;
import com.selrivo.callernumber.TruecallerId.ContactActivity;
import com.selrivo.callernumber.TruecallerId.ReportActivity;
import com.selrivo.callernumber.TruecallerId.SearchActivity;
import com.selrivo.callernumber.TruecallerId.SettingsActivity;
import com.selrivo.callernumber.TruecallerId.StdCodeActivity;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeBannerLoader;

public class TruecallerOptionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * All eight menu buttons send their clicks to onClick, and each stays null until findViews
     * assigns it.
     */
    ImageView locatorButton;
    ImageView stdCodeButton;
    ImageView isdButton;
    ImageView callBlockButton;
    ImageView adButton;
    ImageView settingsButton;
    ImageView reportButton;
    ImageView contactButton;
    /**
     * These two containers are handed to the banner and native banner loaders at the end of
     * onCreate.
     */
    RelativeLayout bannerAdContainer;
    FrameLayout nativeAdContainer;
    /**
     * Created once in onCreate and asked on every resume whether an interstitial controller should
     * be built.
     */
    AdGate consentChecker;
    /**
     * Stays null until the first resume on which ads are allowed; onClick treats null as "no ad"
     * and starts the chosen screen directly.
     */
    InterstitialAds adController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_caller_option);

        // The SDK is set up first, so the app-events activation and the ad settings call below run
        // against an initialised SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AdIds.appKey as a test device with the Facebook ad settings.
        AdSettings.addTestDevice(AdIds.appKey);

        consentChecker = new AdGate(this);

        // Views must be found before listeners are bound and before the loaders get the two
        // containers; otherwise those calls receive null fields.
        findViews();
        bindClickListeners();

        NativeBannerLoader.loadNativeBanner(this, nativeAdContainer);
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new controller is built on each resume that passes this check, replacing the one used
        // by earlier clicks. When shouldShowAds() returns false, the earlier instance is kept, or
        // null if there never was one.
        if (consentChecker.shouldShowAds()) {
            adController = new InterstitialAds(this);
            adController.showFacebookInterstitial();
        }
    }

    /**
     * One listener serves all eight buttons, so onClick dispatches on the view id rather than on
     * the view object.
     */
    private void bindClickListeners() {
        locatorButton.setOnClickListener(this);
        stdCodeButton.setOnClickListener(this);
        isdButton.setOnClickListener(this);
        callBlockButton.setOnClickListener(this);
        adButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
    }

    /**
     * Each cast assumes the layout declares that id with that view type. A wrong type throws
     * ClassCastException, and a missing id leaves the field null.
     */
    private void findViews() {
        locatorButton = (ImageView) findViewById(R.id.imgLocator);
        stdCodeButton = (ImageView) findViewById(R.id.imgStd);
        isdButton = (ImageView) findViewById(R.id.imgIsd);
        callBlockButton = (ImageView) findViewById(R.id.imgCallBlock);
        adButton = (ImageView) findViewById(R.id.imgAd);
        settingsButton = (ImageView) findViewById(R.id.imgSettings);
        reportButton = (ImageView) findViewById(R.id.imgReport);
        contactButton = (ImageView) findViewById(R.id.imgContact);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
    }

    @Override
    public void onClick(View v) {
        // When an interstitial is shown, the target screen is handed to the ad controller instead of started here
        Intent intent = null;
        // Flags are checked in a fixed order: fbInterstitialLoaded, then admobInterstitialLoaded,
        // then bannerShown. The first true flag decides. If its isAdLoaded() or isLoaded() returns
        // false, the screen starts directly and the next network is not tried.
        switch (v.getId()) {
            // ISD button: target is Areaisdactivity.
            case R.id.imgIsd:
                // With no controller, no ad is tried and the screen starts directly.
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        // A set flag is not enough; the SDK object's own isAdLoaded() must also
                        // return true before show() is called, or the screen opens without an ad.
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(Areaisdactivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, Areaisdactivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(Areaisdactivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, Areaisdactivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(Areaisdactivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, Areaisdactivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, Areaisdactivity.class);
                }
                break;

            // STD button: same decision chain with StdCodeActivity as the target. The chain is
            // copied into every gated case, so a change to it must be repeated in each one.
            case R.id.imgStd:
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(StdCodeActivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, StdCodeActivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(StdCodeActivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, StdCodeActivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(StdCodeActivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, StdCodeActivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, StdCodeActivity.class);
                }
                break;

            // Call-block button: same chain, target CallBlockActivity.
            case R.id.imgCallBlock:
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(CallBlockActivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, CallBlockActivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(CallBlockActivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, CallBlockActivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(CallBlockActivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, CallBlockActivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, CallBlockActivity.class);
                }
                break;

            // The ad button skips the interstitial chain and opens a store listing through an
            // ACTION_VIEW market URI; the system decides which installed app handles it.
            case R.id.imgAd:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.promotedapp"));
                break;

            // Settings button: same chain, target SettingsActivity.
            case R.id.imgSettings:
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(SettingsActivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, SettingsActivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(SettingsActivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, SettingsActivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(SettingsActivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, SettingsActivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, SettingsActivity.class);
                }
                break;

            // Report button: same chain, target ReportActivity.
            case R.id.imgReport:
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(ReportActivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, ReportActivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(ReportActivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, ReportActivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(ReportActivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, ReportActivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, ReportActivity.class);
                }
                break;

            // The locator button maps to SearchActivity through the same chain.
            case R.id.imgLocator:
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(SearchActivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, SearchActivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(SearchActivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, SearchActivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(SearchActivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, SearchActivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, SearchActivity.class);
                }
                break;

            // Contact button: same chain, target ContactActivity.
            case R.id.imgContact:
                if (adController != null) {
                    if (adController.fbInterstitialLoaded) {
                        if (adController.fbInterstitial.isAdLoaded()) {
                            adController.setTargetActivity(ContactActivity.class);
                            adController.fbInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, ContactActivity.class);
                        }
                    } else if (adController.admobInterstitialLoaded) {
                        if (adController.admobInterstitial.isLoaded()) {
                            adController.setTargetActivity(ContactActivity.class);
                            adController.admobInterstitial.show();
                        } else {
                            intent = new Intent(TruecallerOptionActivity.this, ContactActivity.class);
                        }
                    } else if (adController.bannerShown) {
                        adController.setTargetActivity(ContactActivity.class);
                        adController.showInterstitial();
                    } else {
                        intent = new Intent(TruecallerOptionActivity.this, ContactActivity.class);
                    }
                } else {
                    intent = new Intent(TruecallerOptionActivity.this, ContactActivity.class);
                }
                break;
            // Any other view id leaves intent null, so the click does nothing.
            default:
                break;
        }
        // intent stays null whenever a branch handed the target to adController or no case
        // matched. Skipping startActivity then keeps the screen from being opened both here and by
        // the controller.
        if (intent != null)
            startActivity(intent);
    }
}
