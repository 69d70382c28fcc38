/*
 * Shows the result of a number lookup for the number and country chosen on SearchActivity, which
 * it reads from that class's static fields rather than from the launching Intent. initViews opens
 * DatabaseHelper and keeps the cursor that lookupNumber returns. showProviderLogo turns the first
 * row of that cursor into an operator logo and a location label. A tap on the map row opens
 * MapActivity with a "region" extra. The cursor is assigned only in initViews, so initViews has to
 * run before showProviderLogo and before any click.
 */
package com.selrivo.callernumber.TruecallerId;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.Location.MapActivity;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeAdLoader;

/**
 * The activity is its own click listener and is registered only on mapLayout, so onClick never
 * checks which view was tapped.
 */
public class DetailsActitity extends AppCompatActivity implements View.OnClickListener {
    TextView locationText;
    ImageView providerImage;
    LinearLayout mapLayout;
    DatabaseHelper dbHelper;
    /**
     * Stays open for the activity's lifetime; showProviderLogo and onClick each move it to the
     * first row before reading, so neither depends on where the other left it.
     */
    Cursor cursor;
    /**
     * Called after showProviderLogo in onCreate; the click handler reads cursor, so the listener
     * must not be attached before initViews has assigned it.
     */
    private void setupMapClick() {
        mapLayout.setOnClickListener(this);
    }

    /**
     * Chooses the logo and location text by country code. For "91" an empty cursor counts as an
     * invalid number, while for "92", "60" and "44" the country name is written first and an empty
     * cursor only shows the notavailable image. Any other code leaves both views as the layout set
     * them.
     */
    private void showProviderLogo() {
        try {
            if (SearchActivity.countryCode.equalsIgnoreCase("91")) {
                if (this.cursor.getCount() <= 0) {
                    // An empty result for "91" is the one case that closes the screen: OK cancels
                    // the dialog and then finishes this activity, so no logo or location is left
                    // showing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Location");
                    builder.setMessage("Please enter a Valid mobile number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            DetailsActitity.this.finish();
                        }
                    });
                    builder.create().show();
                } else if (SearchActivity.phoneNumber == null) {
                    // With no stored number the idea logo is shown as a default and the location
                    // text is not set.
                    this.providerImage.setImageResource(R.drawable.idea);
                } else {
                    // Only the first row is used, even if the lookup returned several.
                    this.cursor.moveToFirst();
                    // Column 3 holds the operator name, column 4 the region
                    if (this.cursor.getString(3).toString().equalsIgnoreCase("idea")) {
                        this.providerImage.setImageResource(R.drawable.idea);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("airtel")) {
                        this.providerImage.setImageResource(R.drawable.airtel);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("vodafone")) {
                        this.providerImage.setImageResource(R.drawable.vodafone);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("aircel")) {
                        this.providerImage.setImageResource(R.drawable.aircel);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("RELIANCE CDMA")) {
                        this.providerImage.setImageResource(R.drawable.relliance);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("CELLONE GSM")) {
                        this.providerImage.setImageResource(R.drawable.cellone);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("LOOP MOBILE")) {
                        this.providerImage.setImageResource(R.drawable.loop);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("TATA INDICOM")) {
                        this.providerImage.setImageResource(R.drawable.tataindicom);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("DATACOM")) {
                        this.providerImage.setImageResource(R.drawable.datacom);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("ETISALAT")) {
                        this.providerImage.setImageResource(R.drawable.etisalat);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("DOLPHIN")) {
                        this.providerImage.setImageResource(R.drawable.dolphin);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("RELIANCE GSM")) {
                        this.providerImage.setImageResource(R.drawable.relliance);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("UNINOR")) {
                        this.providerImage.setImageResource(R.drawable.uninor);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("S TEL")) {
                        this.providerImage.setImageResource(R.drawable.stel);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("MTS CDMA")) {
                        this.providerImage.setImageResource(R.drawable.mts);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("TATA DOCOMO")) {
                        this.providerImage.setImageResource(R.drawable.docomo);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("CELLONE GSM")) {
                        this.providerImage.setImageResource(R.drawable.cellone);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("PING CDMA")) {
                        this.providerImage.setImageResource(R.drawable.ping);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("SPICE")) {
                        this.providerImage.setImageResource(R.drawable.spice);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("T24 (BIG BAZAAR)")) {
                        this.providerImage.setImageResource(R.drawable.t24);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("VIRGIN MOBILE GSM")) {
                        this.providerImage.setImageResource(R.drawable.virgin);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("WIND")) {
                        this.providerImage.setImageResource(R.drawable.wind);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("H3G")) {
                        this.providerImage.setImageResource(R.drawable.h3g);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("Mobilink")) {
                        this.providerImage.setImageResource(R.drawable.mobilink);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("Zong")) {
                        this.providerImage.setImageResource(R.drawable.zong);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("SCOM")) {
                        this.providerImage.setImageResource(R.drawable.scom);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("Isle of Man")) {
                        this.providerImage.setImageResource(R.drawable.ilse);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("Comcel")) {
                        this.providerImage.setImageResource(R.drawable.comcel);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("DiGi")) {
                        this.providerImage.setImageResource(R.drawable.digi);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("RighTel")) {
                        this.providerImage.setImageResource(R.drawable.rightel);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("MTN Irancell")) {
                        this.providerImage.setImageResource(R.drawable.irn);
                    } else {
                        // An operator name that appears nowhere above still reaches the location
                        // line below, so the region is shown even without a logo.
                        this.providerImage.setImageResource(R.drawable.notavailable);
                    }
                    // Runs after the logo chain whatever the operator was. If column 4 is null,
                    // toString throws here and the catch below leaves the logo shown without a
                    // location.
                    this.locationText.setText(this.cursor.getString(4).toString());
                }
            } else if (SearchActivity.countryCode.equalsIgnoreCase("92")) {
                // The country name is written before the cursor is checked, so it shows even when
                // the lookup is empty.
                this.locationText.setText("Pakisthan");
                if (this.cursor.getCount() > 0) {
                    this.cursor.moveToFirst();
                    if (this.cursor.getString(3).toString().equalsIgnoreCase("Mobilink")) {
                        this.providerImage.setImageResource(R.drawable.mobilink);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("Zong")) {
                        this.providerImage.setImageResource(R.drawable.zong);
                    } else if (this.cursor.getString(3).toString().equalsIgnoreCase("SCOM")) {
                        this.providerImage.setImageResource(R.drawable.scom);
                    } else {
                        this.providerImage.setImageResource(R.drawable.notavailable);
                    }
                } else {
                    this.providerImage.setImageResource(R.drawable.notavailable);
                }
            } else if (SearchActivity.countryCode.equalsIgnoreCase("60")) {
                this.locationText.setText("Malaysia");
                if (this.cursor.getCount() > 0) {
                    this.cursor.moveToFirst();
                    // DiGi is the only name recognised here; any other operator leaves the image
                    // unchanged instead of showing notavailable.
                    if (this.cursor.getString(3).toString().equalsIgnoreCase("DiGi")) {
                        this.providerImage.setImageResource(R.drawable.digi);
                    }
                } else {
                    this.providerImage.setImageResource(R.drawable.notavailable);
                }
            } else if (SearchActivity.countryCode.equalsIgnoreCase("44")) {
                this.locationText.setText("United Kingdom");
                if (this.cursor.getCount() > 0) {
                    this.cursor.moveToFirst();
                    // Same pattern as Malaysia, with "Isle of Man" as the single recognised name.
                    if (this.cursor.getString(3).toString().equalsIgnoreCase("Isle of Man")) {
                        this.providerImage.setImageResource(R.drawable.ilse);
                    }
                } else {
                    this.providerImage.setImageResource(R.drawable.notavailable);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the cursor, such as a null column, is printed and
            // swallowed, so the screen stays as far as it had got.
            e.printStackTrace();
        }
    }

