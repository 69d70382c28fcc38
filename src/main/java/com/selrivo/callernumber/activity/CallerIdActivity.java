/*
 * Shows a menu of eight image icons, each of which opens its own screen, and fills two containers
 * with a native banner and a standard banner. onCreate inflates the layout, starts the Facebook
 * SDK and its event logging, binds the views, registers this activity as the click listener for
 * every icon, and then starts both banner loaders. onResume builds a fresh InterstitialAds
 * instance whenever AdGate allows ads. onClick reads that instance's flags to decide whether to
 * hand the chosen screen class to it or to start the screen with a plain Intent. The
 * interstitialManager field is the state shared between onResume and onClick.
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
import com.selrivo.callernumber.Audio.AudioManagerActivity;
import com.selrivo.callernumber.BankingService.BankServiceActivity;
import com.selrivo.callernumber.CallerInfo.CallerInfoActivity;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.Siminfo.SimInfoActivity;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeBannerLoader;
import com.selrivo.callernumber.TruecallerId.SearchActivity;

/**
 * The activity is its own OnClickListener, so a single onClick method, switching on view id,
 * handles all eight icons.
 */
public class CallerIdActivity extends AppCompatActivity implements View.OnClickListener {



    /**
     * Filled by bindViews and given this activity as listener by setClickListeners; they stay null
     * until onCreate has run both.
     */
    ImageView systemIcon,locationIcon,simIcon,deviceIcon,audioIcon,bankingIcon,callerIcon,searchIcon;

    /**
     * Null until the first onResume in which adGate.canShowAds() returns true. Each such resume
     * replaces it with a new instance, and a resume where the gate returns false leaves the
     * earlier instance, or null, in place. onClick reads its public fields fbInterstitialLoaded,
     * admobInterstitialLoaded and bannerShown directly, so their values at the moment of the click
     * choose the path.
     */
    InterstitialAds interstitialManager;

    /**
     * Handed to BannerAdLoader.loadBanner in onCreate.
     */
    RelativeLayout bannerContainer;
    /**
     * Handed to NativeBannerLoader.loadNativeBanner in onCreate.
     */
    FrameLayout nativeAdContainer;
    /**
     * Created once in onCreate and asked on every onResume whether an interstitial manager should
     * be built.
     */
    AdGate adGate;

    /**
     * Must run after bindViews, because every icon field is dereferenced here and would throw
     * NullPointerException if still null.
     */
    private void setClickListeners() {
        systemIcon.setOnClickListener(CallerIdActivity.this);
        deviceIcon.setOnClickListener(CallerIdActivity.this);
        locationIcon.setOnClickListener(CallerIdActivity.this);
        simIcon.setOnClickListener(CallerIdActivity.this);
        bankingIcon.setOnClickListener(CallerIdActivity.this);
        audioIcon.setOnClickListener(CallerIdActivity.this);
        callerIcon.setOnClickListener(CallerIdActivity.this);
        searchIcon.setOnClickListener(CallerIdActivity.this);
    }

    /**
     * Looks up views in the layout set by setContentView, so it must be called after that. An id
     * absent from the layout yields null and fails later in setClickListeners. A view of a
     * different type throws ClassCastException here.
     */
    private void bindViews() {
        systemIcon = (ImageView) findViewById(R.id.imgSystem);
        deviceIcon = (ImageView) findViewById(R.id.imgDevice);
        locationIcon = (ImageView) findViewById(R.id.imgLocation);
        simIcon = (ImageView) findViewById(R.id.imgSim);
        bankingIcon = (ImageView) findViewById(R.id.imgBanking);
        audioIcon = (ImageView) findViewById(R.id.imgAudio);
        callerIcon = (ImageView) findViewById(R.id.imgCaller);
        searchIcon = (ImageView) findViewById(R.id.imgSearch);
        bannerContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
    }

