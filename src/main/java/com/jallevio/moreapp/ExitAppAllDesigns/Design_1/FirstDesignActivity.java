/*
 * Shows an exit screen that promotes five apps, drawn from a shuffled copy of the app list: one
 * featured in a large centre image and four in smaller tiles. onCreate fills apps and clickStore,
 * sets up the toolbar and ripple, and then calls bindViews, which reads apps and so has to run
 * last. Tapping the centre image or a tile adds one to that app's stored click count, starts a
 * download-record task and opens the app's store page. Tapping imgBack opens FirstDetailActivity.
 * Pressing Back either asks before ending the whole app or just closes this screen, depending on
 * AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.skyfishjy.library.RippleBackground;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity is the click listener for every tappable view it binds, so onClick decides what to
 * do from the view id.
 */
public class FirstDesignActivity extends AppCompatActivity implements View.OnClickListener{
    LinearLayout adLayout1, adLayout2, adLayout3, adLayout4;
    /**
     * Shuffled entries shown on this screen: index 0 is the featured app, and indices 1 to 4 fill
     * adLayout1 to adLayout4 in order.
     */
    ArrayList<AppItem> apps;
    ImageView imgBack, appIcon1, appIcon2, appIcon3, appIcon4, centerImage;
    TextView appName, shortDesc,appName1,appName2,appName3,appName4;
    int screenWidth;
    /**
     * Created in onCreate; it holds the per-app click counts and supplies the fallback app list.
     */
    AppRepository clickStore;
    /**
     * Must run after setContentView, because it looks views up in the inflated layout, and after
     * apps is filled, because it reads indices 0 to 4.
     */
    private void bindViews() {
        imgBack = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        centerImage = (ImageView)findViewById(AppResources.ViewIds.centerImage);
        adLayout1 = (LinearLayout) findViewById(AppResources.ViewIds.LL_Ad1);
        adLayout2 = (LinearLayout) findViewById(AppResources.ViewIds.LL_Ad2);
        adLayout3 = (LinearLayout) findViewById(AppResources.ViewIds.LL_Ad3);
        adLayout4 = (LinearLayout) findViewById(AppResources.ViewIds.LL_Ad4);
        appName1 = (TextView) findViewById(AppResources.ViewIds.txtAppName1);
        appName2 = (TextView) findViewById(AppResources.ViewIds.txtAppName2);
        appName3 = (TextView) findViewById(AppResources.ViewIds.txtAppName3);
        appName4 = (TextView) findViewById(AppResources.ViewIds.txtAppName4);
        appName = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        shortDesc = (TextView) findViewById(AppResources.ViewIds.txtShortDesc);
        appIcon1 = (ImageView) findViewById(AppResources.ViewIds.imgAppIcon1);
        appIcon2 = (ImageView) findViewById(AppResources.ViewIds.imgAppIcon2);
        appIcon3 = (ImageView) findViewById(AppResources.ViewIds.imgAppIcon3);
        appIcon4 = (ImageView) findViewById(AppResources.ViewIds.imgAppIcon4);
        imgBack.setOnClickListener(this);
        centerImage.setOnClickListener(this);
        // Width of the default display in pixels, used only to size the centre image.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Makes the centre image a square half the screen wide. On a 1080-pixel screen each side
        // is 1080*50/100 = 540 pixels.
        centerImage.setLayoutParams(
                new FrameLayout.LayoutParams((screenWidth* 50)/100, (screenWidth* 50)/100)
        );
        centerImage.setAdjustViewBounds(true);
        // These images come from bundled assets under d1, so they load without the server.
        imgBack.setImageBitmap(AppHelper.loadAssetBitmap(this, "d1/21.webp"));
        centerImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d1/30.webp"));
        appIcon1.setImageBitmap(AppHelper.loadAssetBitmap(this, "d1/24.webp"));
        appIcon2.setImageBitmap(AppHelper.loadAssetBitmap(this, "d1/25.webp"));
        appIcon3.setImageBitmap(AppHelper.loadAssetBitmap(this, "d1/26.webp"));
        appIcon4.setImageBitmap(AppHelper.loadAssetBitmap(this, "d1/27.webp"));

        // Marquee text only scrolls while the TextView is selected, which is why the
        // setSelected(true) calls follow.
        shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appName.setSelected(true);
        shortDesc.setSelected(true);
        // Lists with fewer than 5 entries are padded by repetition. The text below reads indices 0
        // through 4.
        if(apps.size()<5){
            apps = AppHelper.repeatApps(5, apps);
        }
        // The featured app's name and description; the four tiles below take the next four
        // entries.
        appName.setText(apps.get(0).getAppName());
        shortDesc.setText(apps.get(0).getShortDesc());
        appName1.setText(apps.get(1).getAppName());
        appName2.setText(apps.get(2).getAppName());
        appName3.setText(apps.get(3).getAppName());
        appName4.setText(apps.get(4).getAppName());

        adLayout1.setOnClickListener(this);
        adLayout2.setOnClickListener(this);
        adLayout3.setOnClickListener(this);
        adLayout4.setOnClickListener(this);
        centerImage.setOnClickListener(this);

    }

