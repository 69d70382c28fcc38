/*
 * Shows a dialog with yes and no buttons, a cancel button and two cards that each promote an app.
 * The constructor loads the app list and reads the screen size. onCreate then builds and sizes the
 * views, fills the two cards and wires the buttons, and onStart plays the show animation. dismiss
 * hides an overlay owned by EighthDesignActivity and then plays the hide animation; a listener on
 * that animation performs the real dismissal. The single animateOnDismiss flag decides whether
 * both the show and the hide animations run.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Yes and no clicks go only to the registered listeners and never close the dialog themselves;
 * only the cancel button and callers of dismiss close it.
 */
public class ExitAppDialog extends Dialog {

    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;
    /**
     * Defaults to false, so unless setAnimateOnDismiss(true) is called before show, the dialog
     * appears without the show animation and closes at once on dismiss.
     */
    private boolean animateOnDismiss;
    /**
     * Holds the window's android.R.id.content view, which both animations run on; it stays null
     * until initViews runs in onCreate.
     */
    private View contentView;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    AppRepository repository;
    /**
     * Apps loaded from AppRepository in the constructor; initViews may replace this list via
     * AppHelper.repeatApps.
     */
    ArrayList<AppItem> apps;
    ImageView mainBackImage, yesButton, noButton, backImage, backImage1, installImage1, installImage2,
            appIcon1, appIcon2, cancelButton;
    TextView appName1, appName2, appDesc1, appDesc2;
    LinearLayout adCard1, adCard2, buttonsLayout;
    RelativeLayout mainLayout, waveLayout;
    FrameLayout menuLayout;
    MultiWaveHeader waveHeader;
    Display display;
    /**
     * Captured once from the Display in the constructor. Every size and offset in
     * adjustLayoutForDensity is a percentage of screenWidth.
     */
    int screenWidth, screenHeight;
    /**
     * The list the two cards read from, at indexes 0 and 1. It is either a copy of
     * AppHelper.installedApps or the same object as apps.
     */
    ArrayList<AppItem> displayedApps;

    /**
     * The two-argument constructor fills apps and the screen size, and initViews reads both. The
     * context must be an Activity, or the cast there throws ClassCastException.
     */
    public ExitAppDialog(Context context) {
        this(context, 0);
    }


