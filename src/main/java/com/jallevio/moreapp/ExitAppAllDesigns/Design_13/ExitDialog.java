/*
 * Shows a full-width exit prompt built from asset bitmaps, with a cancel button and yes/no buttons
 * whose handling is left to listeners supplied through the chained setters. The constructor
 * records the screen size and builds the show and hide animations. onCreate then inflates the
 * layout, sizes it and wires the clicks, and onStart plays the show animation when
 * setAnimated(true) was called. Every close path runs through dismiss, which hides
 * ThirteenthDesignActivity.dialogLayout and, when animated, waits for the hide animation to end
 * before really closing the window.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.helper.AnimationFactory;
import com.jallevio.moreapp.helper.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

public class ExitDialog extends Dialog {
    /**
     * Kept from the constructor so applyLayoutParams can read the display density from it.
     */
    public Context context;
    Display display;
    /**
     * Display size in pixels, read once in the constructor; applyLayoutParams sizes views as
     * percentages of screenWidth, for example 15% of 1080 gives 162 px.
     */
    int screenWidth, screenHeight;
    ImageView backImage, cancelButton, yesButton, noButton;
    LinearLayout buttonsLayout;

    /**
     * Hands on to the two-argument constructor, which fills screenWidth and screenHeight that
     * applyLayoutParams relies on. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public ExitDialog(Context context) {
        this(context, 0);
    }

    public ExitDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        // Load animations
        loadAnimations();
        // The cast requires an Activity context; width and height are taken only here, so later
        // size changes do not reach them.
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * Read in onStart and again in dismiss; it is false by default, so without setAnimated(true)
     * the dialog opens and closes without animation.
     */
    private boolean animated;
    private NoListener noListener;
    private YesListener yesListener;

    /**
     * Called from the constructor, so both animation sets exist before initViews attaches the end
     * listener to hideAnimation.
     */
    private void loadAnimations() {
        showAnimation = AnimationFactory.getInAnimation(getContext());
        hideAnimation = AnimationFactory.getOutAnimation(getContext());
    }

    /**
     * The window's android.R.id.content view, which both animations run on; it stays null until
     * initViews runs in onCreate, so the animated dismiss path needs the dialog to have been
     * created first.
     */
    private View contentView;

    /**
     * Order matters here: setContentView must run before the content view can be found through the
     * decor view, and the views must be found before applyLayoutParams touches cancelButton and
     * buttonsLayout.
     */
    private void initViews() {
        View layout = View.inflate(getContext(), AppResources.LayoutIds.thirteenth_design_dialog, null);
        setContentView(layout);
        applyWindowWidth();
        setHideAnimationListener();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage = (ImageView) layout.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView) layout.findViewById(AppResources.ViewIds.cancel);
        buttonsLayout = (LinearLayout) layout.findViewById(AppResources.ViewIds.LL_Buttons);
        yesButton = (ImageView) layout.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView) layout.findViewById(AppResources.ViewIds.imgNo);
        TextView yesText = (TextView) layout.findViewById(AppResources.ViewIds.txtYes);
        TextView noText = (TextView) layout.findViewById(AppResources.ViewIds.txtNo);
        // Set Layouts
        applyLayoutParams();
        //  Set Bitmaps
        backImage.setImageBitmap(AppHelper.getAssetBitmap(getContext(), "d13/dialog/3.webp"));
        // The yes and no buttons share one background image; only their text views tell them
        // apart.
        cancelButton.setImageBitmap(AppHelper.getAssetBitmap(getContext(), "d13/dialog/2.webp"));
        yesButton.setImageBitmap(AppHelper.getAssetBitmap(getContext(), "d13/dialog/1.webp"));
        noButton.setImageBitmap(AppHelper.getAssetBitmap(getContext(), "d13/dialog/1.webp"));
        // A shadow radius of 5 at zero x and y offset puts an even glow around the label instead
        // of a drop shadow.
        noText.setShadowLayer(5, 0, 0, Color.parseColor("#faf6e6"));
        yesText.setShadowLayer(5, 0, 0, Color.parseColor("#faf6e6"));
        // Set on onClick
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the overlay is hidden and the hide
                // animation plays when animated.
                dismiss();
            }
        });
    }

    private void startShowAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * All five density branches set the same sizes, so the result depends only on screenWidth; a
     * density below 1.0 matches no branch and keeps the XML layout. With screenWidth 1080 the
     * cancel button is 162 by 162 px with a 43 px bottom margin, and the buttons row is 648 px
     * wide, centred, and moved to y = 1026.
     */
    private void applyLayoutParams() {
        double density = context.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // These LayoutParams classes require the cancel button to sit in a LinearLayout and
            // the buttons row in a RelativeLayout.
            LinearLayout.LayoutParams cancel = new LinearLayout.LayoutParams(
                    (screenWidth * 15 / 100),
                    (screenWidth * 15 / 100)
            );
            cancel.bottomMargin = (screenWidth * 4 / 100);
            cancelButton.setLayoutParams(cancel);
            RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(
                    (screenWidth * 60 / 100),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(button);
            // The vertical offset is derived from the screen width, not the height, so the row's
            // position keeps the same ratio to the dialog's width on any screen.
            buttonsLayout.setY(screenWidth * 95 / 100);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams cancel = new LinearLayout.LayoutParams(
                    (screenWidth * 15 / 100),
                    (screenWidth * 15 / 100)
            );
            cancel.bottomMargin = (screenWidth * 4 / 100);
            cancelButton.setLayoutParams(cancel);
            RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(
                    (screenWidth * 60 / 100),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(button);
            buttonsLayout.setY(screenWidth * 95 / 100);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams cancel = new LinearLayout.LayoutParams(
                    (screenWidth * 15 / 100),
                    (screenWidth * 15 / 100)
            );
            cancel.bottomMargin = (screenWidth * 4 / 100);
            cancelButton.setLayoutParams(cancel);
            RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(
                    (screenWidth * 60 / 100),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(button);
            buttonsLayout.setY(screenWidth * 95 / 100);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams cancel = new LinearLayout.LayoutParams(
                    (screenWidth * 15 / 100),
                    (screenWidth * 15 / 100)
            );
            cancel.bottomMargin = (screenWidth * 4 / 100);
            cancelButton.setLayoutParams(cancel);
            RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(
                    (screenWidth * 60 / 100),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(button);
            buttonsLayout.setY(screenWidth * 95 / 100);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams cancel = new LinearLayout.LayoutParams(
                    (screenWidth * 15 / 100),
                    (screenWidth * 15 / 100)
            );
            cancel.bottomMargin = (screenWidth * 4 / 100);
            cancelButton.setLayoutParams(cancel);
            RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(
                    (screenWidth * 60 / 100),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            button.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(button);
            buttonsLayout.setY(screenWidth * 95 / 100);
        }
    }

    /**
     * Without animation the window closes at once; with it, closing is left to the hideAnimation
     * listener, which calls dismissNow when the animation ends.
     */
    private void startDismissAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * The overlay step is wrapped in try/catch because dialogLayout is a static field that stays
     * null until ThirteenthDesignActivity has run its setupViews.
     */
    @Override
    public void dismiss() {
        try {
            ThirteenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startDismissAnimation(animated);
    }

    /**
     * Sets the dialog window to 95% of the width reported by ScreenUtils, e.g. 1026 px on a 1080
     * px screen; the local screenWidth shadows the field and leaves it unchanged.
     */
    private void applyWindowWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        final int screenWidth = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.95);
        layoutParams.width = screenWidth;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Called from both initViews and setupListeners; each call replaces the previous listener, so
     * only one is active at a time.
     */
    private void setHideAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal to the view's message queue, so it runs after
                // the animation framework has returned from this end callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissNow();
                    }
                });

            }
        });
    }

    /**
     * Calls Dialog.dismiss directly, bypassing the override so the overlay hiding and the hide
     * animation are not triggered a second time.
     */
    private void dismissNow() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupListeners, which reads yesButton and noButton.
        initViews();
        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so contentView is already set when the show animation
        // starts.
        startShowAnimation(animated);
    }

    /**
     * The listeners are read at click time, so setYesListener and setNoListener may be called
     * before or after show; with none set, the button does nothing.
     */
    private void setupListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick(ExitDialog.this);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(ExitDialog.this);
                }
            }
        });
        setHideAnimationListener();
    }

    /**
     * Each setter returns this so calls can be chained before show().
     */
    public ExitDialog setNoListener(NoListener noListener) {
        this.noListener = noListener;
        return this;
    }

    public ExitDialog setYesListener(YesListener listener) {
        yesListener = listener;
        return this;
    }

    public ExitDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * Callers receive the dialog itself and decide whether to dismiss it; the dialog does not
     * close on its own after yes or no.
     */
    public interface YesListener {
        void onYesClick(ExitDialog dialog);
    }

    public interface NoListener {
        void onNoClick(ExitDialog dialog);
    }
}
