/*
 * Shows an exit confirmation dialog that promotes one app from the repository's exit-dialog list,
 * with yes and no buttons and a close button. The constructor loads the app list and the screen
 * size from the hosting Activity. onCreate then inflates the layout, loads images from assets,
 * sizes views as fractions of the screen width and wires the clicks. Yes and no clicks go to
 * listeners set through chainable setters, while the close button and every dismiss call hide the
 * activity's dialogLayout before closing. The single animateDismiss flag decides both whether the
 * show animation plays in onStart and whether closing waits for the hide animation.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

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

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class ExitDialog extends Dialog  {

    /**
     * Read at click time, so a listener may be set before or after the dialog is shown; while it
     * is null the matching button does nothing, not even dismiss.
     */
    private OnYesListener yesListener;
    private OnNoListener noListener;

    /**
     * Both sets come from AnimationFactory in the constructor and are played on contentView, never
     * on the inflated layout itself.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    private View contentView;

    /**
     * Defaults to false, which means no show animation and an immediate dismiss.
     */
    private boolean animateDismiss;

    ImageView yesImage, noImage, backImage, cancelImage, lensImage;
    public Context context;
    Display display;
    /**
     * Screen size in pixels, captured once in the constructor; applyLayoutParams derives every
     * position and size from screenWidth.
     */
    int screenWidth, screenHeight;
    LinearLayout menuLayout, buttonsLayout;
    TextView appNameText, appDescText;
    /**
     * Only the first entry is ever displayed or opened, so the repository must return at least one
     * app or initViews throws IndexOutOfBoundsException.
     */
    ArrayList<AppItem> apps;
    AppRepository appRepository;

    public ExitDialog(Context context) {
        this(context, 0);
    }

    public ExitDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.context = context;
        initAnimations();
        appRepository = new AppRepository(this.context);
        apps = new ArrayList<>();
        apps.addAll(appRepository.getExitDialogApps());
        // The context must be an Activity, because the cast throws ClassCastException for any
        // other Context, such as an application context.
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * Initialize animations to default value
     */
    private void initAnimations() {

        showAnimation = AnimationFactory.getInAnimation(getContext());

        hideAnimation = AnimationFactory.getOutAnimation(getContext());
    }

    /**
     * Initialize views based on xml layout file
     */
    private void initViews() {
        View v = View.inflate(getContext(), R.layout.twentieth_design_dialog, null);
        // The content must be set before the window attributes and the decor view are used in the
        // next lines.
        setContentView(v);
        setDialogWidth();
        setupAnimationListener();
        // contentView is assigned only here, so the show and hide animations can run only after
        // onCreate has called initViews.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage = (ImageView) v.findViewById(R.id.imgDBack);
        cancelImage = (ImageView) v.findViewById(R.id.cancel);
        lensImage = (ImageView) v.findViewById(R.id.img_lence);
        buttonsLayout = (LinearLayout) v.findViewById(R.id.LL_Buttons);
        menuLayout = (LinearLayout) v.findViewById(R.id.LL_Menu);
        appNameText = (TextView) v.findViewById(R.id.txtAppName);
        appDescText = (TextView) v.findViewById(R.id.txtAppDesc);
        appDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Marquee scrolling only runs while the TextView is selected, so selecting it here makes a
        // long description scroll instead of being cut off.
        appDescText.setSelected(true);
        appNameText.setText(apps.get(0).getAppName());
        appDescText.setText(apps.get(0).getDescription());
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is recorded in the background for the shown app first, and then its
                // store page is opened with the same package name.
                new AppHelper.RecordDownloadTask(apps.get(0).getAppId(), apps.get(0).getPackageName(), context).execute();
                AppHelper.openMarketApp(context, apps.get(0).getPackageName());
            }
        });

        yesImage = (ImageView) v.findViewById(R.id.imgYes);
        noImage = (ImageView) v.findViewById(R.id.imgNo);

        // Runs before the bitmaps are set, and only after every view it repositions has been
        // looked up above.
        applyLayoutParams();

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d20/dialog/2.webp"));
        cancelImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d20/dialog/1.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d20/dialog/4.webp"));
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d20/dialog/5.webp"));
        lensImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d20/dialog/3.webp"));

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.d20_blink_animation);
        // The animation is attached rather than started, so it runs when the lens view is drawn.
        lensImage.setAnimation(blinkAnimation);
    }

    /**
     * play animation to show dialog
     */
    private void playShowAnimation(boolean animate) {
        // Called from onStart with animateDismiss, so the same flag controls both entry and exit
        // animation.
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * size and position the dialog views relative to the screen width
     */
    private void applyLayoutParams() {
        // The density bucket chooses which branch runs; every size and offset is an integer
        // percentage of screenWidth, multiplied before dividing so the value is truncated only
        // once.
        double density = context.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams buttonParam;
        // Example for density 4.0 and screenWidth 1080: the close icon is 108x108 at (918, 54),
        // the lens is 140x140 at (339, 75), the button row is 864 wide at y 1350, the menu is 810
        // wide at y 648, and each yes and no image is 324 wide.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(backParam);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(screenWidth * 13 / 100, screenWidth * 13 / 100);
            lensImage.setLayoutParams(Param);
            lensImage.setAdjustViewBounds(true);
            lensImage.setY(screenWidth * 7 / 100);
            lensImage.setX(screenWidth * 31 / 100 + 5);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuParams);

            buttonParam = new FrameLayout.LayoutParams(screenWidth * 30 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(backParam);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(screenWidth * 13 / 100, screenWidth * 13 / 100);
            lensImage.setLayoutParams(Param);
            lensImage.setAdjustViewBounds(true);
            lensImage.setY(screenWidth * 7 / 100);
            lensImage.setX(screenWidth * 31 / 100 + 5);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuParams);

            buttonParam = new FrameLayout.LayoutParams(screenWidth * 30 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(backParam);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(screenWidth * 13 / 100, screenWidth * 13 / 100);
            lensImage.setLayoutParams(Param);
            lensImage.setAdjustViewBounds(true);
            lensImage.setY(screenWidth * 7 / 100);
            lensImage.setX(screenWidth * 31 / 100 + 5);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuParams);

            buttonsLayout.setY(screenWidth * 125 / 100);
            menuLayout.setY(screenWidth * 60 / 100);
            return;
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(backParam);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(screenWidth * 13 / 100, screenWidth * 13 / 100);
            lensImage.setLayoutParams(Param);
            lensImage.setAdjustViewBounds(true);
            lensImage.setY(screenWidth * 7 / 100);
            lensImage.setX(screenWidth * 31 / 100 + 5);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuParams);

            buttonsLayout.setY(screenWidth * 125 / 100);
            menuLayout.setY(screenWidth * 60 / 100);
            return;
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(backParam);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(screenWidth * 13 / 100, screenWidth * 13 / 100);
            lensImage.setLayoutParams(Param);
            lensImage.setAdjustViewBounds(true);
            lensImage.setY(screenWidth * 7 / 100);
            lensImage.setX(screenWidth * 31 / 100 + 5);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(screenWidth * 75 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            menuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuLayout.setLayoutParams(menuParams);

            buttonsLayout.setY(screenWidth * 125 / 100);
            menuLayout.setY(screenWidth * 60 / 100);
            return;
        } else return;


        // The same params object is shared by both buttons, so they always get the same width and
        // centring.
        buttonParam.gravity = Gravity.CENTER;

        yesImage.setLayoutParams(buttonParam);
        noImage.setLayoutParams(buttonParam);
        yesImage.setAdjustViewBounds(true);
        noImage.setAdjustViewBounds(true);

        // Vertical offsets also scale with screen width rather than height, for example 1.25 x 720
        // = 900 px on a 720-pixel-wide screen.
        buttonsLayout.setY(screenWidth * 125 / 100);

        menuLayout.setY(screenWidth * 60 / 100);

    }

    /**
     * play animation to hide dialog, or dismiss at once
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            // The dialog stays open here; the hide animation's listener closes it when the
            // animation ends.
            contentView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }

    }

    /**
     * set width to dialog
     */
    private void setDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a screen 1080 px wide gives a window width of 1069, since 1069.2 is
        // truncated by the int cast.
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Listener to AnimationSet of hide animation. When animation is end, actual dialog dismiss will happen.
     */
    private void setupAnimationListener() {
        // Each call replaces the listener on the shared hideAnimation set, and every call installs
        // the same end-of-animation dismiss.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Posting defers the real dismissal until after this animation callback has
                // returned, rather than tearing down the window from inside it.
                contentView.post(new Runnable() {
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
     * dismiss when animation has ended
     */
    private void finishDismiss() {
        // Calls Dialog.dismiss directly, because the overridden dismiss would hide dialogLayout
        // again and restart the hide animation instead of closing.
        super.dismiss();

    }

    /**
     * click listeners
     */
    private void setupClickListeners() {
        // The dialog is handed to the callback, which decides whether to dismiss, finish the
        // activity or do both.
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

        setupAnimationListener();
    }

    /**
     * listener for the no button
     */
    public interface OnNoListener {
        void onNoClick(ExitDialog dialog);
    }

    /**
     * set click listener to no button
     */
    public ExitDialog setOnNoListener(OnNoListener listener) {
        this.noListener = listener;
        return this;
    }

    /**
     * listener for the yes button
     */
    public interface OnYesListener {
        void onYesClick(ExitDialog dialog);
    }

    /**
     * set click listener to yes button
     */
    public ExitDialog setOnYesListener(OnYesListener listener) {
        this.yesListener = listener;
        return this;
    }

    /**
     * animate dialog show and dismiss
     */
    public ExitDialog setAnimateDismiss(boolean animateDismiss) {
        this.animateDismiss = animateDismiss;
        return this;
    }

    /**
     * dismiss dialog
     */
    @Override
    public void dismiss() {
        try {
            // Hides a static view owned by the activity; any exception, such as a null reference
            // when that activity's layout isn't set, is only printed, so dismissal always goes on.
            TwentiethDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dismissWithAnimation(animateDismiss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because setupClickListeners uses yesImage and noImage, which
        // are assigned only there.
        initViews();
        setupClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        playShowAnimation(animateDismiss);
    }

}
