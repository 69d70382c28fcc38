/*
 * Hosts BankFragment in the fragment container and fills the banner slot and the native banner
 * slot when the screen is created.
 */
package com.selrivo.callernumber.BankingService;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeBannerLoader;

public class BankServiceActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_service_activity);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The transaction is not added to the back stack, so back never returns to an empty
        // container.
        t.replace(R.id.fragment_container, BankFragment.newInstance());
        t.commit();
        BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
        NativeBannerLoader.loadNativeBanner(this, (FrameLayout) findViewById(R.id.adbanner));


    }
}