    /**
     * Looks up all the views first, then runs createDatabase, openDatabase and lookupNumber in
     * that order; cursor is assigned nowhere else.
     */
    private void initViews() {
        this.locationText = (TextView) findViewById(R.id.txtLocation);
        this.providerImage = (ImageView) findViewById(R.id.imgProvider);
        this.mapLayout = (LinearLayout) findViewById(R.id.llMap);
        this.nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        this.freeImage = (ImageView) findViewById(R.id.imgFree);
        this.bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);

        this.dbHelper = new DatabaseHelper(this);
        this.dbHelper.createDatabase();
        this.dbHelper.openDatabase();
        // Reads the static fields at creation time. A "9876543210" typed on the search screen
        // arrives here as "9876", together with the selected code such as "91".
        this.cursor = this.dbHelper.lookupNumber(SearchActivity.phoneNumber, SearchActivity.countryCode);
    }

    /**
     * MapActivity always receives a single "region" extra: column 4 of the first row when the
     * lookup found something, otherwise a country name chosen from countryCode.
     */
    @Override
    public void onClick(View v) {
        if (this.cursor.getCount() > 0) {
            this.cursor.moveToFirst();
            String region = this.cursor.getString(4).toString();

            startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", region));
        } else {
            // MapActivity gets "Noregion" when the code matches none of the listed countries.
            String location = "Noregion";
            if (SearchActivity.countryCode == "91") {
                location = "INDIA";
            } else if (SearchActivity.countryCode == "98") {
                location = "Iran";
            } else if (SearchActivity.countryCode == "39") {
                location = "Italy";
            } else if (SearchActivity.countryCode == "92") {
                location = "Palistan";
            } else if (SearchActivity.countryCode == "44") {
                location = "UK";
            } else if (SearchActivity.countryCode == "57") {
                location = "Columbia";
            } else if (SearchActivity.countryCode == "60") {
                location = "Malaysia";
            } else if (SearchActivity.countryCode == "64") {
                location = "New Zealand";
            }
            startActivity(new Intent(getApplicationContext(), MapActivity.class).putExtra("region", location));
        }
    }

    /**
     * These containers are only looked up in initViews and handed to NativeAdLoader and
     * BannerAdLoader in onCreate.
     */
    FrameLayout nativeAdContainer;
    ImageView freeImage;
    RelativeLayout bannerAdContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The Facebook SDK is initialised before activateApp and before any of the ad loading
        // further down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        // Must come before showProviderLogo and setupMapClick, because both use the views and the
        // cursor it assigns.
        initViews();
        showProviderLogo();
        setupMapClick();
        // Ads load last, after the lookup result is already on screen.
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage);
        BannerAdLoader.loadBanner(this,bannerAdContainer);

    }
}
