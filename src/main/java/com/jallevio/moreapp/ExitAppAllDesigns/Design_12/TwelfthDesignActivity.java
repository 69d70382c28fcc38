/*
 * Shows one promoted app picked at random, with its name and a scrolling short description, plus
 * buttons to open the full list or install the shown app. The list is AppHelper.installedApps when
 * that is non-empty, otherwise the AppRepository's apps. On back, the activity finishes, unless
 * AppHelper.authSecret equals "ExitApp", in which case ExitConfirmDialog opens over the static
 * dialogLayout overlay, which the dialog hides again on dismissal. Install starts a
 * RecordDownloadTask for the shown app and opens its market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class TwelfthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    TextView appNameText, shortDescText, moreAppText, installText;

    int screenWidth;

    ArrayList<AppItem> appList;

    ImageView backImage;


    AppRepository dataSource;

    /**
     * Static so ExitConfirmDialog can hide it; each run of setupViews points it at the newest
     * activity's view.
     */
    public static RelativeLayout dialogLayout;

    LinearLayout trendingLayout;


    /**
     * Relies on dataSource and screenWidth, so onCreate sets both before calling it.
     */
    private void setupViews() {

        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);
        backImage = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        trendingLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_AppTrending);


        appNameText = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        shortDescText = (TextView) findViewById(AppResources.ViewIds.txtShortDesc);
        installText = (TextView) findViewById(AppResources.ViewIds.txtInstall);
        moreAppText = (TextView) findViewById(AppResources.ViewIds.txtMoreApp);


        // A marquee scrolls only while the view is selected, hence setSelected(true).
        shortDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDescText.setSelected(true);


        // When installedApps has entries, appList is that same list object, so the shuffle below
        // also reorders the shared static list.
        if (AppHelper.installedApps.size() != 0) {
            appList = new ArrayList<>();
            appList = AppHelper.installedApps;
        } else {
            appList = new ArrayList<>();
            // The repository's items are copied into a new list, so shuffling leaves the
            // repository's result untouched.
            appList.addAll(dataSource.getAllApps());
        }

        // Uses screenWidth, which onCreate sets before setupViews runs.
        updateLayoutForDensity();

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(TwelfthDesignActivity.this, "d12/1.webp"));
        moreAppText.setOnClickListener(this);
        installText.setOnClickListener(this);
        // After the shuffle, index 0 is the app shown, and onClick uses the same index, so install
        // always targets the displayed app. An empty list throws IndexOutOfBoundsException at the
        // get below.
        Collections.shuffle(appList);
        appNameText.setText(appList.get(0).getAppName());
        shortDescText.setText(appList.get(0).getShortDescription());

    }

    // Top margin of the trending block as a percentage of the screen width, chosen by screen density
    private void updateLayoutForDensity() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double density = dm.density;

        // Every branch uses 80% of the width except densities from 1.0 up to 1.5, which use 75%;
        // below 1.0 the XML margin stays. A 1080-pixel screen at density 3 gives 864; a 720-pixel
        // screen at density 1 gives 540.
        if (density >= 4.0) {

            Log.e("D ", "xxxhdpi");

            // New params replace any margins from XML and assume a LinearLayout parent.
            LinearLayout.LayoutParams topMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topMarginParam.topMargin = (int) (screenWidth * 80 / 100);
            trendingLayout.setLayoutParams(topMarginParam);


        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams topMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topMarginParam.topMargin = (int) (screenWidth * 80 / 100);
            trendingLayout.setLayoutParams(topMarginParam);


        } else if (density >= 2.0) {

            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams topMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topMarginParam.topMargin = (int) (screenWidth * 80 / 100);
            trendingLayout.setLayoutParams(topMarginParam);


        } else if (density >= 1.5 && density < 2.0) {

            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams topMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topMarginParam.topMargin = (int) (screenWidth * 80 / 100);
            trendingLayout.setLayoutParams(topMarginParam);


        } else if (density >= 1.0 && density < 1.5) {

            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams topMarginParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topMarginParam.topMargin = (int) (screenWidth * 75 / 100);
            trendingLayout.setLayoutParams(topMarginParam);


        }


    }

    @Override
    public void onBackPressed() {

        // Only the exact string "ExitApp" shows the dialog; authSecret must be non-null, since
        // equals is called on it.
        if (AppHelper.authSecret.equals("ExitApp")) {
            // The overlay is shown before the dialog; the dialog's dismiss hides it again.
            dialogLayout.setVisibility(View.VISIBLE);

            ExitConfirmDialog dialog = new ExitConfirmDialog(TwelfthDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimate(true);
            dialog
                    .setYesListener(new ExitConfirmDialog.YesListener() {
                        @Override
                        public void onYesClick(ExitConfirmDialog exitConfirmDialog) {
                            // dismiss only starts the hide animation; finishAffinity and
                            // System.exit then end the tasks' activities and the process without
                            // waiting for it.
                            exitConfirmDialog.dismiss();
                            finishAffinity();
                            System.exit(0);
                        }
                    })
                    .setNoListener(new ExitConfirmDialog.NoListener() {
                        @Override
                        public void onNoClick(ExitConfirmDialog exitConfirmDialog) {
                            // Hidden here and again by the dialog's dismiss, then only this
                            // activity finishes.
                            dialogLayout.setVisibility(View.GONE);
                            exitConfirmDialog.dismiss();
                            finish();
                        }
                    })
                    .show();

        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // One handler serves both text buttons, which are told apart by view id.
        int id = v.getId();
        if (id == AppResources.ViewIds.txtMoreApp) {
            Intent intent = new Intent(TwelfthDesignActivity.this, TwelfthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        } else if (id == AppResources.ViewIds.txtInstall) {
            // Records the download for the app shown at index 0, then opens its market listing.
            AppHelper.RecordDownloadTask task12 = new AppHelper.RecordDownloadTask
                    (appList.get(0).getAppId(), appList.get(0).getPackageName(), TwelfthDesignActivity.this);
            task12.execute();
            AppHelper.openMarketApp(TwelfthDesignActivity.this, appList.get(0).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_twelfth);

        // Must exist before setupViews, which reads dataSource when installedApps is empty.
        appList = new ArrayList<>();
        dataSource = new AppRepository(TwelfthDesignActivity.this);

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();


        setupViews();

    }
}
