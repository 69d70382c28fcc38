/*
 * Shows an exit prompt as a dialog, with a background, a close button and Yes/No buttons, all
 * drawn from asset images and sized as fractions of the screen width. The constructor records the
 * screen size and builds the show and dismiss animations. onCreate inflates and sizes the views,
 * loads the bitmaps and binds the clicks, and onStart plays the show animation when animated is
 * set. dismiss hides NineteenthDesignActivity.dialogLayout, then either closes at once or starts
 * the dismiss animation, whose end callback performs the real close. Yes and No clicks only
 * forward to listeners set through chained setters; the dialog does not close itself on them.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

public class ExitConfirmDialog extends Dialog {

    /**
     * Kept as the Activity passed in; adjustLayout reads display density from it.
     */
    public Context context;
    ImageView cancelButton,yesButton,noButton;
    ImageView backImage;
    LinearLayout buttonLayout;

    /**
     * Built once in the constructor and reused on every show and dismiss; animated defaults to
     * false, so neither animation plays unless setAnimated(true) is called.
     */
    private AnimationSet showAnimation;
    private AnimationSet dismissAnimation;
    private boolean animated;
    /**
     * The window's android.R.id.content view, found in initViews. Both animations run on it, so
     * the animated show and dismiss paths rely on onCreate having run first.
     */
    private View contentView;
    private ExitConfirmDialog.YesClickListener yesListener;
    private ExitConfirmDialog.NoClickListener noListener;
    Display display;
    /**
     * Pixel sizes from Display.getWidth/getHeight, taken once at construction; all sizes in
     * adjustLayout are percentages of screenWidth.
     */
    int screenWidth, screenHeight;

    /**
     * The context must be an Activity, because the two-argument constructor reads its
     * WindowManager; any other Context throws ClassCastException. screenWidth and screenHeight are
     * set there and are read later in adjustLayout during onCreate.
     */
    public ExitConfirmDialog(Context context) {
        this(context, 0);
    }

    /**
     * themeResId is not passed on; the dialog always uses AppResources.AppStyles.color_dialog.
     */
    public ExitConfirmDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context=context;
        // getContext() is usable here because super has already stored the context.
        initAnimations();
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void initAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        dismissAnimation = AnimationFactory.createDismissAnimation(getContext());
    }

    private void initViews() {
        //inflate the dialog layout
        View inflatedView = View.inflate(getContext(), AppResources.LayoutIds.nineteenth_design_dialog, null);

        // The content must be set first, so the lookup of android.R.id.content below finds the
        // inflated layout inside the decor view.
        setContentView(inflatedView);
        setDialogWidth();
        // Attaches the end-of-animation handler; bindClickListeners later replaces it with an
        // equivalent one.
        setDismissListener();

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        //here we get all the view from the inflatedLayout that we have created above.
        backImage = (ImageView) inflatedView.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView) inflatedView.findViewById(AppResources.ViewIds.cancel);
        buttonLayout = (LinearLayout) inflatedView.findViewById(AppResources.ViewIds.LL_Buttons);
        yesButton = (ImageView) inflatedView.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView) inflatedView.findViewById(AppResources.ViewIds.imgNo);

        // Runs after the five findViewById calls because it sets layout params on those views.
        adjustLayout();

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d19/dialog/4.webp"));
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d19/dialog/1.webp"));
        yesButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d19/dialog/2.webp"));
        noButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d19/dialog/3.webp"));

        // Goes through the overridden dismiss, so the close button also hides the activity's
        // dialog layout and uses the animation when enabled.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void playShowAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Chooses a branch by display density, and every branch sets the same values, each an integer
     * percentage of screenWidth. For screenWidth 1080: close button 97x97 px at x 939 and y 43,
     * button row 864 wide with top margin -216, and Yes/No 432 wide. A density below 1.0 matches
     * no branch, so the views keep the params from the inflated layout.
     */
    private void adjustLayout(){
        double density = context.getResources().getDisplayMetrics().density;

        //xxxhdpi
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Each params class matches the parent type the view is expected to sit in:
            // RelativeLayout for the close button, LinearLayout for the button row and FrameLayout
            // for Yes/No.
            RelativeLayout.LayoutParams layoutParamsttt = new RelativeLayout.LayoutParams(9 * screenWidth / 100, 9 * screenWidth / 100);
            cancelButton.setLayoutParams(layoutParamsttt);
            cancelButton.setX(87 * screenWidth / 100);
            cancelButton.setY(4 * screenWidth / 100);
            // The padding is 10 raw pixels and is not scaled by density.
            cancelButton.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(80 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the button row up by 20% of the screen width so it
            // overlaps the view above it.
            layoutParamst.topMargin = -(20 * screenWidth / 100);
            buttonLayout.setLayoutParams(layoutParamst);
            FrameLayout.LayoutParams paramsf = new FrameLayout.LayoutParams(40 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsf.gravity = Gravity.CENTER;
            // Yes and No share one params instance, so a change to it affects both.
            yesButton.setLayoutParams(paramsf);
            noButton.setLayoutParams(paramsf);
        }

        //xxhdpi
        else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParamsttt = new RelativeLayout.LayoutParams(9 * screenWidth / 100, 9 * screenWidth / 100);
            cancelButton.setLayoutParams(layoutParamsttt);
            cancelButton.setX(87 * screenWidth / 100);
            cancelButton.setY(4 * screenWidth / 100);
            cancelButton.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(80 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamst.topMargin = -(20 * screenWidth / 100);
            buttonLayout.setLayoutParams(layoutParamst);
            FrameLayout.LayoutParams paramsf = new FrameLayout.LayoutParams(40 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsf.gravity = Gravity.CENTER;
            yesButton.setLayoutParams(paramsf);
            noButton.setLayoutParams(paramsf);
        }

        //xhdpi
        else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams layoutParamsttt = new RelativeLayout.LayoutParams(9 * screenWidth / 100, 9 * screenWidth / 100);
            cancelButton.setLayoutParams(layoutParamsttt);
            cancelButton.setX(87 * screenWidth / 100);
            cancelButton.setY(4 * screenWidth / 100);
            cancelButton.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(80 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamst.topMargin = -(20 * screenWidth / 100);
            buttonLayout.setLayoutParams(layoutParamst);
            FrameLayout.LayoutParams paramsf = new FrameLayout.LayoutParams(40 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsf.gravity = Gravity.CENTER;
            yesButton.setLayoutParams(paramsf);
            noButton.setLayoutParams(paramsf);
        }

        //hdpi
        else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParamsttt = new RelativeLayout.LayoutParams(9 * screenWidth / 100, 9 * screenWidth / 100);
            cancelButton.setLayoutParams(layoutParamsttt);
            cancelButton.setX(87 * screenWidth / 100);
            cancelButton.setY(4 * screenWidth / 100);
            cancelButton.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(80 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamst.topMargin = -(20 * screenWidth / 100);
            buttonLayout.setLayoutParams(layoutParamst);
            FrameLayout.LayoutParams paramsf = new FrameLayout.LayoutParams(40 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsf.gravity = Gravity.CENTER;
            yesButton.setLayoutParams(paramsf);
            noButton.setLayoutParams(paramsf);
        }

        //mdpi
        else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParamsttt = new RelativeLayout.LayoutParams(9 * screenWidth / 100, 9 * screenWidth / 100);
            cancelButton.setLayoutParams(layoutParamsttt);
            cancelButton.setX(87 * screenWidth / 100);
            cancelButton.setY(4 * screenWidth / 100);
            cancelButton.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(80 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamst.topMargin = -(20 * screenWidth / 100);
            buttonLayout.setLayoutParams(layoutParamst);
            FrameLayout.LayoutParams paramsf = new FrameLayout.LayoutParams(40 * screenWidth / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsf.gravity = Gravity.CENTER;
            yesButton.setLayoutParams(paramsf);
            noButton.setLayoutParams(paramsf);
        }
    }

    /**
     * With animate false the dialog closes at once; with true this only starts the animation, and
     * the close happens in the listener from setDismissListener.
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(dismissAnimation);
        } else {
            super.dismiss();
        }
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 99% of the screen width, truncated: 1080 gives 1069 px.
        layoutParams.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(layoutParams);
    }

    private void setDismissListener() {
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to the content view's message queue, so it runs after
                // this callback returns rather than inside it.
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
     * Calls Dialog.dismiss directly, because the overridden dismiss would start the dismiss
     * animation again when animated is set, and do so on every end.
     */
    private void dismissNow() {
        super.dismiss();

    }

    private void bindClickListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the click does nothing, and the dialog stays open unless
                // the listener dismisses it.
                if (yesListener != null) {
                    yesListener.onClick5(ExitConfirmDialog.this);
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onClick4(ExitConfirmDialog.this);
                }
            }
        });
        setDismissListener();
    }

    /**
     * Returns this so calls can be chained. Listeners are read at click time, so they can be set
     * before or after show.
     */
    public ExitConfirmDialog setNoClickListener(ExitConfirmDialog.NoClickListener noClickListener) {
        this.noListener = noClickListener;
        return this;
    }

    public ExitConfirmDialog setYesClickListener(ExitConfirmDialog.YesClickListener yesClickListener) {
        this.yesListener = yesClickListener;
        return this;
    }

    /**
     * Read in onStart and dismiss, so it must be set before show for the show animation to play.
     */
    public ExitConfirmDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    @Override
    public void dismiss() {

        // dialogLayout is a static field of another activity; any exception here, such as when
        // that field is unset, is printed and the dismissal still proceeds.
        try {
            NineteenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(animated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because bindClickListeners uses yesButton and noButton, which
        // it finds.
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each show, so the show animation replays every time the dialog appears.
        playShowAnimation(animated);
    }

    /**
     * Implemented by callers to react to No; the dialog passes itself so the listener can dismiss
     * it.
     */
    public interface NoClickListener {
        void onClick4(ExitConfirmDialog exitConfirmDialog);
    }

    public interface YesClickListener {
        void onClick5(ExitConfirmDialog dialog);
    }
}
