/*
 * Draws this design's first screen: a layered background, an upside-down wave header, a swinging
 * line image, one featured app's name and description, and two buttons placed at fixed fractions
 * of the screen width. onCreate loads every app and the pixel width, then setupViews positions the
 * views, starts an endless swing animation and picks the featured app the same way the more screen
 * does. The more button opens EightDesignMoreActivity and the install button records a download
 * and opens the featured app's market page. Back shows an ExitAppDialog when AppHelper.authSecret
 * equals "ExitApp" and otherwise just finishes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class EighthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backImage, mainBackImage, lineImage, moreImage, insImage;
    LinearLayout textLayout;
    RelativeLayout waveLayout;
    /**
     * Static, so each call to setupViews overwrites it with the overlay of the newest instance of
     * this screen.
     */
    public static RelativeLayout dialogLayout;
    int screenWidth;
    MultiWaveHeader waveHeader;
    FrameLayout insFrame, moreFrame;
    TextView shortDesc, appName;
    AppRepository appLoader;
    ArrayList<AppItem> allApps;
    /**
     * Entry 0 is the featured app, both shown in the header and used by the install button.
     */
    ArrayList<AppItem> featuredApps;

    private void setupViews() {
        dialogLayout = findViewById(AppResources.ViewIds.RL_Dialog);
        backImage = findViewById(AppResources.ViewIds.ImgBack);
        mainBackImage = findViewById(AppResources.ViewIds.LL_MainBack);
        lineImage = findViewById(AppResources.ViewIds.ImgLine);
        insImage = findViewById(AppResources.ViewIds.imgInsBack);
        moreImage = findViewById(AppResources.ViewIds.imgMoreBack);
        textLayout = findViewById(AppResources.ViewIds.LL_MainText);
        waveLayout = findViewById(AppResources.ViewIds.LL_Wave);
        waveHeader = findViewById(AppResources.ViewIds.waveHeader);
        appName = findViewById(AppResources.ViewIds.txtAppName);
        shortDesc = findViewById(AppResources.ViewIds.txtShortDesc);
        insFrame = findViewById(AppResources.ViewIds.Fl_Ins);
        moreFrame = findViewById(AppResources.ViewIds.FL_More);

        // setY takes pixels from the parent's top; at a width of 1080 the text block sits at 864
        // and the wave at 216.
        textLayout.setY((screenWidth * 80) / 100);
        waveLayout.setY((screenWidth * 20) / 100);
        // One params object serves both frames, so both are 60 percent of the width, for example
        // 648 pixels, and centred horizontally.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((screenWidth * 60) / 100
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        insFrame.setLayoutParams(params2);
        moreFrame.setLayoutParams(params2);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Pushes the line image down by a fifth of the width, 216 pixels at 1080.
        params4.topMargin = (screenWidth * 20) / 100;
        lineImage.setLayoutParams(params4);
        lineImage.setAdjustViewBounds(true);

        // At a width of 1080 the install frame sits at 486 and the more frame at 680, since
        // integer division drops the 0.4.
        insFrame.setY((screenWidth * 45) / 100);
        moreFrame.setY((screenWidth * 63) / 100);

        // Flips the wave vertically so it hangs down from the top instead of rising from the
        // bottom.
        waveHeader.setScaleY(-1f);
        waveHeader.setStartColor(Color.parseColor("#86C5FE"));
        waveHeader.setCloseColor(Color.parseColor("#DCF0FE"));

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/21.webp"));
        lineImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/25.webp"));
        mainBackImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/dialog/psd3.webp"));
        moreImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/22.webp"));
        insImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/22.webp"));

        // Starts the rotation, whose end starts the counter swing, which in turn starts the
        // rotation again.
        playRotationAnimation();
        moreFrame.setOnClickListener(this);
        insFrame.setOnClickListener(this);

        // Installed apps take priority. The shuffle below reorders a copy, not the shared static
        // list.
        if (AppHelper.installedApps.size() != 0) {
            featuredApps = new ArrayList<>();
            featuredApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            featuredApps = new ArrayList<>();
            // Here featuredApps is allApps itself, so the shuffle below also reorders allApps.
            featuredApps = allApps;
        }
        shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDesc.setSelected(true);
        // The featured app is a random pick each time the screen is created, and it is not
        // reshuffled afterwards.
        Collections.shuffle(featuredApps);
        appName.setText(featuredApps.get(0).getAppName());
        shortDesc.setText(featuredApps.get(0).getDescription());
    }

    // The two animations start each other in turn, so the line image keeps swinging
    private void playAntiAnimation() {
        // Each turn loads a fresh Animation with a new listener rather than reusing the previous
        // one.
        Animation animation = AnimationUtils.loadAnimation(this, AppResources.AnimIds.d8_anti);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playRotationAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // startAnimation replaces whatever animation lineImage was running, so only one of the
        // pair runs at a time.
        lineImage.startAnimation(animation);
    }

    private void playRotationAnimation() {
        Animation animation2 = AnimationUtils.loadAnimation(this, AppResources.AnimIds.d8_rotaion);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playAntiAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lineImage.startAnimation(animation2);
    }

    @Override
    public void onBackPressed() {
        // In exit mode a confirmation dialog is shown before leaving
        if (AppHelper.authSecret.equals("ExitApp")) {
            // The overlay stays visible behind the dialog while it is open.
            dialogLayout.setVisibility(View.VISIBLE);

            ExitAppDialog dialog = new ExitAppDialog(this);
            // Touching outside cannot close the dialog, so the user has to choose yes or no.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimateOnDismiss(true);
            dialog.setYesListener(new ExitAppDialog.OnYesClickListener() {
                @Override
                public void onYesClick(ExitAppDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and the ones below it in the task, then
                    // System.exit ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNoListener(new ExitAppDialog.OnNoClickListener() {
                @Override
                public void onNoClick(ExitAppDialog dialog) {
                    // Hides the overlay again; this choice also leaves the screen, but through
                    // finish instead of closing the whole task.
                    dialogLayout.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both frames share this listener, so the view id decides which action runs.
        if (v.getId() == AppResources.ViewIds.FL_More) {
            startActivity(new Intent(this, EightDesignMoreActivity.class));
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        } else if (v.getId() == AppResources.ViewIds.Fl_Ins) {
            // Acts on entry 0, the same app whose name and description are shown.
            new AppHelper.RecordDownloadTask(featuredApps.get(0).getAppId(), featuredApps.get(0).getPackageName(), this).execute();
            AppHelper.openMarketApp(this, featuredApps.get(0).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_eighth_design);
        allApps = new ArrayList<>();
        appLoader = new AppRepository(this);
        allApps.addAll(appLoader.getAllApps());

        // Pixel width, read before setupViews because every position and size there derives from
        // it.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        setupViews();


    }

}
