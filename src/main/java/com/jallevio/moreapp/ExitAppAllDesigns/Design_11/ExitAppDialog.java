/*
 * Shows a yes/no dialog that also promotes two apps as tappable cards. The constructor loads the
 * app list and the screen size. onCreate then inflates the layout, fills both cards from a list of
 * at least two entries, sizes views as fractions of screen width, and wires the clicks. Yes and no
 * taps only forward to the listeners given through the chained setters, while a card tap starts a
 * record task and calls AppHelper.openMarketApp. When animated is set, onStart plays the show
 * animation and dismiss plays the hide animation, whose end listener closes the window through
 * super.dismiss().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.dialog.AnimationFactory;
import com.jallevio.moreapp.dialog.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.provider.AppsProvider;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Callers chain setYesClickListener, setNoClickListener and setAnimated before show(). The
 * listener fields and the animated flag are read only at click, start and dismiss time, so they
 * can be set at any point before those events.
 */
public class ExitAppDialog extends Dialog {

    /**
     * View references are filled by initViews from the inflated layout and stay null until
     * onCreate has run.
     */
    ImageView backImage;
    ImageView yesImage, noImage;
    ImageView cancelButton;
    LinearLayout buttonsLayout, menuLayout, cardAd1, cardAd2;
    TextView appName1, appName2, appDesc1, appDesc2;
    ImageView appIcon1, appIcon2, installButton1, installButton2;


    private YesClickListener yesClickListener;
    private NoClickListener noClickListener;

    /**
     * Both are built once in the constructor by AnimationFactory; hideAnimation gets its end
     * listener in setupHideListener.
     */
    private AnimationSet showAnimation, hideAnimation;
    /**
     * The window's android.R.id.content view, which both animations run on; it is set in
     * initViews, so animated dismissal needs onCreate to have run first.
     */
    private View contentRoot;
    /**
     * Defaults to false, so without setAnimated(true) no show animation plays and dismiss closes
     * the window at once.
     */
    private boolean animated;

    public Context context;
    AppsProvider appsProvider;
    /**
     * apps holds the provider's entries; displayedApps is whichever list the two cards read,
     * chosen in initViews.
     */
    ArrayList<AppItem> apps,displayedApps;
    Display display;
    /**
     * Display size in pixels, read once at construction; all layout percentages in
     * adjustForDensity use screenWidth.
     */
    int screenHeight, screenWidth;

    /**
     * Hands on to the two-argument constructor, which loads the app list and reads the screen size
     * that initViews depends on. The context must be an Activity, or the cast there throws
     * ClassCastException.
     */
    public ExitAppDialog(Context context) {
        this(context, 0);
    }

