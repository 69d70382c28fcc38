/*
 * Builds and runs a near-full-width exit-confirmation dialog: its layout is inflated in onCreate,
 * filled with asset bitmaps, then sized from the screen width in pixels. The constructor reads the
 * display size and builds the show and dismiss animations. onCreate inflates the views, sizes the
 * window, wires the dismiss-animation listener and the click handlers, and onStart plays the enter
 * animation. Callers set it up through the chained setters before show(), because animated is read
 * in onStart. Closing goes through the overridden dismiss, which hides the static
 * SixteenthDesignActivity.dialogLayout, then either animates out and closes when the animation
 * ends or closes at once.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.dialog.AnimationFactory;
import com.jallevio.moreapp.dialog.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

public class SixteenthExitDialog extends Dialog {

    /**
     * Built once in the constructor and reused for every show and dismiss of this instance.
     */
    private AnimationSet showAnimation;
    private AnimationSet dismissAnimation;

    /**
     * The window's android.R.id.content frame, set in initViews; both animations run on it, so it
     * must be set before onStart or dismiss use it.
     */
    private View contentView;
    /**
     * Defaults to false, which makes onStart skip the enter animation and makes dismiss close
     * immediately; set it with setAnimated before show().
     */
    private boolean animated;

    /**
     * Both stay null unless set, and a tap on the yes or no image then does nothing.
     */
    private YesClickListener yesListener;
    private NoClickListener noListener;
    ImageView backImage,noImage,yesImage,cancelImage;
    LinearLayout buttonsLayout;
    public Context context;
    Display display;
    /**
     * Display size in pixels, read once in the constructor; every position and size in
     * applyDensityLayout is a percentage of screenWidth.
     */
    int screenWidth,screenHeight;

    /**
     * Receives the dialog itself so the handler can close it; the dialog does not close on its own
     * when yes or no is tapped.
     */
    public interface YesClickListener {
        void onYesClicked(SixteenthExitDialog SixteenthExitDialog);
    }

    public interface NoClickListener {
        void onNoClicked(SixteenthExitDialog SixteenthExitDialog);
    }

    /**
     * Delegates to the two-argument constructor, which applies the color_dialog style.
     */
    public SixteenthExitDialog(Context context) {
        this(context, 0);
    }

    /**
     * The context must be an Activity, because its WindowManager is reached through a cast; any
     * other Context throws ClassCastException here.
     */
    public SixteenthExitDialog(Context context, int themeResId) {
        super(context,AppResources.AppStyles.color_dialog);
        this.context = context;
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Display.getWidth and getHeight return pixels; on a 1080-pixel-wide screen screenWidth is
        // 1080, which gives the sizes traced in applyDensityLayout.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // The animations are created before onCreate so that setAnimationListener can attach to
        // dismissAnimation.
        initAnimations();
    }

    private void initAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        dismissAnimation = AnimationFactory.createDismissAnimation(getContext());
    }


    /**
     * Called from onCreate, and the order matters: setContentView must come first so the window
     * decor has a content frame to find, and the views must be looked up before applyDensityLayout
     * resizes them.
     */
    private void initViews(){
        View root = View.inflate(getContext(), AppResources.LayoutIds.sixteenth_design_dialog, null);
        setContentView(root);
        setDialogWidth();
        // Attaches the listener that completes the dismissal when the exit animation ends;
        // bindClickListeners sets it again, replacing this one.
        setAnimationListener();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage = (ImageView)root.findViewById(AppResources.ViewIds.imgDBack);
        cancelImage = (ImageView)root.findViewById(AppResources.ViewIds.cancel);
        buttonsLayout = (LinearLayout)root.findViewById(AppResources.ViewIds.LL_Buttons);
        yesImage = (ImageView)root.findViewById(AppResources.ViewIds.imgYes);
        noImage = (ImageView)root.findViewById(AppResources.ViewIds.imgNo);
        applyDensityLayout();
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d16/5.webp"));
        cancelImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d16/4.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d16/6.webp"));
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d16/6.webp"));
        // The close icon goes through the overridden dismiss, so it hides the activity overlay and
        // follows the animated flag like any other close.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Runs on every onStart, so a dialog shown again replays the enter animation whenever animated
     * is true.
     */
    private void startEnterAnimation(boolean animated) {
        if (animated) {
            contentView.startAnimation(showAnimation);
        }
    }
    /**
     * Picks a branch by display density, but every branch uses the same percentages of
     * screenWidth. For a 1080-pixel width, the close icon is 86 by 86 (1080*8/100 = 86.4,
     * truncated) at x 918 and y 54, the button row is 864 wide at y 864, and each yes/no image is
     * 432 wide. Densities below 1.0 match no branch and keep the sizes from the XML layout.
     */
    private void applyDensityLayout() {

        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            //xxxhdpi
            Log.e("D ", "xxxhdpi");
            // Multiplying before dividing keeps integer precision; screenWidth*8 stays far below
            // int overflow for real screen widths.
            RelativeLayout.LayoutParams close_param = new RelativeLayout.LayoutParams(screenWidth*8/100,screenWidth*8/100);
            close_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancelImage.setLayoutParams(close_param);
            // setX and setY set the drawn position inside the parent by adjusting translation, so
            // the fixed x of 85% takes the place of the horizontal centring rule.
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams buttons_param = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttons_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttons_param);
            buttonsLayout.setY(screenWidth * 80 / 100);


            // One params object is shared by both images, so the yes and no images get identical
            // width and centring.
            FrameLayout.LayoutParams yesnoparams = new FrameLayout.LayoutParams(screenWidth*40/100, FrameLayout.LayoutParams.WRAP_CONTENT);

            yesnoparams.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(yesnoparams);
            noImage.setLayoutParams(yesnoparams);

        } else if (density >= 3.0 && density < 4.0) {
            //xxhdpi
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams close_param = new RelativeLayout.LayoutParams(screenWidth*8/100,screenWidth*8/100);
            close_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancelImage.setLayoutParams(close_param);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams buttons_param = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttons_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttons_param);
            buttonsLayout.setY(screenWidth * 80 / 100);

            FrameLayout.LayoutParams yesnoparams = new FrameLayout.LayoutParams(screenWidth*40/100, FrameLayout.LayoutParams.WRAP_CONTENT);

            yesnoparams.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(yesnoparams);
            noImage.setLayoutParams(yesnoparams);


        } else if (density >= 2.0 ) {
            //xhdpi
            Log.e("D ", "xhdpi");

            // This branch adds no CENTER_HORIZONTAL rule, which leaves the drawn position
            // unchanged, because setX below fixes the horizontal position anyway.
            RelativeLayout.LayoutParams close_param = new RelativeLayout.LayoutParams(screenWidth*8/100,screenWidth*8/100);
            cancelImage.setLayoutParams(close_param);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams buttons_param = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttons_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttons_param);
            buttonsLayout.setY(screenWidth * 80 / 100);

            FrameLayout.LayoutParams yesnoparams = new FrameLayout.LayoutParams(screenWidth*40/100, FrameLayout.LayoutParams.WRAP_CONTENT);

            yesnoparams.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(yesnoparams);
            noImage.setLayoutParams(yesnoparams);


        } else if (density >= 1.5 && density < 2.0) {
            //hdpi
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams close_param = new RelativeLayout.LayoutParams(screenWidth*8/100,screenWidth*8/100);
            close_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancelImage.setLayoutParams(close_param);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams buttons_param = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttons_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttons_param);
            buttonsLayout.setY(screenWidth * 80 / 100);

            FrameLayout.LayoutParams yesnoparams = new FrameLayout.LayoutParams(screenWidth*40/100, FrameLayout.LayoutParams.WRAP_CONTENT);

            yesnoparams.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(yesnoparams);
            noImage.setLayoutParams(yesnoparams);


        } else if (density >= 1.0 && density < 1.5) {
            //mdpi
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams close_param = new RelativeLayout.LayoutParams(screenWidth*8/100,screenWidth*8/100);
            close_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancelImage.setLayoutParams(close_param);
            cancelImage.setY(screenWidth * 5 / 100);
            cancelImage.setX(screenWidth * 85 / 100);
            cancelImage.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams buttons_param = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttons_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttons_param);
            buttonsLayout.setY(screenWidth * 80 / 100);

            FrameLayout.LayoutParams yesnoparams = new FrameLayout.LayoutParams(screenWidth*40/100, FrameLayout.LayoutParams.WRAP_CONTENT);

            yesnoparams.gravity = Gravity.CENTER;
            yesImage.setLayoutParams(yesnoparams);
            noImage.setLayoutParams(yesnoparams);

        }

    }

    /**
     * With animation the window stays up until the dismiss animation's listener runs
     * finishDismiss; without it the base dismiss runs at once.
     */
    private void startExitAnimation(boolean animated) {
        if (animated) {
            contentView.startAnimation(dismissAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * The width is 99% of the x value from ScreenUtils.getScreenSize, truncated, so 1080 gives
     * 1069.
     */
    private void setDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Animation.setAnimationListener keeps a single listener, so calling this twice leaves only
     * one active.
     */
    private void setAnimationListener() {
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the base dismiss to a later turn of the view's message queue
                // instead of removing the window inside the animation callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        finishDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Reaches Dialog.dismiss directly; calling dismiss() here would run the override and restart
     * the exit animation.
     */
    private void finishDismiss() {
        super.dismiss();
    }

    /**
     * Called after initViews in onCreate, since the image fields are null until then; the handlers
     * read the listener fields at tap time, so setters called after show() still take effect.
     */
    private void bindClickListeners() {
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClicked(SixteenthExitDialog.this);
                }
            }
        });

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClicked(SixteenthExitDialog.this);
                }
            }
        });

        setAnimationListener();
    }

    /**
     * Each setter returns this so the calls can be chained before show().
     */
    public SixteenthExitDialog setNoListener(NoClickListener listener) {
        this.noListener = listener;
        return this;
    }

    public SixteenthExitDialog setYesListener(YesClickListener listener) {
        this.yesListener = listener;
        return this;
    }

    public SixteenthExitDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * Any exception from hiding the activity overlay, such as a null dialogLayout, is printed and
     * the dismissal still goes ahead.
     */
    @Override
    public void dismiss() {
        try{
            SixteenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        }
        catch (Exception e){e.printStackTrace();}
        startExitAnimation(animated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before bindClickListeners, which uses the views it finds.
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate each time the dialog is shown, so animated must be set before show()
        // for the first appearance to animate.
        startEnterAnimation(animated);
    }
}
