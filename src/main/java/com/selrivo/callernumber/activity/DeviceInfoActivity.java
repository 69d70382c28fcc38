/*
 * Hosts a DeviceInfoFragment in the fragment_container view and loads a banner ad, after the same
 * Facebook SDK setup the other screens use.
 */
package com.selrivo.callernumber.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.fragment.DeviceInfoFragment;

public class DeviceInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        DeviceInfoFragment deviceInfoFragment = new DeviceInfoFragment();
        // replace removes any fragment already in the container, so each onCreate leaves just this
        // new instance there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, deviceInfoFragment).commit();
        // The container is a local variable used only to hand to BannerAdLoader.
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        BannerAdLoader.loadBanner(this, bannerAdContainer);
    }
}
