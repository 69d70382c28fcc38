/*
 * Shows the sixth design's main screen: one randomly chosen promoted app with its name, a
 * scrolling description, an install action and a link to the full list in SixthDetailActivity.
 * onCreate loads the repository's apps before initViews, which falls back to them when
 * AppHelper.installedApps is empty. On back, when AppHelper.authSecret equals "ExitApp", it shows
 * the dialogLayout overlay and an ExitDialog: yes ends the whole app and no closes this screen.
 * With any other value, back just finishes the screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SixthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView adImage;
    TextView appName, getMoreButton, appDesc, installButton;

    AppRepository repository;
    ArrayList<AppItem> allApps;
    ArrayList<AppItem> shuffledApps;
   /**
    * Static so that ExitDialog.dismiss can hide it; it holds the view from the most recently
    * created instance of this screen.
    */
   public static  RelativeLayout dialogLayout;
   private void initViews() {

        dialogLayout =(RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);

       adImage = (ImageView) findViewById(AppResources.ViewIds.imgAd1);
        appName = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        appDesc = (TextView) findViewById(AppResources.ViewIds.txtAppDesc);
        getMoreButton = (TextView) findViewById(AppResources.ViewIds.txtGetMore);
        installButton = (TextView) findViewById(AppResources.ViewIds.txtInstall);

        getMoreButton.setOnClickListener(this);
        installButton.setOnClickListener(this);

        appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc.setSelected(true);

        adjustImageSize();
        adImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d6/1.webp"));

       // When installedApps has entries, shuffledApps becomes a copy of it. The shuffle
       // below then leaves the shared list in its order.
       if(AppHelper.installedApps.size()!=0)
       {
           shuffledApps = new ArrayList<>();
           shuffledApps = new ArrayList<>(AppHelper.installedApps);
       }
       else
       {
           shuffledApps = new ArrayList<>();
           // This fallback uses allApps itself, so the shuffle reorders allApps; get(0) below
           // needs at least one entry in whichever list is used.
           shuffledApps = allApps;
       }

        Collections.shuffle(shuffledApps);

        appName.setText(shuffledApps.get(0).getAppName());
        appDesc.setText(shuffledApps.get(0).getAppDesc());

    }
    /**
     * Makes the ad image a square sized from the display width, for example 810 x 810 at density
     * 3.0 on a 1080 px display. Densities from 2.0 up to 3.0, and those below 1.0, reach the
     * return and keep the layout's own size.
     */
    private void adjustImageSize() {

        double density = getResources().getDisplayMetrics().density;
        android.widget.LinearLayout.LayoutParams layoutParams;

        android.view.Display display = getWindowManager().getDefaultDisplay();

      int width = display.getWidth();

        if (density >= 4.0) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);

        } else if (density >= 3.0 && density < 4.0) {
            layoutParams = new android.widget.LinearLayout.LayoutParams(width * 75 / 100, width * 75 / 100);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            layoutParams = new android.widget.LinearLayout.LayoutParams(width * 60 / 100, width * 60 / 100);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            layoutParams = new android.widget.LinearLayout.LayoutParams(width * 65 / 100, width * 65 / 100);
        } else return;

        layoutParams.gravity = Gravity.CENTER;
        adImage.setLayoutParams(layoutParams);

    }
    @Override
    public void onBackPressed() {
        if (AppHelper.authSecret.equals("ExitApp")) {

            dialogLayout.setVisibility(View.VISIBLE);

            // Each back press builds a new dialog, which shuffles its own apps.
            final ExitDialog exitDialog = new ExitDialog(this);
            // A touch outside the dialog does not close it.
            exitDialog
                    .setCanceledOnTouchOutside(false);
            exitDialog.setAnimated(true);
            exitDialog.setYesListener(new ExitDialog.OnYesClickListener() {
                @Override
                public void onClick7(ExitDialog exitDialog) {

                    // dismiss hides the overlay and starts the hide animation, but finishAffinity
                    // and System.exit(0) follow at once and end the process without waiting for
                    // it.
                    exitDialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setNoListener(new ExitDialog.OnNoClickListener() {
                @Override
                public void onClick6(ExitDialog exitDialog) {

                    // The overlay is hidden here and again inside dismiss.
                    dialogLayout.setVisibility(View.GONE);
                    exitDialog.dismiss();
                    SixthDesignActivity.this.finish();
                }
            });

            exitDialog.show();
        } else {

            finish();
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == AppResources.ViewIds.txtGetMore) {

            Intent intent = new Intent(this, SixthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);

        } else if (view.getId() == AppResources.ViewIds.txtInstall) {

            // Uses index 0, the same shuffled app whose name and description are shown.
            AppHelper.RecordDownloadTask downloadTask =
                    new AppHelper.RecordDownloadTask(shuffledApps.get(0).getAppId(),shuffledApps.get(0).getPackageName(), this);
            downloadTask.execute();
            AppHelper.openMarketApp(SixthDesignActivity.this,shuffledApps.get(0).getPackageName());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jallevio.moreapp.AppResources.LayoutIds.activity_six_design);

        allApps = new ArrayList<>();
        repository = new AppRepository(this);
        // Must be filled before initViews, whose fallback branch shuffles and reads allApps.
        allApps.addAll(repository.getAllApps());

        Toolbar toolbar = (Toolbar) findViewById(com.jallevio.moreapp.AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // The title is cleared on both the action bar and the toolbar, so neither shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        initViews();
    }
}
