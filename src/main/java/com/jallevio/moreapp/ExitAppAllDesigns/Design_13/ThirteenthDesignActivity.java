/*
 * Presents the repository's apps one at a time: the name and short description at the current
 * position, prev and next arrows that step through the list with a slide animation, an install
 * button, and a button leading to the full list in ThirteenthDesignDetailActivity. onCreate loads
 * the apps and the screen width before setupViews, which finds the views, sizes them by density
 * and shows the first app. A back press can open ExitDialog, which shares the static dialogLayout
 * overlay with this activity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class ThirteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    TextView appNameText, shortDescText;
    /**
     * Index into apps of the app shown now; onClick keeps it within 0 to apps.size() - 1.
     */
    int position = 0;
    ImageView mainImage, prevButton, nextButton, topMainImage, installButton, moreAppButton;
    ArrayList<AppItem> apps;
    AppRepository dataStore;
    /**
     * Display width in pixels, set in onCreate before setupViews; adjustLayoutForDensity sizes
     * views as percentages of it.
     */
    int screenWidth;
    FrameLayout installLayout;
    /**
     * Static so that ExitDialog can hide the overlay from its dismiss; assigned in setupViews.
     */
    public static RelativeLayout dialogLayout;

    /**
     * Needs apps and screenWidth already set; with an empty list, apps.get(0) at the end throws
     * IndexOutOfBoundsException.
     */
    private void setupViews() {
        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);
        nextButton = (ImageView) findViewById(AppResources.ViewIds.imgNext);
        mainImage = (ImageView) findViewById(AppResources.ViewIds.imgMain);
        prevButton = (ImageView) findViewById(AppResources.ViewIds.imgPrev);
        topMainImage = (ImageView) findViewById(AppResources.ViewIds.imgTopMain);
        moreAppButton = (ImageView) findViewById(AppResources.ViewIds.imgMoreApp);
        installButton = (ImageView) findViewById(AppResources.ViewIds.imgInstall);
        installLayout = (FrameLayout) findViewById(AppResources.ViewIds.Fl_Install);
        appNameText = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        shortDescText = (TextView) findViewById(AppResources.ViewIds.txtShortDesc);
         // Set layout according to density
        adjustLayoutForDensity();
        // Bitmaps to images
        nextButton.setImageBitmap(AppHelper.getAssetBitmap(this,"d13/1.webp"));
        prevButton.setImageBitmap(AppHelper.getAssetBitmap(this,"d13/2.webp"));
        mainImage.setImageBitmap(AppHelper.getAssetBitmap(this,"d13/6.webp"));
        topMainImage.setImageBitmap(AppHelper.getAssetBitmap(this,"d13/3.webp"));
        installButton.setImageBitmap(AppHelper.getAssetBitmap(this,"d13/4.webp"));
        moreAppButton.setImageBitmap(AppHelper.getAssetBitmap(this,"d13/5.webp"));

        // Set OnClick Listener
        installButton.setOnClickListener(this);
        // All four buttons route to this activity's onClick, which tells them apart by view id.
        moreAppButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Only the first app's text is set here; later changes come from the prev and next clicks.
        appNameText.setText(apps.get(position).getAppName());
        shortDescText.setText(apps.get(position).getShortDesc());
    }

    /**
     * One Animation object drives both views, and when it ends slideInRight brings the same two
     * views back, so a next click plays out to the left and then in from the right.
     */
    private void slideOutLeft(final View v, final View vt) {
        Animation slideOut = AnimationUtils.loadAnimation(this, AppResources.AnimIds.activity_left_out);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideInRight(v, vt);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(slideOut);
        vt.startAnimation(slideOut);
    }

    /**
     * The branches differ. From density 3.0 up, the install margin, arrow height, main image and
     * button width are all set. From 2.0 to 3.0 only the install margin is set. From 1.5 to 2.0
     * the arrow height is added, and from 1.0 to 1.5 the button width is added but not the main
     * image. Below 1.0 nothing changes. With screenWidth 1080 the install margin is 108 px, the
     * arrows are 194 px tall and both buttons are 540 px wide.
     */
    private void adjustLayoutForDensity() {
        double density = getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // The LayoutParams classes used require installLayout and the arrows to sit in
            // LinearLayouts, and the main image and both buttons in FrameLayouts.
            LinearLayout.LayoutParams installLay = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            installLay.topMargin = screenWidth * 10 / 100;
            installLayout.setLayoutParams(installLay);

            LinearLayout.LayoutParams lprev_next = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (screenWidth * 18 / 100));
            lprev_next.gravity = Gravity.CENTER;
            prevButton.setLayoutParams(lprev_next);
            // Both arrows share this one params object, as do the install and more-app buttons
            // below, so editing it affects the pair.
            nextButton.setLayoutParams(lprev_next);

            FrameLayout.LayoutParams mainLay = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLay.gravity = Gravity.CENTER;
            mainImage.setLayoutParams(mainLay);

            FrameLayout.LayoutParams installBtnLay = new FrameLayout.LayoutParams(
                    (screenWidth * 50 / 100),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(installBtnLay);
            moreAppButton.setLayoutParams(installBtnLay);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams installLay = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            installLay.topMargin = screenWidth * 10 / 100;
            installLayout.setLayoutParams(installLay);

            LinearLayout.LayoutParams lprev_next = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (screenWidth * 18 / 100));
            lprev_next.gravity = Gravity.CENTER;
            prevButton.setLayoutParams(lprev_next);
            nextButton.setLayoutParams(lprev_next);

            FrameLayout.LayoutParams mainLay = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mainLay.gravity = Gravity.CENTER;
            mainImage.setLayoutParams(mainLay);

            FrameLayout.LayoutParams installBtnLay = new FrameLayout.LayoutParams(
                    (screenWidth * 50 / 100),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(installBtnLay);
            moreAppButton.setLayoutParams(installBtnLay);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams installLay = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            installLay.topMargin = screenWidth * 10 / 100;
            installLayout.setLayoutParams(installLay);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams installLay = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            installLay.topMargin = screenWidth * 10 / 100;
            installLayout.setLayoutParams(installLay);

            LinearLayout.LayoutParams lprev_next = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (screenWidth * 18 / 100));
            lprev_next.gravity = Gravity.CENTER;
            prevButton.setLayoutParams(lprev_next);
            nextButton.setLayoutParams(lprev_next);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams installLay = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            installLay.topMargin = screenWidth * 10 / 100;
            installLayout.setLayoutParams(installLay);

            LinearLayout.LayoutParams lprev_next = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (screenWidth * 18 / 100));
            lprev_next.gravity = Gravity.CENTER;
            prevButton.setLayoutParams(lprev_next);
            nextButton.setLayoutParams(lprev_next);

            FrameLayout.LayoutParams installBtnLay = new FrameLayout.LayoutParams(
                    (screenWidth * 50 / 100),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(installBtnLay);
            moreAppButton.setLayoutParams(installBtnLay);
        }
    }

    /**
     * Second half of the next transition; its listener does nothing, so the chain stops here.
     */
    private void slideInRight(final View v, final View vt) {
        Animation slideIn = AnimationUtils.loadAnimation(this, AppResources.AnimIds.activity_right_in);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(slideIn);
        vt.startAnimation(slideIn);
    }

    /**
     * Mirror of slideOutLeft for the prev button: the views leave to the right, then slideInLeft
     * brings them in from the left.
     */
    private void slideOutRight(final View v, final View vt) {
        Animation slideOut = AnimationUtils.loadAnimation(this, AppResources.AnimIds.exit_right_out);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideInLeft(v, vt);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(slideOut);
        vt.startAnimation(slideOut);
    }

    private void slideInLeft(View v, View vt) {
        Animation slideIn = AnimationUtils.loadAnimation(this, AppResources.AnimIds.exit_left_in);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(slideIn);
        vt.startAnimation(slideIn);
    }

    /**
     * Only when authSecret is "ExitApp" does back offer to leave the whole app; otherwise it just
     * closes this screen. The overlay is shown before the dialog, and ExitDialog.dismiss hides it
     * again.
     */
    @Override
    public void onBackPressed() {
        if (AppHelper.authSecret.equals("ExitApp")) {
            dialogLayout.setVisibility(View.VISIBLE);
            // A new dialog is built on every back press and set to animate, so closing it plays
            // the hide animation before the window goes.
            ExitDialog dialog = new ExitDialog(ThirteenthDesignActivity.this);
            // Touching outside no longer closes it; a back press inside the dialog still cancels
            // it, which runs the overridden dismiss and hides the overlay.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);
            dialog.setYesListener(new ExitDialog.YesListener() {
                @Override
                public void onYesClick(ExitDialog dialog) {
                    // dismiss starts the hide animation, but finishAffinity and System.exit run
                    // straight after, ending this task's activities and the process.
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNoListener(new ExitDialog.NoListener() {
                @Override
                public void onNoClick(ExitDialog dialog) {
                    // The overlay is hidden here as well as in dismiss; choosing no closes this
                    // screen rather than staying on it.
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
    public void onClick(View view) {
        // Views are told apart by id; a click from a view with none of these ids does nothing.
        if (view.getId() == AppResources.ViewIds.imgMoreApp) {
            startActivity(new Intent(this, ThirteenthDesignDetailActivity.class));
            // The pending transition slides the detail screen in from the right and this one out
            // to the left.
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);

        } else if (view.getId() == AppResources.ViewIds.imgNext) {
            // Stops at the last index: with 3 apps, next at position 2 shows a toast and leaves
            // position at 2.
            if ((apps.size() - 1) != position) {
                position = position + 1;
                // The texts are replaced right after the slide-out starts, so the new app's name
                // already shows during the animation.
                slideOutLeft(appNameText, shortDescText);
                appNameText.setText(apps.get(position).getAppName());
                shortDescText.setText(apps.get(position).getShortDesc());

            } else {
                Toast.makeText(ThirteenthDesignActivity.this, "No More Record.", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == AppResources.ViewIds.imgPrev) {
            // The same bound at the start of the list: at position 0, prev shows a toast instead
            // of moving.
            if (position != 0) {
                position = position - 1;
                slideOutRight(appNameText, shortDescText);
                appNameText.setText(apps.get(position).getAppName());
                shortDescText.setText(apps.get(position).getShortDesc());
            } else {
                Toast.makeText(ThirteenthDesignActivity.this, "No Previous Record.", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == AppResources.ViewIds.imgInstall) {
            // Starts AppHelper.RecordDownloadTask with the current app's id and package name and
            // an empty Boolean array, then opens the market page for that package.
            new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), ThirteenthDesignActivity.this).execute(new Boolean[0]);
            AppHelper.openMarketApp(ThirteenthDesignActivity.this, apps.get(position).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first so the findViewById calls in setupViews can find the
        // views.
        setContentView(AppResources.LayoutIds.activity_design_thirteenth);

        // A fresh list is filled from AppRepository each time the activity is created, and
        // position starts at 0.
        apps = new ArrayList<>();
        dataStore = new AppRepository(this);
        apps.addAll(dataStore.getApps());

        // Read before setupViews because adjustLayoutForDensity multiplies it.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        setupViews();
    }
}
