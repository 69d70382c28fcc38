/*
 * Collects a country and a phone number and passes them to DetailsActitity through the public
 * static fields countryCode and phoneNumber, not through the Intent. Tapping a country text stores
 * its dialing code and swaps the highlighted background. Tapping the search image checks the
 * length and cuts ten-character input to its first four characters. It then either shows a loaded
 * interstitial or starts the details screen directly. onResume creates a new InterstitialAds
 * whenever AdGate allows ads, and onClick uses whatever adManager holds at that moment.
 */
package com.selrivo.callernumber.TruecallerId;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeAdLoader;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    public String className;
    /**
     * Dialing code of the chosen country, "" until one is tapped. Because it is static,
     * DetailsActitity can read it, and it keeps its value across instances of this activity for as
     * long as the process lives.
     */
    public static String countryCode = "";
    /**
     * Each of the four selection counters is 1 for the selected country and 0 for the others, so
     * tapping the country that is already selected does nothing.
     */
    private int indiaSelected;
    private int malaysiaSelected;
    private EditText numberInput;
    /**
     * After an accepted search this holds the four-character prefix, not the full number;
     * DetailsActitity reads it when it is created.
     */
    public static String phoneNumber = "";
    private int pakistanSelected;
    private ImageView searchImage;
    private int ukSelected;
    private TextView indiaText;
    private TextView ukText;
    private TextView pakistanText;
    private TextView malaysiaText;
    FrameLayout nativeAdContainer;
    ImageView freeImage;
    RelativeLayout bannerAdContainer;

    /**
     * Null until onResume finds that ads may be shown; while it is null, a search always opens the
     * details screen directly.
     */
    InterstitialAds adManager;
    AdGate adStatusChecker;

    private void initViews() {
        this.indiaText = (TextView) findViewById(R.id.txtIndia);
        this.ukText = (TextView) findViewById(R.id.txtUk);
        this.pakistanText = (TextView) findViewById(R.id.txtPakistan);
        this.malaysiaText = (TextView) findViewById(R.id.txtMalaysia);
        this.searchImage = (ImageView) findViewById(R.id.imgSearch);
        this.numberInput = (EditText) findViewById(R.id.etxNumber);
        this.nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        this.freeImage = (ImageView) findViewById(R.id.imgFree);
        this.bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
    }

    /**
     * This activity serves as the one listener for all five views, and onClick tells them apart by
     * id.
     */
    private void setClickListeners() {
        this.indiaText.setOnClickListener(this);
        this.ukText.setOnClickListener(this);
        this.pakistanText.setOnClickListener(this);
        this.malaysiaText.setOnClickListener(this);
        this.searchImage.setOnClickListener(this);
    }

    public SearchActivity() {
        this.className = getClass().getName();
        this.indiaSelected = 0;
        this.ukSelected = 0;
        this.pakistanSelected = 0;
        this.malaysiaSelected = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                AlertDialog.Builder builder;
                // An empty code means no country has been tapped yet, so nothing else is checked
                // until one is chosen.
                if (countryCode.equals("")) {
                    Toast.makeText(this, "Please Select Country First", Toast.LENGTH_LONG).show();
                    return;
                }
                // The Intent carries no extras; the number and code reach DetailsActitity only
                // through the static fields.
                Intent detailIntent = new Intent(this, DetailsActitity.class);
                phoneNumber = this.numberInput.getText().toString();
                // The length counts every character of the raw text, so spaces or a leading +
                // count too. Only exactly 4 or 10 characters pass.
                if (phoneNumber.length() == 4 || phoneNumber.length() == 10) {
                    // Only the four-digit prefix is looked up
                    if (phoneNumber.length() == 10) {
                        // For example, "9876543210" becomes "9876", the same key a four-character
                        // entry would produce.
                        phoneNumber = phoneNumber.substring(0, 4);
                        Log.d("mobile", phoneNumber);
                    }
                    try {
                        // Facebook is checked first. If its loaded flag is set but isAdLoaded is
                        // false, the chain does not go on to AdMob, and the details screen is
                        // started directly below.
                        if (adManager != null) {
                            if (InterstitialAds.fbInterstitialLoaded) {
                                if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                                    // The details screen is handed to adManager through
                                    // setTargetActivity and not started here; the return keeps the
                                    // direct startActivity below from also running.
                                    adManager.setTargetActivity(DetailsActitity.class);
                                    InterstitialAds.fbInterstitial.show();
                                    return;
                                }
                            } else if (InterstitialAds.admobInterstitialLoaded) {
                                if (InterstitialAds.admobInterstitial.isLoaded()) {
                                    adManager.setTargetActivity(DetailsActitity.class);
                                    InterstitialAds.admobInterstitial.show();
                                    return;
                                }
                            } else if (InterstitialAds.bannerShown) {
                                adManager.setTargetActivity(DetailsActitity.class);
                                adManager.showInterstitial();
                                return;
                            }
                        }
                        // Reached when adManager is null or no ad branch returned.
                        startActivity(detailIntent);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else if (phoneNumber.length() > 4 && phoneNumber.length() < 10) {
                    builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Please enter a valid mobile Number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                } else if (phoneNumber.length() < 4) {
                    builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Please enter a valid mobile Number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                } else if (phoneNumber.length() > 10) {
                    builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Please enter a valid mobile Number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                } else {
                    return;
                }
            // Each country case sets countryCode, gives its own text button_selected and the other
            // three button_normal, and resets the other counters so they can be chosen again. All
            // four texts stay white, so only the background shows the choice.
            case R.id.txtIndia:
                if (this.indiaSelected == 0) {
                    countryCode = "91";
                    this.indiaText.setTextColor(getColor(R.color.white));
                    this.indiaText.setBackground(getDrawable(R.drawable.button_selected));
                    this.ukText.setTextColor(getColor(R.color.white));
                    this.ukText.setBackground(getDrawable(R.drawable.button_normal));
                    this.pakistanText.setTextColor(getColor(R.color.white));
                    this.pakistanText.setBackground(getDrawable(R.drawable.button_normal));
                    this.malaysiaText.setTextColor(getColor(R.color.white));
                    this.malaysiaText.setBackground(getDrawable(R.drawable.button_normal));
                    // Becomes 1, so a second tap on India reaches the bare return below.
                    this.indiaSelected++;
                    this.ukSelected = 0;
                    this.pakistanSelected = 0;
                    this.malaysiaSelected = 0;
                    return;
                }
                return;
            case R.id.txtUk:
                if (this.ukSelected == 0) {
                    countryCode = "44";
                    this.ukText.setTextColor(getColor(R.color.white));
                    this.ukText.setBackground(getDrawable(R.drawable.button_selected));
                    this.indiaText.setTextColor(getColor(R.color.white));
                    this.indiaText.setBackground(getDrawable(R.drawable.button_normal));
                    this.pakistanText.setTextColor(getColor(R.color.white));
                    this.pakistanText.setBackground(getDrawable(R.drawable.button_normal));
                    this.malaysiaText.setTextColor(getColor(R.color.white));
                    this.malaysiaText.setBackground(getDrawable(R.drawable.button_normal));
                    this.ukSelected++;
                    this.pakistanSelected = 0;
                    this.malaysiaSelected = 0;
                    this.indiaSelected = 0;
                    return;
                }
                return;
            case R.id.txtPakistan:
                if (this.pakistanSelected == 0) {
                    countryCode = "92";
                    this.pakistanText.setTextColor(getColor(R.color.white));
                    this.pakistanText.setBackground(getDrawable(R.drawable.button_selected));
                    this.malaysiaText.setTextColor(getColor(R.color.white));
                    this.malaysiaText.setBackground(getDrawable(R.drawable.button_normal));
                    this.indiaText.setTextColor(getColor(R.color.white));
                    this.indiaText.setBackground(getDrawable(R.drawable.button_normal));
                    this.ukText.setTextColor(getColor(R.color.white));
                    this.ukText.setBackground(getDrawable(R.drawable.button_normal));
                    this.pakistanSelected++;
                    this.malaysiaSelected = 0;
                    this.indiaSelected = 0;
                    this.ukSelected = 0;
                    return;
                }
                return;
            case R.id.txtMalaysia:
                if (this.malaysiaSelected == 0) {
                    countryCode = "60";
                    this.malaysiaText.setTextColor(getColor(R.color.white));
                    this.malaysiaText.setBackground(getDrawable(R.drawable.button_selected));
                    this.indiaText.setTextColor(getColor(R.color.white));
                    this.indiaText.setBackground(getDrawable(R.drawable.button_normal));
                    this.ukText.setTextColor(getColor(R.color.white));
                    this.ukText.setBackground(getDrawable(R.drawable.button_normal));
                    this.pakistanText.setTextColor(getColor(R.color.white));
                    this.pakistanText.setBackground(getDrawable(R.drawable.button_normal));
                    this.malaysiaSelected++;
                    this.indiaSelected = 0;
                    this.ukSelected = 0;
                    this.pakistanSelected = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is set before initViews so that findViewById can find the views.
        setContentView(R.layout.activity_search);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        // Created once here and consulted on every onResume.
        adStatusChecker = new AdGate(this);
        initViews();
        setClickListeners();
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage);
        BannerAdLoader.loadBanner(this,bannerAdContainer);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume replaces the previous InterstitialAds and requests only the AdMob
        // interstitial here. The Facebook branch in onClick reads static fields of
        // InterstitialAds.
        if (adStatusChecker.canShowAds()) {
            adManager = new InterstitialAds(this);
            adManager.loadAdMobInterstitial();
        }

    }
}
