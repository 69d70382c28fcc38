/*
 * Builds a near full-width exit prompt that shows one suggested app with install, yes, no and
 * cancel controls, and can animate in and out. The constructor loads the in and out animations,
 * the exit apps from AppRepository and the screen size. onCreate then runs initView, which
 * inflates the layout, sizes the window and places the controls by screen density, and then
 * setClickListeners, which routes yes and no to listeners the caller sets. Closing goes through
 * dismiss, which hides FourthDesignActivity.dialogLayout and then either plays the hide animation,
 * whose end callback removes the dialog, or removes it at once. The caller's closeAfterAnimation
 * flag drives both the enter and the exit animation.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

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

/**
 * Exit prompt showing one suggested app, with install, yes, no and cancel controls. Views are
 * built in onCreate, so the fields that the constructor sets are ready before show().
 */
public class ExitDialog extends Dialog {

    //Button
    ImageView backButton;
    ImageView yesButton;
    ImageView noButton;
    ImageView cancelButton;
    ImageView installButton;
    LinearLayout buttonsLayout;
    LinearLayout cancelLayout;

    //Listener
    private YesListener yesListener;
    private NoListener noListener;

    TextView appDesc;
    TextView appName;
    /**
     * The list the shown app is drawn from. After the shuffle in initView, index 0 is the app
     * displayed and opened.
     */
    ArrayList<AppItem> suggestions;

    //Screen size
    int screenWidth;
    int screenHeight;

    //Layouts
    LinearLayout menuLayout;

    //AnimationSet
    private AnimationSet hideAnimation;
    private AnimationSet showAnimation;
    /**
     * The dialog's android.R.id.content view, set in initView. Both animations run on it, so
     * neither may start before onCreate.
     */
    private View contentView;

    //Close
    private boolean closeAfterAnimation;

    public Context context;

    /**
     * Exit apps from AppRepository, loaded once in the constructor and padded in initView when
     * there are fewer than two.
     */
    ArrayList<AppItem> apps;
    AppRepository dataManager;

    Display display;

    public ExitDialog(Context context) {
        // The two-argument constructor loads the animations, then apps and the screen size.
        this(context, 0);
    }


