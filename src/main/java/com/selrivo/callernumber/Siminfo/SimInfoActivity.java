/*
 * Hosts the SIM operator screen: on creation it puts a new SimInfoFragment into fragment_container
 * and starts a banner ad and a native banner ad in their two containers, and pressing back
 * finishes the activity.
 */
package com.selrivo.callernumber.Siminfo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeBannerLoader;

public class SimInfoActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sim_info_activity);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // replace rather than add, so a fragment already in the container is swapped out instead
        // of stacked under the new one.
        fragmentTransaction.replace(R.id.fragment_container, SimInfoFragment.newInstance());
        fragmentTransaction.commit();
        BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
        NativeBannerLoader.loadNativeBanner(this,(FrameLayout) findViewById(R.id.adbanner));
    }
}