    /**
     * themeResId is not passed on; the dialog always uses R.style.color_dialog.
     */
    public ExitAppDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.context = context;
        // getContext() works here because super() has already stored the context.
        initAnimations();
        apps = new ArrayList<>();
        appsProvider = new AppsProvider(this.context);
        // apps is a new list holding the provider's entries, so later reassignment of apps leaves
        // the provider's list alone.
        apps.addAll(appsProvider.getApps());
        // Casting to Activity is what ties this dialog to an Activity context.
        display = ((Activity)context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void initAnimations() {
        showAnimation = AnimationFactory.getInAnimation(getContext());
        hideAnimation = AnimationFactory.getOutAnimation(getContext());
    }

    /**
     * Runs from onCreate; it fills every view field and decides which two apps the cards show.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.eleventh_design_dialog, null);
        // setContentView must come first, since sizeWindow edits the window attributes and the
        // contentRoot lookup below needs the content view in place.
        setContentView(view);
        sizeWindow();
        setupHideListener();

        // Both cards read indexes 0 and 1, so with fewer than two entries apps is replaced by what
        // AppHelper.repeatApps(2, apps) returns.
        if(apps.size() < 2)
            apps = AppHelper.repeatApps(2,apps);

        // AppHelper.installedApps wins whenever it has at least two entries; otherwise the cards
        // fall back to apps.
        if(AppHelper.installedApps.size() >= 2){
            displayedApps = new ArrayList<>();
            // displayedApps now points at that same list object, so later changes to it are seen
            // by the card click handlers.
            displayedApps = AppHelper.installedApps;
        }else {
            displayedApps = new ArrayList<>();
            displayedApps = apps;
        }

        contentRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage = (ImageView) view.findViewById(R.id.imgDBack);
        cancelButton = (ImageView) view.findViewById(R.id.cancel);
        buttonsLayout = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        menuLayout = (LinearLayout) view.findViewById(R.id.LL_Menu);

        yesImage = (ImageView) view.findViewById(R.id.imgYes);
        noImage = (ImageView) view.findViewById(R.id.imgNo);


        appDesc1 = (TextView)view.findViewById(R.id.txtAppDesc1);
        appDesc2 = (TextView)view.findViewById(R.id.txtAppDesc2);
        appName1 = (TextView)view.findViewById(R.id.txtAppName1);
        appName2 = (TextView)view.findViewById(R.id.txtAppName2);
        appIcon1 = (ImageView)view.findViewById(R.id.imgAppIcon1);
        appIcon2 = (ImageView)view.findViewById(R.id.imgAppIcon2);
        installButton1 = (ImageView)view.findViewById(R.id.imgInstall1);
        installButton2 = (ImageView)view.findViewById(R.id.imgInstall2);
        cardAd1 = (LinearLayout)view.findViewById(R.id.card_ad1);
        cardAd2 = (LinearLayout)view.findViewById(R.id.card_ad2);

        // A TextView's marquee scrolls only while the view is selected, which the two
        // setSelected(true) calls below provide.
        appDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        appDesc1.setSelected(true);
        appDesc2.setSelected(true);

        // Must follow every lookup above, because it sets layout params on cancelButton,
        // backImage, menuLayout, buttonsLayout, yesImage and noImage.
        adjustForDensity();


        // Each bitmap is read from a fixed asset path through AppHelper.loadAssetBitmap; both
        // install buttons share one asset.
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d11/24.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d11/25.webp"));
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d11/26.webp"));
        installButton1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d11/27.webp"));
        installButton2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d11/27.webp"));

        // dismiss() here is the override below, so the cancel icon also hides the activity's
        // dialogLayout and honours animated.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        //Card Ad 1
        appName1.setText(displayedApps.get(0).getAppName());
        // displayedApps must hold at least two entries; an index past its end throws
        // IndexOutOfBoundsException while the cards are filled.
        appDesc1.setText(displayedApps.get(0).getDescription());
        // An empty icon path falls back to the alternative icon
        if(displayedApps.get(0).getIconPath().equals("")) {
            // The URL is AppHelper.serverUrl plus the path; ad1 shows while loading and again if
            // the load fails.
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + displayedApps.get(0).getFallbackIconPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(appIcon1);
        }else{
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + displayedApps.get(0).getIconPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(appIcon1);
        }

        //Card Ad 2
        appName2.setText(displayedApps.get(1).getAppName());
        appDesc2.setText(displayedApps.get(1).getDescription());
        // Same rule as card 1, applied to the second entry and appIcon2.
        if(displayedApps.get(1).getIconPath().equals("")) {
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + displayedApps.get(1).getFallbackIconPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(appIcon2);
        }else{
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + displayedApps.get(1).getIconPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(appIcon2);
        }


        cardAd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read at tap time. The task is started first, then openMarketApp is
                // called with the same package name.
                new AppHelper.RecordDownloadTask(displayedApps.get(0).getAppId(),displayedApps.get(0).getPackageName(), context).execute();
                AppHelper.openMarketApp(context, displayedApps.get(0).getPackageName());
            }
        });

        cardAd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors card 1 for entry 1.
                new AppHelper.RecordDownloadTask(displayedApps.get(1).getAppId(),displayedApps.get(1).getPackageName(), context).execute();
                AppHelper.openMarketApp(context, displayedApps.get(1).getPackageName());
            }
        });

    }

    /**
     * Called from onStart, so the show animation plays each time the dialog starts while animated
     * is true.
     */
    private void playShowAnimation(boolean animated) {
        if (animated) {
            contentRoot.startAnimation(showAnimation);
        }
    }

    /**
     * Sizes views from screenWidth in pixels. For example, at 1080 px: the cancel icon becomes
     * 108x108 and moves down by 64, the back image gets 54 px side margins, the menu is 918 wide,
     * and the yes and no icons are 129 wide.
     */
    private void adjustForDensity() {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double density  = metrics.density;



        // Every branch applies the same percentages, so the density only chooses the log tag.
        if (density >= 4){
            Log.e("D ","xxxhdpi");

            // Integer math truncates: 1080 * 6 / 100 is 64.8, which becomes 64.
            LinearLayout.LayoutParams layoutCancel = new LinearLayout.LayoutParams(screenWidth * 10 / 100
                    , screenWidth * 10 / 100);
            layoutCancel.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(layoutCancel);
            cancelButton.setY(screenWidth * 6 / 100);


            RelativeLayout.LayoutParams layoutBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
            ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBack.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutBack.leftMargin = screenWidth * 5 / 100;
            layoutBack.rightMargin = screenWidth * 5 / 100;
            backImage.setLayoutParams(layoutBack);


            RelativeLayout.LayoutParams layoutMenu = new RelativeLayout.LayoutParams(screenWidth * 85 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(layoutMenu);

            // setY places each view's visual top in pixels, and both offsets are taken from the
            // width rather than the height; at 1080 the menu goes to 702 and the buttons to 1231.
            buttonsLayout.setY(screenWidth * 114 / 100);
            menuLayout.setY(screenWidth * 65 / 100);

            // One params object is shared by yes and no, so both icons get the same 12% width.
            FrameLayout.LayoutParams layoutYes = new FrameLayout.LayoutParams(screenWidth * 12 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutYes.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(layoutYes);
            noImage.setLayoutParams(layoutYes);

            // adjustViewBounds lets the WRAP_CONTENT height follow the bitmap's aspect ratio at
            // the fixed width.
            yesImage.setAdjustViewBounds(true);
            noImage.setAdjustViewBounds(true);

        }
        else if (density < 4 && density >= 3){
            Log.e("D ","xxhdpi");

            LinearLayout.LayoutParams layoutCancel = new LinearLayout.LayoutParams(screenWidth * 10 / 100
                    , screenWidth * 10 / 100);
            layoutCancel.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(layoutCancel);
            cancelButton.setY(screenWidth * 6 / 100);


            RelativeLayout.LayoutParams layoutBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBack.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutBack.leftMargin = screenWidth * 5 / 100;
            layoutBack.rightMargin = screenWidth * 5 / 100;
            backImage.setLayoutParams(layoutBack);


            RelativeLayout.LayoutParams layoutMenu = new RelativeLayout.LayoutParams(screenWidth * 85 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(layoutMenu);

            buttonsLayout.setY(screenWidth * 114 / 100);
            menuLayout.setY(screenWidth * 65 / 100);

            FrameLayout.LayoutParams layoutYes = new FrameLayout.LayoutParams(screenWidth * 12 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutYes.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(layoutYes);
            noImage.setLayoutParams(layoutYes);

            yesImage.setAdjustViewBounds(true);
            noImage.setAdjustViewBounds(true);
        }
        else if (density >= 2){
            Log.e("D ","xhdpi");

            LinearLayout.LayoutParams layoutCancel = new LinearLayout.LayoutParams(screenWidth * 10 / 100
                    , screenWidth * 10 / 100);
            layoutCancel.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(layoutCancel);
            cancelButton.setY(screenWidth * 6 / 100);


            RelativeLayout.LayoutParams layoutBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBack.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutBack.leftMargin = screenWidth * 5 / 100;
            layoutBack.rightMargin = screenWidth * 5 / 100;
            backImage.setLayoutParams(layoutBack);


            RelativeLayout.LayoutParams layoutMenu = new RelativeLayout.LayoutParams(screenWidth * 85 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(layoutMenu);

            buttonsLayout.setY(screenWidth * 114 / 100);
            menuLayout.setY(screenWidth * 65 / 100);

            FrameLayout.LayoutParams layoutYes = new FrameLayout.LayoutParams(screenWidth * 12 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutYes.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(layoutYes);
            noImage.setLayoutParams(layoutYes);

            yesImage.setAdjustViewBounds(true);
            noImage.setAdjustViewBounds(true);
        }
        else if (density < 2 && density >= 1.5){
            Log.e("D ","hdpi");

            LinearLayout.LayoutParams layoutCancel = new LinearLayout.LayoutParams(screenWidth * 10 / 100
                    , screenWidth * 10 / 100);
            layoutCancel.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(layoutCancel);
            cancelButton.setY(screenWidth * 6 / 100);


            RelativeLayout.LayoutParams layoutBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBack.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutBack.leftMargin = screenWidth * 5 / 100;
            layoutBack.rightMargin = screenWidth * 5 / 100;
            backImage.setLayoutParams(layoutBack);


            RelativeLayout.LayoutParams layoutMenu = new RelativeLayout.LayoutParams(screenWidth * 85 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(layoutMenu);

            buttonsLayout.setY(screenWidth * 114 / 100);
            menuLayout.setY(screenWidth * 65 / 100);

            FrameLayout.LayoutParams layoutYes = new FrameLayout.LayoutParams(screenWidth * 12 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutYes.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(layoutYes);
            noImage.setLayoutParams(layoutYes);

            yesImage.setAdjustViewBounds(true);
            noImage.setAdjustViewBounds(true);
        }
        else if (density < 1.5 && density >= 1){
            Log.e("D ","mdpi");

            LinearLayout.LayoutParams layoutCancel = new LinearLayout.LayoutParams(screenWidth * 10 / 100
                    , screenWidth * 10 / 100);
            layoutCancel.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(layoutCancel);
            cancelButton.setY(screenWidth * 6 / 100);


            RelativeLayout.LayoutParams layoutBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBack.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutBack.leftMargin = screenWidth * 5 / 100;
            layoutBack.rightMargin = screenWidth * 5 / 100;
            backImage.setLayoutParams(layoutBack);


            RelativeLayout.LayoutParams layoutMenu = new RelativeLayout.LayoutParams(screenWidth * 85 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(layoutMenu);

            buttonsLayout.setY(screenWidth * 114 / 100);
            menuLayout.setY(screenWidth * 65 / 100);

            FrameLayout.LayoutParams layoutYes = new FrameLayout.LayoutParams(screenWidth * 12 / 100
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutYes.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(layoutYes);
            noImage.setLayoutParams(layoutYes);

            yesImage.setAdjustViewBounds(true);
            noImage.setAdjustViewBounds(true);
        }
    }

    /**
     * With animation, the window closes only when hideAnimation ends; without it, Dialog.dismiss
     * runs directly.
     */
    private void dismissWithAnimation(boolean animated) {
        if (animated) {
            contentRoot.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Only the width is changed, to 99% of the screen's x size; for example, 1080 px gives (int)
     * 1069.2, which is 1069.
     */
    private void sizeWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width =  (int)(ScreenUtils.getScreenSize(getContext()).x * 0.99);
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    /**
     * Called from initViews and again from setupClickListeners; an Animation holds one listener,
     * so the second call replaces the first with an identical one.
     */
    private void setupHideListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close on a later pass of the view's message queue, after the
                // animation callback has returned.
                contentRoot.post(new Runnable() {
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
     * Calls Dialog.dismiss directly, skipping the override, so the hide animation is not started
     * again from its own end callback.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    /**
     * Must run after initViews, which assigns yesImage and noImage.
     */
    private void setupClickListeners() {
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, and the dialog stays open either
                // way.
                if (yesClickListener != null) {
                    yesClickListener.onYesClick(ExitAppDialog.this);
                }
            }
        });

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noClickListener != null) {
                    noClickListener.onNoClick(ExitAppDialog.this);
                }
            }
        });

        setupHideListener();
    }


    /**
     * Each setter returns this so the calls can be chained; a null listener simply turns that tap
     * into a no-op.
     */
    public ExitAppDialog setNoClickListener(NoClickListener noClickListener) {
        this.noClickListener = noClickListener;
        return this;
    }

    public ExitAppDialog setYesClickListener(YesClickListener yesClickListener) {
        this.yesClickListener = yesClickListener;
        return this;
    }

    public ExitAppDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }


    @Override
    public void dismiss() {
        try {
            // dialogLayout is a static field of the activity. Any exception while hiding it,
            // including a null field, is printed and does not stop the dialog from closing.
            EleventhDesignActivity.dialogLayout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(animated);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupClickListeners();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after the window is shown, so the content view exists when the
        // animation begins.
        playShowAnimation(animated);
    }

    /**
     * The handler receives the dialog so it can dismiss it; the dialog does not close itself on
     * yes or no taps.
     */
    public interface NoClickListener {
        void onNoClick(ExitAppDialog dialog);
    }


    public interface YesClickListener {
        void onYesClick(ExitAppDialog dialog);
    }

}
