package com.selrivo.callernumber.Siminfo;

import android.os.Bundle;
import android.support.v4.a.u;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeBannerLoader;

/**
 * Activity that shows SimInfoFragment with a banner and a native banner around it.
 */
public class SimInfoActivity extends android.support.v7.app.c {
    @Override
    public void onBackPressed() {
        // Back always closes this screen directly.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sim_info_activity);

        // The fragment is put into fragment_container on every onCreate.
        u fragmentTransaction = this.i().a();
        fragmentTransaction.b(R.id.fragment_container, SimInfoFragment.newInstance());
        fragmentTransaction.c();
        BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
        NativeBannerLoader.loadNativeBanner(this,(FrameLayout) findViewById(R.id.adbanner));
    }
}
