/*
 * Shows an exit confirmation dialog with yes, no and cancel controls and three promoted apps, each
 * opening its market page when tapped. The constructor reads the app list and screen width (it
 * needs an Activity context), then onCreate builds the view before binding the yes/no handlers,
 * and onStart may play the enter animation. One flag, animateOnDismiss, decides whether the
 * content plays the enter animation on start and the exit animation on dismiss. On dismiss, a
 * static layout on FourteenthDesignActivity is hidden; then the dialog closes at once, or after
 * the exit animation, whose end listener closes it.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class ExitDialog extends Dialog {

    /**
     * Every image here gets its bitmap in buildView; the numbered backImage, popularImage and
     * appName views belong to the three promoted-app slots.
     */
    ImageView backImage, yesImage, noImage, cancelImage, backImage1, backImage2, backImage3,
            popularImage1, popularImage2, popularImage3;
    TextView appName1, appName2, appName3;
    LinearLayout buttonsLayout, ad1Layout, ad2Layout, ad3Layout, menuLayout;
    public Context context;

    Display display;

    int screenWidth, screenHeight;
    /**
     * allAds holds the repository apps, possibly padded; ads is the list the slots read, and is
     * assigned by reference to either allAds or AppHelper.installedApps, not copied.
     */
    ArrayList<AppItem> allAds, ads;
    AppRepository adRepository;

    private ExitDialog.YesClickListener yesListener;
    private ExitDialog.NoClickListener noListener;

    /**
     * Both animations are loaded once in the constructor and reused for every show and dismiss.
     */
    private AnimationSet exitAnimation;
    private AnimationSet enterAnimation;

    /**
     * Stays null until buildView runs, and both animation paths start on it, so they rely on
     * onCreate having run first.
     */
    private View contentView;
    /**
     * Defaults to false, so without setAnimateOnDismiss(true) the dialog neither animates in nor
     * out.
     */
    private boolean animateOnDismiss;

    /**
     * The context must be an Activity, because the display lookup in the two-argument constructor
     * casts it. Screen size is captured once there and is not refreshed on rotation.
     */
    public ExitDialog(Context context) {
        // The theme passed here is 0, but the two-argument constructor ignores its themeResId
        // anyway.
        this(context, 0);
    }

    public ExitDialog(Context context, int themeResId) {
        // themeResId is not forwarded; every instance uses the color_dialog style.
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        // getContext() is usable here because super has already stored the context.
        initAnimations();
        allAds = new ArrayList<>();
        adRepository = new AppRepository(context);
        // The repository is read only once, so apps added later do not appear in an already built
        // dialog.
        allAds.addAll(adRepository.getApps());


        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Pixel size of the default display; the layout math below uses only screenWidth.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void initAnimations() {
        enterAnimation = AnimationFactory.loadEnterAnimation(getContext());
        exitAnimation = AnimationFactory.loadExitAnimation(getContext());
    }

    /**
     * Inflates the layout, sizes the window, binds the exit listener, picks the app list, looks up
     * views, applies layout sizing and fills images, names and click handlers for the three slots.
     */
    private void buildView() {
        View root = View.inflate(getContext(), AppResources.LayoutIds.fourteenth_design_dialog, null);
        setContentView(root);
        setDialogWidth();
        bindExitAnimation();


        // The content frame wraps the inflated root, so animating it moves the whole dialog
        // content at once.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);


        // A list shorter than four goes to AppHelper.repeatApps with a target of 4; the slots
        // below read indexes 0, 1 and 2, so the chosen list must hold at least three entries.
        if (allAds.size() < 4) {
            allAds = AppHelper.repeatApps(4, allAds);
        }
        // The installed-apps list is preferred once it has four or more entries; because ads then
        // refers to that same list, changes to AppHelper.installedApps show through to the click
        // handlers.
        if (AppHelper.installedApps.size() >= 4) {
            ads = new ArrayList<>();
            ads = AppHelper.installedApps;
        } else {
            ads = new ArrayList<>();
            ads = allAds;
        }

        // Views are found by ids from AppResources in the inflated root; an id absent from the
        // layout yields null and fails at its first use below.
        backImage = (ImageView) root.findViewById(AppResources.ViewIds.imgDBack);
        cancelImage = (ImageView) root.findViewById(AppResources.ViewIds.cancel);
        buttonsLayout = (LinearLayout) root.findViewById(AppResources.ViewIds.LL_Buttons);
        yesImage = (ImageView) root.findViewById(AppResources.ViewIds.imgYes);
        noImage = (ImageView) root.findViewById(AppResources.ViewIds.imgNo);

        backImage1 = (ImageView) root.findViewById(AppResources.ViewIds.ImgBack1);
        backImage2 = (ImageView) root.findViewById(AppResources.ViewIds.ImgBack2);
        backImage3 = (ImageView) root.findViewById(AppResources.ViewIds.ImgBack3);

        popularImage1 = (ImageView) root.findViewById(AppResources.ViewIds.ImgPopularTheme1);
        popularImage2 = (ImageView) root.findViewById(AppResources.ViewIds.ImgPopularTheme2);
        popularImage3 = (ImageView) root.findViewById(AppResources.ViewIds.ImgPopularTheme3);

        ad1Layout = (LinearLayout) root.findViewById(AppResources.ViewIds.LL_AD1);
        ad2Layout = (LinearLayout) root.findViewById(AppResources.ViewIds.LL_AD2);
        ad3Layout = (LinearLayout) root.findViewById(AppResources.ViewIds.LL_AD3);

        appName1 = (TextView) root.findViewById(AppResources.ViewIds.txtAppName1);
        appName2 = (TextView) root.findViewById(AppResources.ViewIds.txtAppName2);
        appName3 = (TextView) root.findViewById(AppResources.ViewIds.txtAppName3);

        menuLayout = (LinearLayout) root.findViewById(AppResources.ViewIds.LL_Menu);

        // These three views are local because they only receive a bitmap and are not touched
        // again.
        ImageView img1 = (ImageView) root.findViewById(AppResources.ViewIds.ImgView1);
        ImageView img2 = (ImageView) root.findViewById(AppResources.ViewIds.ImgView2);
        ImageView img3 = (ImageView) root.findViewById(AppResources.ViewIds.ImgView3);

        // Must follow the lookups above, since it sets layout params on cancelImage, backImage,
        // buttonsLayout and menuLayout.
        applyResponsiveLayout();

        // Bitmaps come from the d14 asset folder; yes and no share one file, as do the three back
        // frames and the three img views.
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/5.webp"));
        cancelImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/4.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/6.webp"));
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/6.webp"));
        backImage1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/2.webp"));
        backImage2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/2.webp"));
        backImage3.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/2.webp"));
        img1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/7.webp"));
        img2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/7.webp"));
        img3.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d14/7.webp"));


        // Goes through the overridden dismiss, so cancel also hides the activity layout and
        // honours the animation flag.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        appName1.setText(ads.get(0).getAppName());

        // When the entry's image path is empty the icon path is loaded instead; either way the URL
        // is AppHelper.serverUrl followed by that path, and ad1 is shown while loading and on
        // failure.
        if (ads.get(0).getImage().equals(""))
            Glide.with(context)
                    .asBitmap()
                    .load(AppHelper.serverUrl + ads.get(0).getIcon())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1))
                    .into(popularImage1);
        else
            Glide.with(context)
                    .asBitmap()
                    .load(AppHelper.serverUrl + ads.get(0).getImage())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1))
                    .into(popularImage1);

        // Second slot, filled the same way from index 1.
        appName2.setText(ads.get(1).getAppName());

        if (ads.get(1).getImage().equals(""))
            Glide.with(context)
                    .asBitmap()
                    .load(AppHelper.serverUrl + ads.get(1).getIcon())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1))
                    .into(popularImage2);
        else
            Glide.with(context)
                    .asBitmap()
                    .load(AppHelper.serverUrl + ads.get(1).getImage())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1))
                    .into(popularImage2);

        // Third slot, filled the same way from index 2.
        appName3.setText(ads.get(2).getAppName());

        if (ads.get(2).getImage().equals(""))
            Glide.with(context)
                    .asBitmap()
                    .load(AppHelper.serverUrl + ads.get(2).getIcon())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1))
                    .into(popularImage3);
        else
            Glide.with(context)
                    .asBitmap()
                    .load(AppHelper.serverUrl + ads.get(2).getImage())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1))
                    .into(popularImage3);

        // Each handler reads ads at click time with a fixed index, records the download for that
        // app's id and package, then opens its market page.
        ad1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(ads.get(0).getId(), ads.get(0).getPackageName(), context).
                        execute();
                AppHelper.openMarketApp(context, ads.get(0).getPackageName());
            }
        });
        ad2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(ads.get(1).getId(), ads.get(1).getPackageName(), context).
                        execute();
                AppHelper.openMarketApp(context, ads.get(1).getPackageName());
            }
        });
        ad3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(ads.get(2).getId(), ads.get(2).getPackageName(), context).
                        execute();
                AppHelper.openMarketApp(context, ads.get(2).getPackageName());
            }
        });
    }

    /**
     * Called from onStart with animateOnDismiss, so the enter animation only runs when the dismiss
     * animation is enabled too.
     */
    private void startEnterAnimation(boolean show) {
        if (show) {
            contentView.startAnimation(enterAnimation);
        }
    }

    // Sizes and positions the dialog parts relative to the screen width, per density bucket
    private void applyResponsiveLayout() {
        // density is a scale factor; 2.625 skips the first two branches and lands in the third,
        // since that one has no upper bound. A value below 1.0 matches no branch and keeps the
        // sizes from the layout file.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dpi = metrics.density;

        if (dpi >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // Every branch applies the same values. With screenWidth 1080, integer division gives:
            // cancel 86 px square at x 885, y 162; back image 918 wide; buttons 648 wide with top
            // margin -64; menu y 572.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((screenWidth * 8) / 100, (screenWidth * 8) / 100);
            cancelImage.setLayoutParams(relativeParams);
            cancelImage.setY((screenWidth * 15) / 100);
            cancelImage.setX((screenWidth * 82) / 100);
            // Padding is 10 raw pixels, not scaled by density.
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams((screenWidth * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            backImage.setLayoutParams(relativeParams1);
            // Lets the height follow the bitmap's aspect ratio at the fixed width, since the
            // height is WRAP_CONTENT.
            backImage.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((screenWidth * 60) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            // The negative margin moves the buttons row up by 6% of the screen width.
            linearParams.topMargin = -((screenWidth * 6) / 100);
            buttonsLayout.setLayoutParams(linearParams);

            menuLayout.setY((screenWidth * 53) / 100);
        } else if ((dpi >= 3.0) && (dpi < 4.0)) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((screenWidth * 8) / 100, (screenWidth * 8) / 100);
            cancelImage.setLayoutParams(relativeParams);
            cancelImage.setY((screenWidth * 15) / 100);
            cancelImage.setX((screenWidth * 82) / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams((screenWidth * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            backImage.setLayoutParams(relativeParams1);
            backImage.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((screenWidth * 60) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            linearParams.topMargin = -((screenWidth * 6) / 100);
            buttonsLayout.setLayoutParams(linearParams);

            menuLayout.setY((screenWidth * 53) / 100);

        } else if ((dpi >= 2.0)) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((screenWidth * 8) / 100, (screenWidth * 8) / 100);
            cancelImage.setLayoutParams(relativeParams);
            cancelImage.setY((screenWidth * 15) / 100);
            cancelImage.setX((screenWidth * 82) / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams((screenWidth * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            backImage.setLayoutParams(relativeParams1);
            backImage.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((screenWidth * 60) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            linearParams.topMargin = -((screenWidth * 6) / 100);
            buttonsLayout.setLayoutParams(linearParams);


            menuLayout.setY((screenWidth * 53) / 100);
        } else if ((dpi >= 1.5) && (dpi < 2.0)) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((screenWidth * 8) / 100, (screenWidth * 8) / 100);
            cancelImage.setLayoutParams(relativeParams);
            cancelImage.setY((screenWidth * 15) / 100);
            cancelImage.setX((screenWidth * 82) / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams((screenWidth * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            backImage.setLayoutParams(relativeParams1);
            backImage.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((screenWidth * 60) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            linearParams.topMargin = -((screenWidth * 6) / 100);
            buttonsLayout.setLayoutParams(linearParams);

            menuLayout.setY((screenWidth * 53) / 100);

        } else if ((dpi >= 1.0) && (dpi < 1.5)) {

            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((screenWidth * 8) / 100, (screenWidth * 8) / 100);
            cancelImage.setLayoutParams(relativeParams);
            cancelImage.setY((screenWidth * 15) / 100);
            cancelImage.setX((screenWidth * 82) / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams((screenWidth * 85) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            backImage.setLayoutParams(relativeParams1);
            backImage.setAdjustViewBounds(true);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((screenWidth * 60) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.gravity = Gravity.CENTER;
            linearParams.topMargin = -((screenWidth * 6) / 100);
            buttonsLayout.setLayoutParams(linearParams);

            menuLayout.setY((screenWidth * 53) / 100);
        }
    }

    /**
     * With animation on, nothing closes here; the exit animation's end listener does it, so the
     * dialog stays visible while it plays.
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(exitAnimation);
        } else {
            // Calls Dialog.dismiss directly, so the overridden dismiss is not entered again.
            super.dismiss();
        }
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Uses 99% of the screen width reported by ScreenUtils; the window height is left as it
        // is.
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Setting the listener replaces any earlier one, so the second call from bindClickListeners
     * leaves just one listener attached.
     */
    private void bindExitAnimation() {
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting queues the close on the view's message queue, so the window is not
                // removed while the animation callback is still running.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDirectly();
                    }
                });
            }
        });
    }

    /**
     * Skips the overridden dismiss; calling it here would start the exit animation again rather
     * than closing.
     */
    private void dismissDirectly() {
        super.dismiss();
    }

    /**
     * Yes and no do not close the dialog themselves; a tap with no listener set does nothing, and
     * the callback decides what follows.
     */
    private void bindClickListeners() {

        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick(ExitDialog.this);
                }
            }
        });

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(ExitDialog.this);
                }
            }
        });

        bindExitAnimation();
    }

    /**
     * Set no button click listener
     */
    public ExitDialog setNoListener(ExitDialog.NoClickListener onNoClickListener) {
        // The click handler reads this field at click time, so the listener can be set before or
        // after the dialog is shown; the same holds for setYesListener.
        noListener = onNoClickListener;
        return this;
    }

    /**
     * Set yes button click listener
     */
    public ExitDialog setYesListener(ExitDialog.YesClickListener onYesClickListener) {
        yesListener = onYesClickListener;
        return this;
    }

    /**
     * Whether the dialog animates when shown and when dismissed
     */
    public ExitDialog setAnimateOnDismiss(boolean animateOnDismiss) {
        // Read in onStart and in dismiss, so it must be set before show for the enter animation to
        // run.
        this.animateOnDismiss = animateOnDismiss;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Hides a static layout on the activity; any exception, such as that field not being
            // set yet, is printed and dismissal still goes on.
            FourteenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(animateOnDismiss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildView must run first because bindClickListeners uses yesImage and noImage, which it
        // assigns.
        buildView();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so contentView is set when the enter animation starts.
        startEnterAnimation(animateOnDismiss);
    }


    /**
     * Callbacks receive the dialog so the caller can dismiss it or act on it.
     */
    public interface NoClickListener {
        void onNoClick(ExitDialog dialog);
    }

    public interface YesClickListener {
        void onYesClick(ExitDialog dialog);
    }
}