    // Shows an interstitial first when one is ready; the target screen is opened afterwards by the ad manager.
    @Override
    public void onClick(View view) {
        // Declared once and reassigned in each branch that starts a screen directly.
        Intent intent;
        // Only the eight icons register this listener, and an id matched by no case leaves the
        // switch without doing anything. Every case runs the same decision chain and differs only
        // in the target activity class.
        switch (view.getId()) {
            case R.id.imgSystem:
                // Null when no resume has yet passed adGate.canShowAds(); the screen then opens
                // directly with no ad. The checks run in a fixed order: the Facebook flag wins
                // over the AdMob flag, which wins over bannerShown.
                if(interstitialManager != null){
                    if(interstitialManager.fbInterstitialLoaded){
                        // When the flag is set but isAdLoaded() returns false, the screen opens at once and
                        // AdMob is not tried as a fallback.
                        if(interstitialManager.fbInterstitial.isAdLoaded()){
                            // The target is stored before show() is called, so it is already in
                            // place by the time the manager acts on the ad's outcome.
                            interstitialManager.setTargetActivity(SystemUsageActivity.class);
                            interstitialManager.fbInterstitial.show();
                        }else {
                            intent = new Intent(this, SystemUsageActivity.class);
                            startActivity(intent);
                        }
                    }else if(interstitialManager.admobInterstitialLoaded){
                        if(interstitialManager.admobInterstitial.isLoaded()){
                            interstitialManager.setTargetActivity(SystemUsageActivity.class);
                            interstitialManager.admobInterstitial.show();
                        }else {
                            intent = new Intent(this, SystemUsageActivity.class);
                            startActivity(intent);
                        }
                    }else if(interstitialManager.bannerShown){
                        interstitialManager.setTargetActivity(SystemUsageActivity.class);
                        interstitialManager.showInterstitial();
                    }else {
                        intent = new Intent(this, SystemUsageActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, SystemUsageActivity.class);
                    startActivity(intent);
                }
                // Without the break, control would fall into the next case and could launch a
                // second screen or ad for one tap.
                break;
            // Same chain as the system icon, aimed at DeviceInfoActivity.
            case R.id.imgDevice:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(DeviceInfoActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, DeviceInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(DeviceInfoActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, DeviceInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(DeviceInfoActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, DeviceInfoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, DeviceInfoActivity.class);
                    startActivity(intent);
                }
                break;
            // Same chain, aimed at LocationDetailsActivity.
            case R.id.imgLocation:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(LocationDetailsActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, LocationDetailsActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(LocationDetailsActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, LocationDetailsActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(LocationDetailsActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, LocationDetailsActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, LocationDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            // Same chain, aimed at SimInfoActivity.
            case R.id.imgSim:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(SimInfoActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, SimInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(SimInfoActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, SimInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(SimInfoActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, SimInfoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, SimInfoActivity.class);
                    startActivity(intent);
                }
                break;
            // Same chain, aimed at BankServiceActivity.
            case R.id.imgBanking:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(BankServiceActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, BankServiceActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(BankServiceActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, BankServiceActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(BankServiceActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, BankServiceActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, BankServiceActivity.class);
                    startActivity(intent);
                }
                break;
            // Same chain, aimed at AudioManagerActivity.
            case R.id.imgAudio:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(AudioManagerActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, AudioManagerActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(AudioManagerActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, AudioManagerActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(AudioManagerActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, AudioManagerActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, AudioManagerActivity.class);
                    startActivity(intent);
                }
                break;
            // Same chain, aimed at CallerInfoActivity.
            case R.id.imgCaller:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(CallerInfoActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, CallerInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(CallerInfoActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, CallerInfoActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(CallerInfoActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, CallerInfoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, CallerInfoActivity.class);
                    startActivity(intent);
                }
                break;
            // Last case, aimed at SearchActivity. No default branch follows, so other ids are
            // ignored.
            case R.id.imgSearch:
                if(interstitialManager != null) {
                    if (interstitialManager.fbInterstitialLoaded) {
                        if (interstitialManager.fbInterstitial.isAdLoaded()) {
                            interstitialManager.setTargetActivity(SearchActivity.class);
                            interstitialManager.fbInterstitial.show();
                        } else {
                            intent = new Intent(this, SearchActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.admobInterstitialLoaded) {
                        if (interstitialManager.admobInterstitial.isLoaded()) {
                            interstitialManager.setTargetActivity(SearchActivity.class);
                            interstitialManager.admobInterstitial.show();
                        } else {
                            intent = new Intent(this, SearchActivity.class);
                            startActivity(intent);
                        }
                    } else if (interstitialManager.bannerShown) {
                        interstitialManager.setTargetActivity(SearchActivity.class);
                        interstitialManager.showInterstitial();
                    } else {
                        intent = new Intent(this, SearchActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout before bindViews, which needs it for every findViewById lookup.
        setContentView(R.layout.activity_caller_id);
        // The Facebook SDK is started with the application context before
        // AppEventsLogger.activateApp, which relies on it, is called.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(CallerIdActivity.this);
        // Registers AdIds.appKey with the Audience Network AdSettings as a test device before any
        // ad is requested in this activity.
        AdSettings.addTestDevice(AdIds.appKey);
        // Built in onCreate, which always runs before onResume; onResume calls adGate.canShowAds()
        // with no null check.
        adGate = new AdGate(this);
        // Views must be bound before listeners are set and before the ad containers are passed to
        // the loaders below.
        bindViews();
        // The order matters: bindViews fills the fields this call dereferences.
        setClickListeners();
        // Both loaders need the containers bound above. They start once each time the activity is
        // created, not on every resume.
        NativeBannerLoader.loadNativeBanner(this,nativeAdContainer);
        BannerAdLoader.loadBanner(this,bannerContainer);
    }

    @Override
    protected void onResume() {
        // The superclass call comes first, as the activity lifecycle requires.
        super.onResume();
        // Runs on every return to the foreground, including after a target screen or an ad is
        // closed. Each time the gate allows it, a new manager replaces the old one.
        if(adGate.canShowAds()){
            interstitialManager = new InterstitialAds(this);
            // Called right after construction. A click made while all three of the new instance's
            // flags are still false takes the direct Intent path in onClick.
            interstitialManager.showFacebookInterstitial();
        }
    }
}
