/*
 * Shows the sixth design's exit dialog: a wide dialog with three promoted-app cards, yes and no
 * buttons and a cancel button, drawn from bundled asset images and placed in pixels scaled from
 * the screen width. The constructor reads the app list and the screen size. onCreate runs at the
 * first show: it inflates the layout, places views through adjustLayout, fills the cards from a
 * shuffled list and wires the clicks. onStart then plays the show animation when animated is set.
 * Yes and no only call the listeners the caller set, and closing goes through dismiss, which hides
 * SixthDesignActivity's static overlay and, when animated, waits for the hide animation to end.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ExitDialog extends Dialog {

    /**
     * Played on contentView from onStart when animated is true; it is built once in the
     * constructor and reused for every show.
     */
    private AnimationSet showAnimation;

    private OnNoClickListener noListener;
    private OnYesClickListener yesListener;
    /**
     * False until setAnimated is called; onStart and dismiss both read it, so it must be set
     * before show to affect the opening.
     */
    private boolean animated;
    /**
     * When this animation ends, the listener from setHideAnimationListener does the real close.
     */
    private AnimationSet hideAnimation;
    /**
     * The window's content frame, which both animations move; it can only be looked up after
     * setContentView in initViews.
     */
    private View contentView;
    /**
     * The constructor's context, kept apart from getContext(); the Activity cast, adjustLayout and
     * the card clicks use it.
     */
    public Context context;
    /**
     * Repository apps for this dialog; initViews may replace it when it holds fewer than three
     * entries.
     */
    ArrayList<AppItem> apps;
    /**
     * Card n shows and opens entry n - 1 of this list, so it needs at least three entries.
     */
    ArrayList<AppItem> shuffledApps;
    AppRepository repository;
    Display display;
    ImageView yesButton, noButton, cancelButton, backImage, appIcon1,appIcon2, appIcon3,  thankImage;

    TextView  appName1,appName2, appName3, appDesc1, appDesc2, appDesc3;
    LinearLayout buttonsLayout, card1, card2, card3, menuLayout;
    /**
     * Pixel size of the default display, read once in the constructor; adjustLayout scales every
     * view from screenWidth alone.
     */
    int screenWidth, screenHeight;

    /**
     * Called by the no button with this dialog; the listener decides whether to dismiss.
     */
    public interface OnNoClickListener {
        void onClick6(ExitDialog exitDialog);
    }

    /**
     * Called by the yes button with this dialog; the dialog does not close by itself.
     */
    public interface OnYesClickListener {
        void onClick7(ExitDialog exitDialog);
    }

    /**
     * The other constructor loads the animations, then the apps and screen size. context must be
     * an Activity, or the cast there throws ClassCastException. screenWidth is read there because
     * adjustLayout depends on it later, in onCreate.
     */
    public ExitDialog(Context context) {
        this(context, 0);
    }

    public ExitDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);

        this.context = context;
        initAnimations();
        apps = new ArrayList<>();
        repository = new AppRepository(this.context);
        // The repository's apps are added to a fresh list, so replacing or shuffling apps later
        // only changes this dialog's list.
        apps.addAll(repository.getAllApps());

        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void initAnimations() {
        // Both animations exist before any view does and are reused on every show and dismiss.
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }

    private void initViews() {

        View rootView = View.inflate(getContext(), AppResources.LayoutIds.sixth_design_dialog, null);
        // setContentView must come before setWindowWidth and the contentView lookup, because both
        // work on the window that now holds the layout.
        setContentView(rootView);
        setWindowWidth();
        setHideAnimationListener();

        // android.R.id.content holds the inflated layout, so animating it moves the whole dialog
        // body.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        backImage = (ImageView) rootView.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView) rootView.findViewById(AppResources.ViewIds.cancel);
        yesButton = (ImageView) rootView.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView) rootView.findViewById(AppResources.ViewIds.imgNo);
        thankImage = (ImageView) rootView.findViewById(AppResources.ViewIds.imgThank);
        appIcon1 = (ImageView) rootView.findViewById(AppResources.ViewIds.imgAppIcon1);
        appIcon2 = (ImageView) rootView.findViewById(AppResources.ViewIds.imgAppIcon2);
        appIcon3 = (ImageView) rootView.findViewById(AppResources.ViewIds.imgAppIcon3);
        buttonsLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.LL_Buttons);
        card1 = (LinearLayout) rootView.findViewById(AppResources.ViewIds.card_ad1);
        card2 = (LinearLayout) rootView.findViewById(AppResources.ViewIds.card_ad2);
        card3 = (LinearLayout) rootView.findViewById(AppResources.ViewIds.card_ad3);
        appName1 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppName1);
        appName2 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppName2);
        appName3 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppName3);
        appDesc1 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppDesc1);
        appDesc2 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppDesc2);
        appDesc3 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppDesc3);
        // A marquee only scrolls on a selected TextView, hence setSelected(true) on each
        // description.
        appDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc1.setSelected(true);
        appDesc2.setSelected(true);
        appDesc3.setSelected(true);
        menuLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.LL_Menu);


        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/5.webp"));
        appIcon1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/2.webp"));
        appIcon2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/3.webp"));
        appIcon3.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/4.webp"));

        // adjustLayout needs cancelButton, buttonsLayout and menuLayout, so it must run after they
        // are found.
        adjustLayout();

        noButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/7.webp"));
        yesButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/6.webp"));
        thankImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/8.webp"));
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d6/dialog/1.webp"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes through the overridden dismiss, so the overlay is hidden and the hide
                // animation plays when animated.
                dismiss();
            }
        });


        // The cards read indexes 0, 1 and 2, so a short repository list is swapped for repeatApps'
        // result before the fallback below can use it.
        if (apps.size() < 3)
            apps = AppHelper.repeatApps(3, apps);



        // installedApps is used only with more than three entries; with exactly three, the
        // repository list is used. shuffledApps is a copy of installedApps or apps itself, so
        // the shuffle reorders apps at most, never the shared list.
        if(AppHelper.installedApps.size()>3)
        {
            shuffledApps = new ArrayList<>();
            shuffledApps = new ArrayList<>(AppHelper.installedApps);
        }
        else
        {
            shuffledApps = new ArrayList<>();
            shuffledApps = apps;
        }

        // Each new dialog shuffles again, so each back press can show a different three apps.
        Collections.shuffle(shuffledApps);

        // Texts are set once here, while the card listeners read shuffledApps at click time; both
        // see the same order as long as the list is not changed.
        appName1.setText(shuffledApps.get(0).getAppName());
        appDesc1.setText(shuffledApps.get(0).getAppDesc());
        appName2.setText(shuffledApps.get(1).getAppName());
        appDesc2.setText(shuffledApps.get(1).getAppDesc());
        appName3.setText(shuffledApps.get(2).getAppName());
        appDesc3.setText(shuffledApps.get(2).getAppDesc());

        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts an AppHelper.RecordDownloadTask with the app's id and package, then opens
                // that package through openMarketApp; the dialog stays open.
                AppHelper.RecordDownloadTask downloadTask =
                        new AppHelper.RecordDownloadTask(shuffledApps.get(0).getAppId(),shuffledApps.get(0).getPackageName(), context);
                downloadTask.execute();
                AppHelper.openMarketApp(context,shuffledApps.get(0).getPackageName());
            }
        });

        // card2 and card3 repeat card1 for indexes 1 and 2.
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppHelper.RecordDownloadTask downloadTask =
                        new AppHelper.RecordDownloadTask(shuffledApps.get(1).getAppId(),shuffledApps.get(1).getPackageName(), context);
                downloadTask.execute();
                AppHelper.openMarketApp(context,shuffledApps.get(1).getPackageName());
            }
        });

        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppHelper.RecordDownloadTask downloadTask =
                        new AppHelper.RecordDownloadTask(shuffledApps.get(2).getAppId(),shuffledApps.get(2).getPackageName(), context);
                downloadTask.execute();
                AppHelper.openMarketApp(context,shuffledApps.get(2).getPackageName());
            }
        });


    }

    /**
     * Called from onStart, so it runs on every show; with animated false the content appears
     * without animation.
     */
    private void animateShow(boolean animated) {
        if (animated)
            contentView.startAnimation(showAnimation);
    }

    /**
     * Places the cancel button, the yes/no row and the menu in pixels scaled from screenWidth.
     * Every branch from density 1.0 upward sets the same values; below 1.0 the method returns and
     * the layout's own params stay. For a 1080 px width: cancel button 86 x 86 (86.4 cut by int
     * division) at x 810, y 162; button row 864 wide at y 1306; menu 788 wide at y 648.
     */
    private void adjustLayout() {

        // density is the display's scale factor, for example 3.0 at 480 dpi; here it only picks
        // the branch.
        double density = context.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");


            // Multiplying before dividing keeps precision in int math: 1080 * 8 / 100 gives 86,
            // while 1080 / 100 * 8 would give 80.
            RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelButton.setLayoutParams(cancelLayout);

            cancelButton.setY(screenWidth * 15 / 100);
            cancelButton.setX(screenWidth * 75 / 100);
            // Padding is in raw pixels and is not scaled, so on an 86 px button the image area is
            // 66 px.
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(screenWidth * 80 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // CENTER_HORIZONTAL centres the row in its RelativeLayout parent; setY then sets how
            // far down it is drawn.
            buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayout);

            buttonsLayout.setY(screenWidth * 121 / 100);

            RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 73 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            menuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuLayoutParams);

            menuLayout.setY(screenWidth * 60 / 100);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelButton.setLayoutParams(cancelLayout);

            cancelButton.setY(screenWidth * 15 / 100);
            cancelButton.setX(screenWidth * 75 / 100);
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(screenWidth * 80 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayout);

            buttonsLayout.setY(screenWidth * 121 / 100);

            RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 73 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            menuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuLayoutParams);

            menuLayout.setY(screenWidth * 60 / 100);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelButton.setLayoutParams(cancelLayout);

            cancelButton.setY(screenWidth * 15 / 100);
            cancelButton.setX(screenWidth * 75 / 100);
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(screenWidth * 80 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayout);

            buttonsLayout.setY(screenWidth * 121 / 100);

            RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 73 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            menuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuLayoutParams);

            menuLayout.setY(screenWidth * 60 / 100);


        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelButton.setLayoutParams(cancelLayout);

            cancelButton.setY(screenWidth * 15 / 100);
            cancelButton.setX(screenWidth * 75 / 100);
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(screenWidth * 80 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayout);

            buttonsLayout.setY(screenWidth * 121 / 100);

            RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 73 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            menuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuLayoutParams);

            menuLayout.setY(screenWidth * 60 / 100);


        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    screenWidth * 20 / 100);
            layoutParams2.gravity = Gravity.CENTER;


            RelativeLayout.LayoutParams cancelLayout = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelButton.setLayoutParams(cancelLayout);

            cancelButton.setY(screenWidth * 15 / 100);
            cancelButton.setX(screenWidth * 75 / 100);
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(screenWidth * 80 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayout);

            buttonsLayout.setY(screenWidth * 121 / 100);

            RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(screenWidth * 73 / 100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            menuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuLayoutParams);

            menuLayout.setY(screenWidth * 60 / 100);


        }

        else return;


    }

    /**
     * With animation, the close is left to the end of hideAnimation; without it, Dialog.dismiss is
     * called at once, bypassing this class's override.
     */
    private void animateDismiss(boolean animated) {
        if (animated)
            contentView.startAnimation(hideAnimation);
        else
            super.dismiss();
    }

    private void setWindowWidth() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 99% of the x size that ScreenUtils.getScreenSize returns, cast to int: 1080 gives 1069
        // (from 1069.2).
        attributes.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(attributes);
    }

    // The dialog is only really dismissed once the hide animation has finished.
    private void setHideAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to contentView runs the close on a later pass of the message loop, after
                // this animation callback has returned.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Calls Dialog.dismiss directly; calling this class's dismiss would start hideAnimation again
     * and loop, so the dialog would never close.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    /**
     * The listeners are read at click time, so setYesListener and setNoListener work before or
     * after show; with none set, a click does nothing.
     */
    private void setClickListeners() {

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (yesListener != null)
                    yesListener.onClick7(ExitDialog.this);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (noListener != null)
                    noListener.onClick6(ExitDialog.this);
            }
        });

        setHideAnimationListener();
    }

    /**
     * Returns this for chaining; passing null makes the no button do nothing.
     */
    public ExitDialog setNoListener(final OnNoClickListener noListener) {

        this.noListener = noListener;
        return this;
    }

    public ExitDialog setYesListener(final OnYesClickListener yesListener) {

        this.yesListener = yesListener;
        return this;
    }

    /**
     * Returns this for chaining; it takes effect at the next show or dismiss.
     */
    public ExitDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    @Override
    public void dismiss() {

        // dialogLayout is a static view of SixthDesignActivity; any exception here, such as a
        // NullPointerException when that screen never set it, is printed and closing goes on.
        try {
            SixthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        animateDismiss(animated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs once per dialog instance, before setClickListeners, which needs yesButton
        // and noButton.
        initViews();
        setClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each show, so the animation plays every time the dialog appears.
        animateShow(animated);
    }
}
