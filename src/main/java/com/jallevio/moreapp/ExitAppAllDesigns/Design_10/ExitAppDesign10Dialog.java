/*
 * Shows an exit-confirmation dialog with a background image, yes, no and cancel buttons, and a
 * promoted app's name and scrolling description; tapping the text records a download for that app
 * and opens its store page. The constructor loads the default app list and screen size, onCreate
 * builds the views and then wires the yes/no listeners, and onStart plays the show animation.
 * Dismissal hides TenthDesignActivity.dialogLayout, then either closes at once or plays the hide
 * animation, whose end callback does the real close. The animated flag is read in onStart and
 * dismiss, so setAnimated must be called before show for the entry animation.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.view.AnimationFactory;
import com.jallevio.moreapp.view.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Every sizing rule below is a percentage of screenWidth, so the layout scales with the device
 * width rather than with the XML sizes.
 */
public class ExitAppDesign10Dialog extends Dialog {

    ImageView backImage, yesImage, noImage , cancelImage;
    LinearLayout textLayout;
    TextView appNameText, shortDescText;

    Display display;
    int screenWidth;
    int screenHeight;
    /**
     * The list the dialog actually displays from; setupViews points it at either
     * AppHelper.installedApps or defaultAppList, sharing that list rather than copying it.
     */
    ArrayList<AppItem> appList;

    AppRepository appDataLoader;
    /**
     * Filled once in the constructor from AppRepository, and used only when
     * AppHelper.installedApps is empty.
     */
    ArrayList<AppItem> defaultAppList;
    /**
     * The constructor's context, used for density lookup, the download task and opening the store;
     * it must be an Activity because of the window-manager cast.
     */
    public Context context;


    /**
     * Hands on to the two-argument constructor, which loads defaultAppList and
     * screenWidth/screenHeight that setupViews and applyDensityLayout rely on. The context must be
     * an Activity, or the cast there throws ClassCastException.
     */
    public ExitAppDesign10Dialog(Context context) {
        this(context, 0);
    }


    /**
     * The dialog style is fixed to R.style.color_dialog; the order below matters because the
     * animations must exist before setupViews attaches a listener to hideAnimation.
     */
    public ExitAppDesign10Dialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.context = context;
        initAnimations();
        defaultAppList = new ArrayList<AppItem>();
        appDataLoader = new AppRepository(context);
        // The repository's list is copied into a fresh ArrayList, so later edits to defaultAppList
        // do not touch the repository's own list.
        defaultAppList.addAll(appDataLoader.getAppList());

        // Width and height are captured once, in pixels, at construction; a later rotation is not
        // reflected in the layout math.
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * The window's content view; both animations run on it rather than on the inflated layout.
     */
    private View rootView;

