/*
 * Hosts SystemUsageFragment in fragment_container under a banner ad, after starting the Facebook
 * SDK and its event logging. The activity holds no state of its own.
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
import com.selrivo.callernumber.systeminfo.SystemUsageFragment;

public class SystemUsageActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_usage);


		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(AdIds.appKey);

		BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.bannerAdContainer));
		SystemUsageFragment fragment = new SystemUsageFragment();

		// replace() swaps out any fragment already in the container, including one the fragment
		// manager restored on recreation.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
	}

}
