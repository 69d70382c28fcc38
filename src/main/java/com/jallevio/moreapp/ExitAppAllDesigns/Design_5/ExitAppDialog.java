/*
 * Shows an exit prompt dialog that features one promoted app, with yes, no, cancel and install
 * buttons. The constructor loads the show and hide animations and the app list, and records the
 * display's pixel size. onCreate inflates the layout, sizes views as percentages of screen width
 * for the device density, picks a shuffled app to feature and wires the clicks, then onStart plays
 * the enter animation. Dismissing hides a layout on FifthDesignActivity and then either plays the
 * hide animation, whose end closes the window, or closes it at once. Callers chain setYesListener,
 * setNoListener and setAnimated before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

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
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ExitAppDialog extends Dialog {
    /**
     * Called when the yes image is tapped; the dialog does not close itself, so the callback
     * receives the dialog to dismiss it or act on it.
     */
    public interface YesListener {
        void onChoice(ExitAppDialog dialog);
    }

    public interface NoListener {
        void onChoice(ExitAppDialog dialog);
    }

    /**
     * View references stay null until setupViews runs in onCreate, so nothing may touch them from
     * the constructor or before show().
     */
    TextView appNameText;
    TextView appDescText;
    ImageView cancelImage;
    /**
     * Apps from the repository, copied into apps once per dialog in the constructor.
     */
    AppRepository appProvider;
    public Context context;
    /**
     * Candidate apps to feature; setupViews may replace it with a padded list of at least three.
     */
    ArrayList<AppItem> apps;
    /**
     * The window's content frame, android.R.id.content, so the show and hide animations move the
     * whole dialog body rather than one child.
     */
    private View rootView;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    /**
     * Read at onStart and at dismiss, so setAnimated must be called before show() to affect the
     * enter animation.
     */
    private boolean animated;

    private NoListener noListener;
    private YesListener yesListener;
    ImageView backImage;
    ImageView yesImage;
    ImageView noImage;
    ImageView installImage;
    ImageView earthImage;
    Display display;
    /**
     * Pixel size of the default display, taken once in the constructor; applyDensityLayout scales
     * everything from width.
     */
    int width, height;
    LinearLayout llMenu, llButtons;
    /**
     * The list whose first element is featured; after setupViews it may be the same list object as
     * AppHelper.installedApps rather than a copy.
     */
    ArrayList<AppItem> shuffledApps;

    /**
     * Hands on to the two-argument constructor, which fills apps and the pixel width and height
     * that setupViews and applyDensityLayout depend on. The context must be an Activity, or the
     * cast fails.
     */
    public ExitAppDialog(Context context) {
        this(context, 0);
    }

    public ExitAppDialog(Context context, int themeResId) {
        super(context, AppResources.style.color_dialog);
        this.context = context;
        // Animations are built here, before onCreate, because attachExitListener in setupViews
        // sets a listener on hideAnimation and would fail on null.
        loadAnimations();
        apps = new ArrayList<>();
        appProvider = new AppRepository(context);
        apps.addAll(appProvider.getApps());
        // The cast requires an Activity context; any other Context throws ClassCastException here,
        // before the dialog is shown.
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    private void loadAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }

    private void setupViews() {
        View contentView = View.inflate(getContext(), AppResources.layout.fifth_design_dialog, null);
        // The content view must be set before the window width is changed and before the decor
        // view is searched for android.R.id.content.
        setContentView(contentView);

        setDialogWidth();
        attachExitListener();

        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage = (ImageView) contentView.findViewById(AppResources.id.imgDBack);
        cancelImage = (ImageView) contentView.findViewById(AppResources.id.cancel);
        yesImage = (ImageView) contentView.findViewById(AppResources.id.imgYes);
        noImage = (ImageView) contentView.findViewById(AppResources.id.imgNo);
        llButtons = (LinearLayout) contentView.findViewById(AppResources.id.LL_Buttons);
        appNameText = (TextView) contentView.findViewById(AppResources.id.txtAppName);


        appDescText = (TextView) contentView.findViewById(AppResources.id.txtAppDesc);
        installImage = (ImageView) contentView.findViewById(AppResources.id.imgInstall);
        earthImage = (ImageView) contentView.findViewById(AppResources.id.imgEarth);
        // A marquee only scrolls while the TextView is selected, hence setSelected(true) right
        // after.
        appDescText.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
        appDescText.setSelected(true);
        llMenu = (LinearLayout) contentView.findViewById(AppResources.id.LL_Menu);

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d5/d_back.webp"));
        // Runs after every findViewById above, because it sets layout params on cancelImage,
        // llButtons, llMenu, earthImage and the other views.
        applyDensityLayout();
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d5/04.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d5/03.webp"));
        cancelImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d5/01.webp"));
        installImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d5/02.webp"));
        earthImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d5/d_earth.webp"));
        // The earth image starts spinning as soon as the views are built, independent of the enter
        // animation.
        Animation animation = AnimationUtils.loadAnimation(context, AppResources.anim.exit_rotaion);
        earthImage.startAnimation(animation);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss(), so the activity layout is hidden and the
                // exit animation rule applies.
                dismiss();
            }
        });
        // repeatApps pads the list to three entries when fewer are available.
        if (apps.size() < 3) {
            apps = AppHelper.repeatApps(3, apps);
        }
        // With more than three installed apps the featured list is AppHelper.installedApps itself;
        // the fresh ArrayList is replaced at once, so the shuffle below reorders that shared list
        // in place. Otherwise the local apps list is used and shuffled.
        if (AppHelper.installedApps.size() > 3) {
            shuffledApps = new ArrayList<>();
            shuffledApps = AppHelper.installedApps;
        } else {
            shuffledApps = new ArrayList<>();
            shuffledApps = apps;
        }
        Collections.shuffle(shuffledApps);
        // Only element 0 is shown; an empty list would throw IndexOutOfBoundsException here.
        appNameText.setText(shuffledApps.get(0).getName());
        appDescText.setText(shuffledApps.get(0).getDescription());
        installImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, so the app recorded and the one opened in the
                // store are both whatever sits at index 0 then.
                new AppHelper.RecordDownloadTask(
                        shuffledApps.get(0).getId(),
                        shuffledApps.get(0).getPackageName(),
                        context
                ).execute();
                AppHelper.openMarketApp(context, shuffledApps.get(0).getPackageName());
            }
        });
    }

    /**
     * No-op when anim is false; the dialog then appears without motion.
     */
    private void playEnterAnimation(boolean anim) {
        if (anim)
            rootView.startAnimation(showAnimation);
    }

    /**
     * Picks layout params by display density, with every size a percentage of the pixel width. For
     * width 1080: cancel 86px square at x 810, y 237; buttons row 756 wide at y 972; menu 810 wide
     * at y 410; earth 270 square with top margin 86.
     */
    private void applyDensityLayout() {


        // Density 4.0 and above falls into the first branch, 3.0 to below 4.0 into the second, and
        // so on down; below 1.0 nothing is changed.
        double d = context.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams cancelImageParams, earthImageLayoutParams, llButtonParams, llMenuParams;

        if (d >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Integer arithmetic truncates: width 1080 gives 1080*8/100 = 86, not 86.4.
            cancelImageParams = new RelativeLayout.LayoutParams(this.width * 8 / 100, this.width * 8 / 100);
            cancelImage.setLayoutParams(cancelImageParams);
            cancelImage.setY(this.width * 22 / 100);
            cancelImage.setX(this.width * 75 / 100);
            cancelImage.setPadding(15, 15, 15, 15);

            // Only density 3.0 and above resize the yes and no images; one params object, a
            // FrameLayout type, is shared by both, so each is expected to sit in a FrameLayout.
            FrameLayout.LayoutParams yesbuttonLayoutParams = new FrameLayout.LayoutParams(this.width * 25 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesbuttonLayoutParams.gravity = Gravity.CENTER;
            noImage.setLayoutParams(yesbuttonLayoutParams);
            yesImage.setLayoutParams(yesbuttonLayoutParams);

            // With adjustViewBounds the images keep their aspect ratio while their width is fixed
            // and height wraps.
            noImage.setAdjustViewBounds(true);
            yesImage.setAdjustViewBounds(true);

            // Fixed width plus CENTER_HORIZONTAL centres the row; setY then places it at 90
            // percent of the width measured down from the top.
            llButtonParams = new RelativeLayout.LayoutParams(this.width * 70 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llButtons.setLayoutParams(llButtonParams);
            llButtons.setY(this.width * 90 / 100);
            llMenuParams = new RelativeLayout.LayoutParams(this.width * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llMenuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llMenu.setLayoutParams(llMenuParams);
            llMenu.setY(this.width * 38 / 100);

            earthImageLayoutParams = new RelativeLayout.LayoutParams(this.width * 25 / 100, this.width * 25 / 100);

        } else if (d >= 3.0 && d < 4.0) {
            Log.e("D ", "xxhdpi");
            cancelImageParams = new RelativeLayout.LayoutParams(this.width * 8 / 100, this.width * 8 / 100);
            cancelImage.setLayoutParams(cancelImageParams);
            cancelImage.setY(this.width * 22 / 100);
            cancelImage.setX(this.width * 75 / 100);
            cancelImage.setPadding(15, 15, 15, 15);

            FrameLayout.LayoutParams yesbuttonLayoutParams = new FrameLayout.LayoutParams(this.width * 25 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesbuttonLayoutParams.gravity = Gravity.CENTER;
            noImage.setLayoutParams(yesbuttonLayoutParams);
            yesImage.setLayoutParams(yesbuttonLayoutParams);

            noImage.setAdjustViewBounds(true);
            yesImage.setAdjustViewBounds(true);

            llButtonParams = new RelativeLayout.LayoutParams(this.width * 70 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llButtons.setLayoutParams(llButtonParams);
            llButtons.setY(this.width * 90 / 100);
            llMenuParams = new RelativeLayout.LayoutParams(this.width * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llMenuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llMenu.setLayoutParams(llMenuParams);
            llMenu.setY(this.width * 38 / 100);

            earthImageLayoutParams = new RelativeLayout.LayoutParams(this.width * 25 / 100, this.width * 25 / 100);

        } else if (d >= 2.0) {
            Log.e("D ", "xhdpi");

            // Densities 2.0 to below 3.0 use the same sizes as above but smaller padding and leave
            // the yes and no images at their layout sizes.
            cancelImageParams = new RelativeLayout.LayoutParams(this.width * 8 / 100, this.width * 8 / 100);
            cancelImage.setLayoutParams(cancelImageParams);
            cancelImage.setY(this.width * 22 / 100);
            cancelImage.setX(this.width * 75 / 100);
            cancelImage.setPadding(10, 10, 10, 10);
            llButtonParams = new RelativeLayout.LayoutParams(this.width * 70 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llButtons.setLayoutParams(llButtonParams);
            llButtons.setY(this.width * 90 / 100);
            llMenuParams = new RelativeLayout.LayoutParams(this.width * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llMenuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llMenu.setLayoutParams(llMenuParams);
            llMenu.setY(this.width * 38 / 100);

            earthImageLayoutParams = new RelativeLayout.LayoutParams(this.width * 25 / 100, this.width * 25 / 100);

        } else if (d >= 1.5 && d < 2.0) {
            // hdpi = 1.5x
            Log.e("D ", "hdpi");

            cancelImageParams = new RelativeLayout.LayoutParams(this.width * 8 / 100, this.width * 8 / 100);
            cancelImage.setLayoutParams(cancelImageParams);
            cancelImage.setY(this.width * 22 / 100);
            cancelImage.setX(this.width * 75 / 100);
            cancelImage.setPadding(10, 10, 10, 10);
            llButtonParams = new RelativeLayout.LayoutParams(this.width * 70 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llButtons.setLayoutParams(llButtonParams);
            llButtons.setY(this.width * 90 / 100);
            llMenuParams = new RelativeLayout.LayoutParams(this.width * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llMenuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llMenu.setLayoutParams(llMenuParams);
            llMenu.setY(this.width * 38 / 100);

            earthImageLayoutParams = new RelativeLayout.LayoutParams(this.width * 25 / 100, this.width * 25 / 100);

        } else if (d >= 1.0 && d < 1.5) {
            // mdpi = 1.0x
            Log.e("D ", "mdpi");
            // For densities 1.0 to below 1.5 the menu is 70 percent wide instead of 75, and the
            // install image is sized here; this branch finishes the earth image itself and
            // returns, so the shared code below is skipped.
            cancelImageParams = new RelativeLayout.LayoutParams(this.width * 8 / 100, this.width * 8 / 100);
            cancelImage.setLayoutParams(cancelImageParams);
            cancelImage.setY(this.width * 22 / 100);
            cancelImage.setX(this.width * 75 / 100);
            cancelImage.setPadding(10, 10, 10, 10);
            llButtonParams = new RelativeLayout.LayoutParams(this.width * 70 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llButtons.setLayoutParams(llButtonParams);
            llButtons.setY(this.width * 90 / 100);
            llMenuParams = new RelativeLayout.LayoutParams(this.width * 70 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llMenuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            llMenu.setLayoutParams(llMenuParams);
            llMenu.setY(this.width * 38 / 100);

            earthImageLayoutParams = new RelativeLayout.LayoutParams(this.width * 25 / 100, this.width * 25 / 100);
            earthImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            earthImageLayoutParams.topMargin = this.width * 8 / 100;
            earthImage.setLayoutParams(earthImageLayoutParams);

            // LinearLayout params mean the install image's parent is expected to be a
            // LinearLayout; at width 720 it becomes 288px wide.
            LinearLayout.LayoutParams installParams = new LinearLayout.LayoutParams(this.width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            installParams.gravity = Gravity.CENTER;
            installImage.setLayoutParams(installParams);
            installImage.setAdjustViewBounds(true);
            return;
        } else {
            // densities below mdpi keep the layout's defaults
            return;
        }

        // Reached only from the branches for density 1.5 and above, which all build
        // earthImageLayoutParams but do not apply it.
        earthImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        earthImageLayoutParams.topMargin = this.width * 8 / 100;
        earthImage.setLayoutParams(earthImageLayoutParams);

    }

    /**
     * With anim true the window stays open until the hide animation ends and its listener calls
     * finishDismiss; otherwise Dialog.dismiss runs at once.
     */
    private void playExitAnimation(boolean anim) {
        if (anim)
            rootView.startAnimation(hideAnimation);
        else
            super.dismiss();
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 99 percent of the screen's x size, cast down: 1080 gives 1069.
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99D);
        getWindow().setAttributes(params);
    }

    /**
     * Called from both setupViews and bindListeners; each call sets a new listener on the same
     * hideAnimation, and the later one is kept.
     */
    private void attachExitListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers closing until after the animation callback returns, so the window
                // is not removed while the animation framework is still delivering this callback.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        finishDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly, skipping this class's dismiss override so the exit animation
     * is not started again and the activity layout is not touched twice.
     */
    private void finishDismiss() {
        super.dismiss();

    }

    private void bindListeners() {
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing; listeners are read at click time, so
                // they may be set after show().
                if (yesListener != null)
                    yesListener.onChoice(ExitAppDialog.this);
            }
        });

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null)
                    noListener.onChoice(ExitAppDialog.this);
            }
        });

        attachExitListener();
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public ExitAppDialog setNoListener(NoListener listener) {
        noListener = listener;
        return this;
    }

    public ExitAppDialog setYesListener(YesListener listener) {
        yesListener = listener;
        return this;
    }

    /**
     * Must be set before show() for the enter animation and before dismiss() for the exit
     * animation; the default false closes at once.
     */
    public ExitAppDialog setAnimated(boolean anim) {
        animated = anim;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Hides a static view held by FifthDesignActivity; any exception, such as that field
            // being null, is printed and ignored so the dialog still closes.
            FifthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playExitAnimation(animated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must run before bindListeners, which sets click listeners on yesImage and
        // noImage found there.
        super.onCreate(savedInstanceState);
        setupViews();
        bindListeners();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each show, so the enter animation replays every time the dialog is shown
        // again.
        playEnterAnimation(animated);
    }
}