    /**
     * The style passed to the superclass is always AppResources.AppStyles.color_dialog. The
     * context must be an Activity, since the display is read through its WindowManager. Width and
     * height are captured here for applyLayoutParams.
     */
    public ExitDialog(Context context, int theme) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        // Animations are created before any view exists, so attachAnimationListener in initView
        // has a hideAnimation to attach to.
        loadAnimations();
        apps = new ArrayList<>();
        dataManager = new AppRepository(this.context);
        apps.addAll(dataManager.getExitApps());
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }


    private void loadAnimations() {
        showAnimation = AnimationFactory.createInAnimation(getContext());
        hideAnimation = AnimationFactory.createOutAnimation(getContext());
    }

    /**
     * Called from onCreate. The content view must be set before the window attributes and the
     * content lookup below are used, and the views must be found before applyLayoutParams resizes
     * them.
     */
    private void initView() {
        View view = View.inflate(getContext(), AppResources.LayoutIds.fourth_design_dialog, null);
        setContentView(view);
        applyWindowWidth();
        attachAnimationListener();

        // Animations target this window content container rather than the inflated view itself.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        backButton = (ImageView) view.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton =  (ImageView) view.findViewById(AppResources.ViewIds.cancel);
        yesButton = (ImageView) view.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView) view.findViewById(AppResources.ViewIds.imgNo);
        installButton = (ImageView) view.findViewById(AppResources.ViewIds.imgInstall);
        buttonsLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Buttons);
        cancelLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Cancel);
        appDesc = (TextView) view.findViewById(AppResources.ViewIds.txtAppDesc);
        appName = (TextView) view.findViewById(AppResources.ViewIds.txtAppName);
        menuLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Menu);

        backButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d4/dialog/2.webp"));
        // Placement uses the controls just found and the screenWidth captured in the constructor.
        applyLayoutParams();

        //Buttons
        noButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d4/dialog/4.webp"));
        yesButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d4/dialog/3.webp"));
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d4/dialog/5.webp"));
        installButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d4/dialog/1.webp"));

        // Cancel goes through the overridden dismiss, so it also hides the activity's dialog
        // layout and may animate out.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc.setSelected(true);
        //Setting suggestions
        if (apps.size() < 2) {
            apps = AppHelper.repeatApps(2, apps);
        }


        // With four or more entries in AppHelper.installedApps, a copy of those supplies the
        // suggestion. With three or fewer, the exit apps do.
        if (AppHelper.installedApps.size() > 3) {
            suggestions = new ArrayList<>();
            suggestions = new ArrayList<>(AppHelper.installedApps);
        } else {
            suggestions = new ArrayList<>();
            suggestions = apps;
        }

        // suggestions is a copy of AppHelper.installedApps or apps itself, so the shuffle
        // reorders apps at most, never the shared list.
        Collections.shuffle(suggestions);
        // Only index 0 is read, so suggestions must hold at least one item here. The install
        // button and the menu both act on this same entry.
        appName.setText(suggestions.get(0).getAppName());
        appDesc.setText(suggestions.get(0).getDescription());


        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppHelper.RecordDownloadTask(suggestions.get(0).getAppId(), suggestions.get(0).getPackageName(), context).execute();
                AppHelper.openMarketApp(context, suggestions.get(0).getPackageName());
            }
        });

        // Tapping the menu area does the same as the install button.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppHelper.RecordDownloadTask(suggestions.get(0).getAppId(), suggestions.get(0).getPackageName(), context).execute();
                AppHelper.openMarketApp(context, suggestions.get(0).getPackageName());
            }
        });

    }


    /**
     * Called from onStart. The enter animation plays only when the caller enabled
     * closeAfterAnimation; otherwise the dialog just appears.
     */
    private void startEnterAnimation(boolean closeAfterAnimation) {
        if (closeAfterAnimation)
            contentView.startAnimation(showAnimation);
    }

    /**
     * Sizes and places the controls as fractions of screenWidth in five density bands. Below
     * density 1.0 it returns early, and the XML layout stays as inflated. Vertical offsets are
     * also fractions of the width, not the height. For a 1080 px wide screen: cancel and install
     * are 345 px wide, cancel sits at x 626, install at x 702 and y 270, the button row is 918 px
     * wide at y 1263 (1242 below density 3), and the menu is 810 px wide at y 648.
     */
    private void applyLayoutParams() {
        double density = context.getResources().getDisplayMetrics().density;


        RelativeLayout.LayoutParams layoutParams;
        // Only the two highest bands also set yes and no to 32 percent of the width.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            FrameLayout.LayoutParams yesParams = new FrameLayout.LayoutParams(screenWidth * 32 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesButton.setLayoutParams(yesParams);
            FrameLayout.LayoutParams noParams = new FrameLayout.LayoutParams(screenWidth * 32 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            noButton.setLayoutParams(noParams);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(layoutParams);
            cancelLayout.setX(screenWidth * 58 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(layoutParams);
            installButton.setY(screenWidth * 25 / 100);
            installButton.setX(screenWidth * 65 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(layoutParams);
            buttonsLayout.setY(screenWidth * 117 / 100);


            // Built only to be applied to menuLayout after the branches.
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");

            FrameLayout.LayoutParams yesParams = new FrameLayout.LayoutParams(screenWidth * 32 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesButton.setLayoutParams(yesParams);
            FrameLayout.LayoutParams noParams = new FrameLayout.LayoutParams(screenWidth * 32 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            noButton.setLayoutParams(noParams);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(layoutParams);
            cancelLayout.setX(screenWidth * 58 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(layoutParams);
            installButton.setY(screenWidth * 25 / 100);
            installButton.setX(screenWidth * 65 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(layoutParams);
            buttonsLayout.setY(screenWidth * 117 / 100);


            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(layoutParams);
            cancelLayout.setX(screenWidth * 58 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(layoutParams);
            installButton.setY(screenWidth * 25 / 100);
            installButton.setX(screenWidth * 65 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(layoutParams);
            buttonsLayout.setY(screenWidth * 115 / 100);

            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(layoutParams);
            cancelLayout.setX(screenWidth * 58 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(layoutParams);
            installButton.setY(screenWidth * 25 / 100);
            installButton.setX(screenWidth * 65 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(layoutParams);
            buttonsLayout.setY(screenWidth * 115 / 100);

            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(layoutParams);
            cancelLayout.setX(screenWidth * 58 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 32 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            installButton.setLayoutParams(layoutParams);
            installButton.setY(screenWidth * 25 / 100);
            installButton.setX(screenWidth * 65 / 100);
            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 85 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(layoutParams);
            buttonsLayout.setY(screenWidth * 115 / 100);

            layoutParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            return;
        }
        // Every band that does not return reaches here with a 75 percent wide params object, which
        // is centred and given to the menu.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        menuLayout.setLayoutParams(layoutParams);
        menuLayout.setY(screenWidth * 60 / 100);
    }

    /**
     * With animate true, the dialog stays until the hide animation ends and its listener calls
     * dismissDialog. With false, it is removed at once.
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate)
            contentView.startAnimation(hideAnimation);
        else
            super.dismiss();
    }

    private void applyWindowWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Window width is 95 percent of the screen width, e.g. 1080 px gives 1026 px.
        layoutParams.width = (int) (ScreenUtils.getScreenSize(this.getContext()).x * .95);
        getWindow().setAttributes(layoutParams);
    }

    /*
    Animations
     */

    private void attachAnimationListener() {
        // setAnimationListener replaces any earlier listener, so the second call from
        // setClickListeners still leaves a single listener in place.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the removal to the content view's message queue, so the dialog is
                // dismissed after the animation callback has returned.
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
     * Calls the superclass dismiss directly, so the override's layout hiding and animation do not
     * run a second time.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    private void setClickListeners() {
        // Listeners are read at click time, so setYesListener and setNoListener work before or
        // after show. An unset listener makes its button do nothing.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesListener != null) {
                    yesListener.onYesClick(ExitDialog.this);
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noListener != null) {
                    noListener.onNoClick(ExitDialog.this);
                }
            }
        });
        attachAnimationListener();

    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public ExitDialog setNoListener(NoListener noListener) {
        this.noListener = noListener;
        return this;
    }

    public ExitDialog setYesListener(YesListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    /**
     * Must be set before show, since onStart reads it for the enter animation. dismiss reads it
     * again for the exit.
     */
    public ExitDialog setCloseAfterAnimation(boolean closeAfterAnimation) {
        this.closeAfterAnimation = closeAfterAnimation;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // The static layout belongs to FourthDesignActivity. If it was never set, the
            // exception is printed and dismissal still goes ahead.
            FourthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismissWithAnimation(closeAfterAnimation);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before click listeners are attached to them, hence this order.
        initView();
        setClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startEnterAnimation(closeAfterAnimation);
    }

    /**
     * Handlers receive the dialog so they can dismiss it.
     */
    public interface NoListener {
        void onNoClick(ExitDialog dialog);
    }

    public interface YesListener {
        void onYesClick(ExitDialog dialog);
    }
}
