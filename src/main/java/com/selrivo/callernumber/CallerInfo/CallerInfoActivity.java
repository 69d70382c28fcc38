/*
 * Hosts the caller-info screen by inflating its layout, starting the Facebook SDK and app-event
 * logging, and swapping a CallerInfoFragment into the fragment container with slide animations. It
 * then hands the native and banner ad containers to the ad loaders. All of this runs once in
 * onCreate, and the findViewById lookups only work because setContentView has already run.
 */
package com.selrivo.callernumber.CallerInfo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeAdLoader;

public class CallerInfoActivity extends AppCompatActivity {
    RelativeLayout bannerAdContainer;
    FrameLayout nativeAdContainer;
    ImageView freeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info);
        // The SDK is initialised before activateApp so that app-event logging starts on an
        // initialised SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers the value of AdIds.appKey as a test device in the Audience Network ad settings
        // before any ad load is requested below.
        AdSettings.addTestDevice(AdIds.appKey);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the fragment slides up
        // on arrival and slides down when it leaves or is popped.
        fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        fragmentTransaction.replace(R.id.fragment_container, CallerInfoFragment.newInstance());
        fragmentTransaction.commit();
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        freeImage = (ImageView) findViewById(R.id.imgFree);
        // The native loader also receives the free-image view, while the banner loader gets only
        // its container.
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage);
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }

}