    /**
     * Never calls super. The dialog path leaves the screen open until Yes or No is chosen; every
     * other path finishes this screen directly.
     */
    @Override
    public void onBackPressed() {
        // In exit-app mode, ask before closing the whole app
        if(AppHelper.authSecret.equals("ExitApp")) {
            // Tapping outside can't dismiss the dialog, so the user has to choose Yes or No.
            final ExitAppDialog exitDialog = new ExitAppDialog(this);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setAnimated(true);
            exitDialog.setYesListener(new ExitAppDialog.YesListener() {
                @Override
                public void onYesClicked(ExitAppDialog exitdialog) {
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity. System.exit(0) then ends the process.
                    exitdialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setNoListener(new ExitAppDialog.NoListener() {
                @Override
                public void onNoClicked(ExitAppDialog exitdialog) {
                    // No closes only this screen and leaves whatever started it running.
                    exitdialog.dismiss();
                    finish();
                }
            });
            exitDialog.show();
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each ad branch uses a fixed index into apps: the centre image is 0, and LL_Ad1 through
        // LL_Ad4 are 1 through 4.
        int i = view.getId();
        // Opens the detail list with a slide-in-from-right transition. This screen is not
        // finished, so Back returns here.
        if (i ==AppResources.ViewIds.ImgBack){
            startActivity(new Intent(this, FirstDetailActivity.class));
            overridePendingTransition(AppResources.AnimIds.activity_right_in,
                    AppResources.AnimIds.activity_left_out);
        }else if(i == AppResources.ViewIds.centerImage){
            // The stored count goes up by one and is written back as a string, so 3 becomes "4".
            // The download is then recorded through execute(), and the app's store page is opened
            // by package name.
            int count = clickStore.getClickCount(apps.get(0).getAppId());
            clickStore.setClickCount(apps.get(0).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(0).getAppId(),
                    apps.get(0).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(0).getPackageName());
        }else if(i ==AppResources.ViewIds.LL_Ad1){
            int count = clickStore.getClickCount(apps.get(1).getAppId());
            clickStore.setClickCount(apps.get(1).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(1).getAppId(),
                    apps.get(1).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(1).getPackageName());
        }else if(i ==AppResources.ViewIds.LL_Ad2){
            int count = clickStore.getClickCount(apps.get(2).getAppId());
            clickStore.setClickCount(apps.get(2).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(2).getAppId(),
                    apps.get(2).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(2).getPackageName());
        }else if(i ==AppResources.ViewIds.LL_Ad3){
            int count = clickStore.getClickCount(apps.get(3).getAppId());
            clickStore.setClickCount(apps.get(3).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(3).getAppId(),
                    apps.get(3).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(3).getPackageName());
        }else if(i ==AppResources.ViewIds.LL_Ad4){
            int count = clickStore.getClickCount(apps.get(4).getAppId());
            clickStore.setClickCount(apps.get(4).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(4).getAppId(),
                    apps.get(4).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(4).getPackageName());
        }
    }

    /**
     * The layout is set before any findViewById. apps and clickStore are filled before bindViews,
     * which runs last and reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_first_design);
        apps = new ArrayList<>();
        clickStore = new AppRepository(this);
        // With fewer than 5 installed entries, the repository list is copied into a fresh list.
        // Otherwise apps is a copy of AppHelper.installedApps, so the shuffle below leaves
        // that shared list in its order.
        if (AppHelper.installedApps.size() < 5) {
            apps.addAll(clickStore.getAllApps());
        } else {
            apps = new ArrayList<>(AppHelper.installedApps);
        }
        // Shuffling on every creation changes which app is featured and which apps fill the tiles.
        Collections.shuffle(apps);

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // Hides the title on the action bar backed by the toolbar just installed, and blanks the
        // toolbar's own title and subtitle as well.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // The root content view is a RippleBackground, and its animation is started once here.
        RippleBackground rip = (RippleBackground) findViewById(AppResources.ViewIds.content);
        rip.startRippleAnimation();
        bindViews();
    }
}