    private void initAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }

    /**
     * Builds the UI in a fixed order: the content view must be set before the window width is
     * changed, and the views must be looked up before applyDensityLayout sets their layout params,
     * or those calls would hit null fields.
     */
    private void setupViews() {

        View view = View.inflate(getContext(), R.layout.tenth_design_dialog, null);
        setContentView(view);
        applyWindowWidth();
        setupAnimationListener();

        // Installed apps take priority; the default list is the fallback only when that list has
        // no entries.
        if (AppHelper.installedApps.size() != 0) {
            appList = new ArrayList<>();
            appList = AppHelper.installedApps;
        } else {
            appList = new ArrayList<>();
            appList = defaultAppList;
        }

        rootView = getWindow().getDecorView().findViewById(android.R.id.content);

        backImage = (ImageView) view.findViewById(R.id.imgDBack);
        cancelImage = (ImageView) view.findViewById(R.id.cancel);
        yesImage = (ImageView) view.findViewById(R.id.imgYes);
        noImage = (ImageView) view.findViewById(R.id.imgNo);

        shortDescText = (TextView) view.findViewById(R.id.txtShortDesc);
        appNameText = (TextView) view.findViewById(R.id.txtAppName);

        textLayout = (LinearLayout) view.findViewById(R.id.LL_Text);

        // Marquee scrolling only runs while the TextView is selected, which is why
        // setSelected(true) follows.
        shortDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDescText.setSelected(true);

        applyDensityLayout();

        // Set Images from Asset
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d10/dialog/" + 1 + ".webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d10/dialog/" + 2 + ".webp"));
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d10/dialog/" + 3 + ".webp"));
        cancelImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d10/dialog/" + 4 + ".webp"));

        // This calls the overridden dismiss, so closing via the cancel button also hides the
        // activity's layout and plays the hide animation when animated is set.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only the first app is shown; if both the installed and default lists are empty, get(0)
        // throws IndexOutOfBoundsException here.
        appNameText.setText(appList.get(0).getAppName());
        shortDescText.setText(appList.get(0).getShortDescription());


        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app is read from appList at tap time, so the download is recorded for
                // whatever item is first in the shared list then, followed by opening its store
                // page.
                new AppHelper.RecordDownloadTask(appList.get(0).getAppId(), appList.get(0).getPackageName(), context).execute();
                AppHelper.openMarketApp(context,appList.get(0).getPackageName());
            }
        });


    }

    /**
     * With animated false nothing happens and the dialog simply appears.
     */
    private void playShowAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(showAnimation);
        }
    }

    // Sizes and positions the dialog parts relative to the screen width, per density bucket
    private void applyDensityLayout() {
        RelativeLayout.LayoutParams params;
        // Buckets are checked top-down: 4.0 and up, 3.0 to below 4.0, 2.0 to below 3.0 (the
        // earlier branch has already taken 3.0 and up), 1.5 to below 2.0, and 1.0 to below 1.5;
        // density under 1.0 returns early and leaves every view on its XML layout. The buckets
        // differ only in cancel padding (12 or 10 px) and the yes/no edge offset (-8, -5 or -3
        // px).
        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // Worked example at screenWidth 1080: cancel is 8640/100 = 86 px square, placed at y
            // 43 and x 810, so it sits near the right of the background image.
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelImage.setLayoutParams(cancelParams);
            cancelImage.setY(screenWidth * 4 / 100);
            cancelImage.setX(screenWidth * 75 / 100);
            cancelImage.setPadding(12, 12, 12, 12);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // At 1080 px, 1080*6/100 truncates 64.8 to 64 px on each side, so the background spans
            // the width minus 128 px and keeps its aspect ratio through adjustViewBounds.
            backParams.leftMargin = screenWidth * 6 / 100;
            backParams.rightMargin = screenWidth * 6 / 100;
            backImage.setLayoutParams(backParams);
            backImage.setAdjustViewBounds(true);

            // At 1080 px each button is 194 px square and sits at y 1144 (1080*106/100 = 1144.8
            // truncated), a position set from the width rather than the height.
            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            // A negative margin pushes the yes button a few pixels past the left edge; the no
            // button mirrors it on the right through ALIGN_PARENT_RIGHT.
            yesParams.leftMargin = -8;
            yesImage.setLayoutParams(yesParams);
            yesImage.setY(screenWidth * 106 / 100);


            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -8;
            noImage.setLayoutParams(noParams);
            noImage.setY(screenWidth * 106 / 100);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelImage.setLayoutParams(cancelParams);
            cancelImage.setY(screenWidth * 4 / 100);
            cancelImage.setX(screenWidth * 75 / 100);
            cancelImage.setPadding(12, 12, 12, 12);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = screenWidth * 6 / 100;
            backParams.rightMargin = screenWidth * 6 / 100;
            backImage.setLayoutParams(backParams);
            backImage.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            yesParams.leftMargin = -8;
            yesImage.setLayoutParams(yesParams);
            yesImage.setY(screenWidth * 106 / 100);


            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -8;
            noImage.setLayoutParams(noParams);
            noImage.setY(screenWidth * 106 / 100);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelImage.setLayoutParams(cancelParams);
            cancelImage.setY(screenWidth * 4 / 100);
            cancelImage.setX(screenWidth * 75 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = screenWidth * 6 / 100;
            backParams.rightMargin = screenWidth * 6 / 100;
            backImage.setLayoutParams(backParams);
            backImage.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            yesParams.leftMargin = -8;
            yesImage.setLayoutParams(yesParams);
            yesImage.setY(screenWidth * 106 / 100);


            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -8;
            noImage.setLayoutParams(noParams);
            noImage.setY(screenWidth * 106 / 100);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelImage.setLayoutParams(cancelParams);
            cancelImage.setY(screenWidth * 4 / 100);
            cancelImage.setX(screenWidth * 75 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = screenWidth * 6 / 100;
            backParams.rightMargin = screenWidth * 6 / 100;
            backImage.setLayoutParams(backParams);
            backImage.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            yesParams.leftMargin = -5;
            yesImage.setLayoutParams(yesParams);
            yesImage.setY(screenWidth * 106 / 100);


            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -5;
            noImage.setLayoutParams(noParams);
            noImage.setY(screenWidth * 106 / 100);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            cancelImage.setLayoutParams(cancelParams);
            cancelImage.setY(screenWidth * 4 / 100);
            cancelImage.setX(screenWidth * 75 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backParams.leftMargin = screenWidth * 6 / 100;
            backParams.rightMargin = screenWidth * 6 / 100;
            backImage.setLayoutParams(backParams);
            backImage.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            yesParams.leftMargin = -3;
            yesImage.setLayoutParams(yesParams);
            yesImage.setY(screenWidth * 106 / 100);


            RelativeLayout.LayoutParams noParams = new RelativeLayout.LayoutParams(screenWidth * 18 / 100, screenWidth * 18 / 100);
            noParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            noParams.rightMargin = -3;
            noImage.setLayoutParams(noParams);
            noImage.setY(screenWidth * 106 / 100);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            return;
        }
        // Shared by every matched bucket: at 1080 px the text block gets 129 px margins on each
        // side and starts at y 540, half the screen width down.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.leftMargin = screenWidth * 12 / 100;
        params.rightMargin = screenWidth * 12 / 100;
        textLayout.setLayoutParams(params);
        textLayout.setY(screenWidth * 50 / 100);

    }

    /**
     * When animated, the close is deferred to the hide animation's end listener; otherwise
     * super.dismiss is called directly, skipping the overridden dismiss so it does not recurse.
     */
    private void playHideAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Sets the dialog window to 95 percent of the screen width, for example 1080 px gives
     * (int)1026.0 = 1026 px.
     */
    private void applyWindowWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * An Animation holds one listener, so calling this from both setupViews and
     * setupClickListeners just replaces the first listener with an identical one.
     */
    private void setupAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting delays the close to a later pass of the view's message loop, after the
                // animation callback has returned, instead of removing the window from inside that
                // callback.
                rootView.post(new Runnable() {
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
     * Goes to Dialog.dismiss directly, because the overridden dismiss would restart the hide
     * animation and never close.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    /**
     * Defaults to false, so without setAnimated(true) neither animation plays and dismiss closes
     * at once.
     */
    private boolean animated;
    private YesClickListener yesListener;
    private NoClickListener noListener;


    /*
     * click listeners
     */
    private void setupClickListeners() {
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; the dialog does not close itself, so
                // the listener must call dismiss if it should close.
                if (yesListener != null) {
                    yesListener.onYesClick(ExitAppDesign10Dialog.this);
                }
            }
        });
        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(ExitAppDesign10Dialog.this);
                }
            }
        });
        setupAnimationListener();
    }


    /*
     * public methods
     */

    public ExitAppDesign10Dialog setNoClickListener(NoClickListener listener) {
        this.noListener = listener;
        return this;
    }

    public ExitAppDesign10Dialog setYesClickListener(YesClickListener listener) {
        this.yesListener = listener;
        return this;
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public ExitAppDesign10Dialog setAnimated(boolean animate) {
        this.animated = animate;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Hides the static dialogLayout of TenthDesignActivity; any exception, such as that
            // field being null, is printed and swallowed so the dialog still closes.
            TenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playHideAnimation(animated);
    }


    /*
     * life cycle events
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must run before setupClickListeners, since the latter attaches listeners to
        // the image views that setupViews looks up.
        super.onCreate(savedInstanceState);
        setupViews();
        setupClickListeners();
    }

    @Override
    protected void onStart() {
        // The show animation runs on each start, including when a dismissed dialog is shown again.
        super.onStart();
        playShowAnimation(animated);
    }


    /*
     * listeners
     */

    public interface YesClickListener {
        /**
         * Called with the dialog itself, so the handler can dismiss it or read its state.
         */
        void onYesClick(ExitAppDesign10Dialog dialog);
    }

    public interface NoClickListener {
        /**
         * Like the yes callback, it only fires when a listener is set and leaves closing to the
         * handler.
         */
        void onNoClick(ExitAppDesign10Dialog dialog);
    }
}
