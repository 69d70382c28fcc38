/*
 * Builds the audio screen. It sets the layout, starts the Facebook SDK and app-event logging, and
 * registers a test device for ads. It then places AudioFragment in the fragment container with
 * slide animations, and fills the native ad and banner slots. The fragment and the ads are set up
 * on every call of onCreate.
 */
package com.selrivo.callernumber.Audio;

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

public class AudioManagerActivity extends AppCompatActivity {
    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;
    ImageView freeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager);
        // Facebook SDK and ad setup
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit: the fragment coming in
        // slides up and the one leaving slides down.
        t.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
        // savedInstanceState is not checked, so after re-creation a fresh AudioFragment replaces
        // whatever the manager restored into the container.
        t.replace(R.id.fragment_container, AudioFragment.newInstance());
        t.commit();
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        freeImage = (ImageView) findViewById(R.id.imgFree);

        // freeImage is passed to the loader alongside the container it fills.
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage );
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }
}