    /**
     * themeResId is not passed on: the dialog always gets the AppResources.AppStyles.color_dialog
     * style.
     */
    public ExitAppDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);

        this.context = context;
        // Must run before anything uses showAnimation or hideAnimation; setAnimationListener in
        // initViews dereferences hideAnimation.
        initAnimations();
        apps = new ArrayList<>();
        repository = new AppRepository(this.context);
        // The repository result is copied into a fresh list, so later changes to apps, such as the
        // shuffle in initViews, do not touch the repository's list.
        apps.addAll(repository.getApps());
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * Both AnimationSets are built once per dialog instance and reused on every show and dismiss.
     */
    private void initAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }

    /**
     * Called from onCreate. setContentView must come before setDialogWidth and before contentView
     * is looked up, because both work on the dialog's window.
     */
    private void initViews() {
        View view = View.inflate(getContext(), AppResources.LayoutIds.eighth_design_dialog, null);
        setContentView(view);
        setDialogWidth();
        setAnimationListener();

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);


        backImage = (ImageView) view.findViewById(AppResources.ViewIds.imgDBack);
        backImage1 = (ImageView) view.findViewById(AppResources.ViewIds.imgDBack1);
        cancelButton = (ImageView) view.findViewById(AppResources.ViewIds.cancel);
        yesButton = (ImageView) view.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView) view.findViewById(AppResources.ViewIds.imgNo);


        mainBackImage = (ImageView) view.findViewById(AppResources.ViewIds.LL_MainBack);
        buttonsLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Buttons);
        mainLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.RL_Main);
        waveLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.LL_Wave);
        menuLayout = (FrameLayout) view.findViewById(AppResources.ViewIds.LL_Menu);
        waveHeader = (MultiWaveHeader) view.findViewById(AppResources.ViewIds.waveHeader);
        // A Y scale of -1 mirrors the wave header vertically, so its waves point the other way.
        waveHeader.setScaleY(-1.f);
        waveHeader.setStartColor(Color.parseColor("#86C5FE"));
        waveHeader.setCloseColor(Color.parseColor("#DCF0FE"));

        installImage1 = (ImageView) view.findViewById(AppResources.ViewIds.imgIns1);
        installImage2 = (ImageView) view.findViewById(AppResources.ViewIds.imgIns2);
        appIcon1 = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon1);
        appIcon2 = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon2);
        appName1 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName1);
        appName2 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName2);
        appDesc1 = (TextView) view.findViewById(AppResources.ViewIds.txtAppDesc1);
        appDesc2 = (TextView) view.findViewById(AppResources.ViewIds.txtAppDesc2);
        adCard1 = (LinearLayout) view.findViewById(AppResources.ViewIds.card_ad1);
        adCard2 = (LinearLayout) view.findViewById(AppResources.ViewIds.card_ad2);


        // TextView only scrolls a MARQUEE ellipsis while the view is selected, which is why both
        // descriptions are set selected below.
        appDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc1.setSelected(true);
        appDesc2.setSelected(true);


        // Must run after every findViewById above, since it sets layout params on those views.
        adjustLayoutForDensity();


        // All artwork is decoded from the app's assets. The yes and no buttons share one image, as
        // do the two install images.
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/2.webp"));
        backImage1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/3.webp"));
        noButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/4.webp"));
        yesButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/4.webp"));
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/1.webp"));

        mainBackImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/psd3.webp"));
        installImage1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/5.webp"));
        installImage2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/dialog/5.webp"));

        appIcon1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/icons/1.webp"));
        appIcon2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d8/icons/5.webp"));

        // Goes through the overridden dismiss, so the cancel button also hides the activity
        // overlay and respects animateOnDismiss.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitAppDialog.this.dismiss();
            }
        });


        // Both cards read indexes 0 and 1, so a list with fewer than two apps is handed to
        // AppHelper.repeatApps with a count of 2 before anything is read from it.
        if (apps.size() < 2) {
            apps = AppHelper.repeatApps(2, apps);
        }
        // Installed apps are shown only when there are more than two. A copy is taken,
        // so the shuffle below leaves AppHelper.installedApps in its order.
        if (AppHelper.installedApps.size() > 2) {
            displayedApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            displayedApps = apps;
        }

        // Randomizes which two apps fill the cards each time onCreate runs. When displayedApps is
        // apps, this reorders apps itself.
        Collections.shuffle(displayedApps);


        // Card 1 shows the first shuffled entry and card 2 the second; the click handlers below
        // read the same indexes, so each card opens the app it shows.
        appName1.setText(displayedApps.get(0).getAppName());
        appDesc1.setText(displayedApps.get(0).getDescription());

        appName2.setText(displayedApps.get(1).getAppName());
        appDesc2.setText(displayedApps.get(1).getDescription());

        adCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the RecordDownloadTask for this app's id and package with an empty
                // Boolean array as arguments, then opens the market page for the same package.
                new AppHelper.RecordDownloadTask(displayedApps.get(0).getId(), displayedApps.get(0).getPackageName(), context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(0).getPackageName());
            }
        });

        adCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(displayedApps.get(1).getId(), displayedApps.get(1).getPackageName(), context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(1).getPackageName());
            }
        });


    }

    /**
     * onStart passes animateOnDismiss here, so the same flag controls both the entry and the exit
     * animation.
     */
    private void startEnterAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Set in the constructor and used by adjustLayoutForDensity, the card click handlers and the
     * density lookup. It is assumed to be an Activity.
     */
    public Context context;


    /**
     * Picks a branch from the display density and places the views with percentages of
     * screenWidth. A density of 4.0 or more only logs, and a density below 1.0 matches no branch;
     * in both cases the views keep their inflated layout sizes.
     */
    private void adjustLayoutForDensity() {
        double density = context.getResources().getDisplayMetrics().density;
        // The branches are tested in order, so the plain density >= 2.0 test further down only
        // catches values from 2.0 up to but not including 3.0.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth * 15) / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setAdjustViewBounds(true);
            cancelButton.setX((screenWidth * 72) / 100);


            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative top margin, 12 percent of the width, pulls mainLayout upward over the
            // view above it.
            layoutParam.topMargin = -(screenWidth*12/100);
            this.mainLayout.setLayoutParams(layoutParam);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((screenWidth * 80) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.buttonsLayout.setLayoutParams(layoutParams2);
            this.buttonsLayout.setY((screenWidth * 103) / 100);


            RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.menuLayout.setLayoutParams(layoutParam4);
            this.menuLayout.setY((screenWidth * 45) / 100);


            RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    (screenWidth * 20) / 100);
            layoutParam3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.waveLayout.setLayoutParams(layoutParam3);
            this.waveLayout.setY((screenWidth * 43) / 100);


            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((screenWidth * 30) / 100, (screenWidth * 15) / 100);
            installImage1.setLayoutParams(fl);
            installImage2.setLayoutParams(fl);
            installImage1.setAdjustViewBounds(true);
            installImage2.setAdjustViewBounds(true);


            FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams((screenWidth * 30) / 100, (screenWidth * 10) / 100);
            noButton.setLayoutParams(fl1);
            yesButton.setLayoutParams(fl1);
            noButton.setAdjustViewBounds(true);
            yesButton.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            // Matches the 3.0-and-up branch except that the buttons row sits at 105 percent
            // instead of 103; the install, yes and no images keep their inflated sizes here.
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth * 15) / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setAdjustViewBounds(true);
            cancelButton.setX((screenWidth * 72) / 100);


            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.topMargin = -(screenWidth*12/100);
            this.mainLayout.setLayoutParams(layoutParam);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((screenWidth * 80) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.buttonsLayout.setLayoutParams(layoutParams2);
            this.buttonsLayout.setY((screenWidth * 105) / 100);


            RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.menuLayout.setLayoutParams(layoutParam4);
            this.menuLayout.setY((screenWidth * 45) / 100);


            RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    (screenWidth * 20) / 100);
            layoutParam3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.waveLayout.setLayoutParams(layoutParam3);
            this.waveLayout.setY((screenWidth * 43) / 100);


            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((screenWidth * 20) / 100, (screenWidth * 15) / 100);


        } else if (density >= 1.5 && density < 2.0) {
            // Applies the same values as the 2.0 branch: the buttons row sits at 105 percent, and
            // the install, yes and no images keep their inflated sizes.
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth * 15) / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setAdjustViewBounds(true);
            cancelButton.setX((screenWidth * 72) / 100);


            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.topMargin = -(screenWidth*12/100);
            this.mainLayout.setLayoutParams(layoutParam);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((screenWidth * 80) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.buttonsLayout.setLayoutParams(layoutParams2);
            this.buttonsLayout.setY((screenWidth * 105) / 100);


            RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.menuLayout.setLayoutParams(layoutParam4);
            this.menuLayout.setY((screenWidth * 45) / 100);


            RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    (screenWidth * 20) / 100);
            layoutParam3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.waveLayout.setLayoutParams(layoutParam3);
            this.waveLayout.setY((screenWidth * 43) / 100);


            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((screenWidth * 20) / 100, (screenWidth * 15) / 100);


        } else if (density >= 1.0 && density < 1.5) {
            // Applies the same values as the 3.0-and-up branch, including resizing the install,
            // yes and no images.
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth * 15) / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelButton.setLayoutParams(layoutParams);
            cancelButton.setAdjustViewBounds(true);
            cancelButton.setX((screenWidth * 72) / 100);


            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.topMargin = -(screenWidth*12/100);
            this.mainLayout.setLayoutParams(layoutParam);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((screenWidth * 80) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.buttonsLayout.setLayoutParams(layoutParams2);
            this.buttonsLayout.setY((screenWidth * 103) / 100);


            RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.menuLayout.setLayoutParams(layoutParam4);
            this.menuLayout.setY((screenWidth * 45) / 100);


            RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams((screenWidth * 81) / 100,
                    (screenWidth * 20) / 100);
            layoutParam3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.waveLayout.setLayoutParams(layoutParam3);
            this.waveLayout.setY((screenWidth * 43) / 100);


            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams((screenWidth * 30) / 100, (screenWidth * 15) / 100);
            installImage1.setLayoutParams(fl);
            installImage2.setLayoutParams(fl);
            installImage1.setAdjustViewBounds(true);
            installImage2.setAdjustViewBounds(true);


            FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams((screenWidth * 30) / 100, (screenWidth * 10) / 100);
            noButton.setLayoutParams(fl1);
            yesButton.setLayoutParams(fl1);
            noButton.setAdjustViewBounds(true);
            yesButton.setAdjustViewBounds(true);

        }
    }

    /**
     * With animation, the hide animation's listener later calls dismissNow. Without it, the window
     * is removed at once. Animating requires contentView, which exists only once onCreate has run.
     */
    private void startExitAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Sets the window width to 95 percent of the x value returned by ScreenUtils.getScreenSize;
     * for example, 1080 gives 1026, truncated to an int.
     */
    private void setDialogWidth() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.95);

        getWindow().setAttributes(params);
    }

    /**
     * Each call replaces the listener on the shared hideAnimation. setClickListeners calls this
     * again after initViews, installing an equivalent listener.
     */
    private void setAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismissal is posted to contentView's message queue, so the window is removed
                // on a later pass rather than inside the animation callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissNow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly. Calling the overridden dismiss from the listener would hide
     * the overlay again and start the hide animation over.
     */
    private void dismissNow() {
        super.dismiss();
    }

    /**
     * Needs yesButton and noButton, so it must run after initViews; onCreate keeps that order.
     */
    private void setClickListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click on yes or no does nothing, and the dialog stays
                // open.
                if (yesListener != null) {
                    yesListener.onYesClick(ExitAppDialog.this);
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(ExitAppDialog.this);
                }
            }
        });

        setAnimationListener();
    }

    /**
     * Each of these setters returns the dialog, so calls can be chained before show; each new
     * listener replaces the previous one.
     */
    public ExitAppDialog setNoListener(OnNoClickListener noListener) {
        this.noListener = noListener;
        return this;
    }

    public ExitAppDialog setYesListener(OnYesClickListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    /**
     * Must be set before the dialog is shown if the show animation should play, because onStart
     * reads this flag.
     */
    public ExitAppDialog setAnimateOnDismiss(boolean isAnimate) {
        this.animateOnDismiss = isAnimate;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // dialogLayout is a static view on EighthDesignActivity. Any exception while hiding it
            // is printed and swallowed, so the dialog still closes.
            EighthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startExitAnimation(animateOnDismiss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        setClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the dialog is shown, after onCreate has set contentView.
        startEnterAnimation(animateOnDismiss);
    }

    // Interfaces
    public interface OnNoClickListener {
        /**
         * Receives the dialog, so the listener can dismiss it or act on it.
         */
        void onNoClick(ExitAppDialog generatesdialog);
    }

    public interface OnYesClickListener {
        /**
         * Like the no callback, it receives the dialog; closing it is up to the implementation.
         */
        void onYesClick(ExitAppDialog generatesdialog);
    }


}
