/*
 * Shows a near full-width dialog with a background image, a close button and two image buttons
 * whose clicks go to listeners supplied by the caller. The constructor loads the show and hide
 * animations and reads the screen size. onCreate then inflates the layout, sizes the views from
 * the screen width and wires the clicks. onStart plays the show animation, and dismiss hides a
 * layout held by SeventeenthDesignActivity before closing the dialog either at once or after the
 * hide animation. The chaining setters should be called before show, because onCreate and onStart
 * read the values they set.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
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
import com.jallevio.moreapp.helpers.AnimationFactory;
import com.jallevio.moreapp.helpers.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

public class SeventeenthExitDialog extends Dialog {
    private View contentView;
    /**
     * Read by both onStart and dismiss, so it decides whether showing and closing are animated. It
     * stays false unless setAnimated is called.
     */
    private boolean animated;
    /**
     * Null listeners are allowed; a click on that button then does nothing, and the dialog does
     * not close itself on either answer.
     */
    private YesClickListener yesListener;
    private NoClickListener noListener;
    public Context context;
    Display display;
    /**
     * Raw display size in pixels, read once in the constructor; every position and size in
     * applyLayoutParams is a percentage of screenWidth.
     */
    int screenWidth, screenHeight;

    ImageView yesImage, noImage, closeImage, backImage;
    LinearLayout buttonsLayout;

    public interface YesClickListener {
        void onYesClick(SeventeenthExitDialog dialog);
    }

    public interface NoClickListener {
        void onNoClick(SeventeenthExitDialog dialog);
    }

    /**
     * Both sets are built before setupView, which attaches the dismissal listener to hideAnimation
     * and would fail if it were still null.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    public SeventeenthExitDialog(Context context) {

        // Delegates with color 0; the two-argument constructor does not read that value.
        this(context, 0);
    }

    public SeventeenthExitDialog(Context context, int color) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        loadAnimations();
        // The cast needs an Activity context or it throws ClassCastException. The animations are
        // loaded before these lines run.
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void loadAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }

    private void setupView() {
        // This local shadows the field. Views are looked up in the inflated tree, while the field
        // is later pointed at the window's content frame.
        View contentView = View.inflate(getContext(), AppResources.LayoutIds.seventeenth_design_dialog, null);
        setContentView(contentView);
        // The window width is 99% of the screen width with the fraction truncated; for example,
        // 1080 * 0.99 = 1069.2 gives 1069 pixels.
        setDialogWidth();
        setAnimationListener();
        // The animations run on this content container, so the whole inflated layout moves as one.
        this.contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        backImage = contentView.findViewById(AppResources.ViewIds.imgDBack);
        closeImage = contentView.findViewById(AppResources.ViewIds.cancel);
        buttonsLayout = contentView.findViewById(AppResources.ViewIds.LL_Buttons);
        yesImage = contentView.findViewById(AppResources.ViewIds.imgYes);
        noImage = contentView.findViewById(AppResources.ViewIds.imgNo);


        // Must run after the lookups above, because it sets layout params on those views.
        applyLayoutParams();


        // Images are decoded from the app's assets by path rather than from drawable resources.
        backImage.setImageBitmap(AppHelper.loadBitmapFromAssets(getContext(),"d17/18.webp"));
        closeImage.setImageBitmap(AppHelper.loadBitmapFromAssets(getContext(),"d17/17.webp"));
        yesImage.setImageBitmap(AppHelper.loadBitmapFromAssets(getContext(),"d17/19.webp"));
        noImage.setImageBitmap(AppHelper.loadBitmapFromAssets(getContext(),"d17/20.webp"));

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden dismiss, so the close button also hides the
                // activity's layout and honours the animated flag.
                dismiss();
            }
        });
    }

    private void playShowAnimation(boolean animated) {
        if (animated) {
            contentView.startAnimation(showAnimation);
        }
    }

    // Sizes and positions the close button and answer buttons relative to the screen width;
    // densities below 1.0 are left unchanged.
    private void applyLayoutParams() {

        double screenDensity = this.context.getResources().getDisplayMetrics().density;

        // Exactly one branch below assigns all three. Each LayoutParams class has to match the
        // type of that view's parent in the inflated layout.
        FrameLayout.LayoutParams buttonsParams = null;
        LinearLayout.LayoutParams crossParams = null;
        RelativeLayout.LayoutParams relatvilyParams = null;

        if (screenDensity >= 4.0) {
            Log.e("D ","xxxhdpi");
            // Integer arithmetic multiplies before dividing. With screenWidth 1080 the close
            // button is 86 by 86 pixels (86.4 truncated) at x 464 and y 162, and the button row is
            // 864 wide at y 1242.
            crossParams = new LinearLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            closeImage.setLayoutParams(crossParams);

            closeImage.setX((float) (screenWidth * 43 / 100));
            closeImage.setY((float) (screenWidth * 15 / 100));

            closeImage.setPadding(10, 10, 10, 10);

            relatvilyParams = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            relatvilyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(relatvilyParams);

            buttonsLayout.setY((float) (screenWidth * 115 / 100));


            buttonsParams = new FrameLayout.LayoutParams(
                    screenWidth * 40 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (screenDensity >= 3.0 && screenDensity < 4.0) {
            Log.e("D ","xxhdpi");
            crossParams = new LinearLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            closeImage.setLayoutParams(crossParams);

            closeImage.setX((float) (screenWidth * 43 / 100));
            closeImage.setY((float) (screenWidth * 15 / 100));

            closeImage.setPadding(10, 10, 10, 10);

            relatvilyParams = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            relatvilyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(relatvilyParams);

            buttonsLayout.setY((float) (screenWidth * 115 / 100));


            buttonsParams = new FrameLayout.LayoutParams(
                    screenWidth * 40 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


        } else if (screenDensity >= 2.0) {
            Log.e("D ","xhdpi");
            crossParams = new LinearLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            closeImage.setLayoutParams(crossParams);

            closeImage.setX((float) (screenWidth * 43 / 100));
            closeImage.setY((float) (screenWidth * 15 / 100));

            closeImage.setPadding(10, 10, 10, 10);

            relatvilyParams = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            relatvilyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(relatvilyParams);

            buttonsLayout.setY((float) (screenWidth * 115 / 100));

            buttonsParams = new FrameLayout.LayoutParams(
                    screenWidth * 40 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (screenDensity >= 1.5 && screenDensity < 2.0) {
            Log.e("D ","hdpi");
            crossParams = new LinearLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            closeImage.setLayoutParams(crossParams);

            closeImage.setX((float) (screenWidth * 43 / 100));
            closeImage.setY((float) (screenWidth * 15 / 100));

            closeImage.setPadding(10, 10, 10, 10);


            relatvilyParams = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            relatvilyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(relatvilyParams);

            buttonsLayout.setY((float) (screenWidth * 115 / 100));

            buttonsParams = new FrameLayout.LayoutParams(
                    screenWidth * 40 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


        } else if (screenDensity >= 1.0 && screenDensity < 1.5) {
            Log.e("D ","mdpi");
            crossParams = new LinearLayout.LayoutParams(screenWidth * 8 / 100, screenWidth * 8 / 100);
            closeImage.setLayoutParams(crossParams);

            closeImage.setX((float) (screenWidth * 43 / 100));
            closeImage.setY((float) (screenWidth * 15 / 100));

            closeImage.setPadding(10, 10, 10, 10);

            relatvilyParams = new RelativeLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            relatvilyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(relatvilyParams);

            buttonsLayout.setY((float) (screenWidth * 115 / 100));

            buttonsParams = new FrameLayout.LayoutParams(
                    screenWidth * 40 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            // Leaving early skips the gravity and size assignments below, which would otherwise
            // dereference a null buttonsParams.
            return;
        }

        buttonsParams.gravity = Gravity.CENTER;

        // One params object is shared by both answer buttons, so each is 40% of the screen width
        // (432 pixels at width 1080) and centred in its frame.
        yesImage.setLayoutParams(buttonsParams);
        noImage.setLayoutParams(buttonsParams);

    }

    private void dismissWithAnimation(boolean animated) {
        if (animated) {
            // The dialog is not closed here; the listener set in setAnimationListener closes it
            // when this animation ends.
            contentView.startAnimation(hideAnimation);
        } else {
            // Calls the base dismiss directly, because calling this.dismiss would run the
            // activity-layout step again and recurse.
            super.dismiss();
        }
    }

    private void setDialogWidth() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point screenSize = ScreenUtils.getScreenSize(getContext());
        params.width = (int) (screenSize.x * 0.99);
        getWindow().setAttributes(params);
    }

    private void setAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until after the animation callback returns, so the
                // window is not removed while the view is still finishing its animation pass.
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

    private void dismissDialog() {
        // Bypasses the override so that the end of the hide animation does not start it a second
        // time.
        super.dismiss();
    }

    private void setClickListeners() {
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    // Passes the dialog itself, so the listener can close it or read its state.
                    yesListener.onYesClick(SeventeenthExitDialog.this);

                }
            }
        });

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(SeventeenthExitDialog.this);
                }
            }
        });
        // Calling setAnimationListener again replaces the listener attached in setupView with an
        // equal one, leaving the behaviour unchanged.
        setAnimationListener();
    }


    /**
     * Returns this so that calls can be chained, for example new
     * SeventeenthExitDialog(activity).setAnimated(true).setYesListener(l).show().
     */
    public SeventeenthExitDialog setNoListener(NoClickListener noListener) {
        this.noListener = noListener;
        return this;
    }

    public SeventeenthExitDialog setYesListener(YesClickListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    public SeventeenthExitDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Hides a static view held by the activity; an exception such as a null layout is
            // printed and does not stop the dismissal.
            SeventeenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(animated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView has to run first, because setClickListeners uses the image views it finds.
        setupView();
        setClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the show animation replays each time a dismissed dialog is shown
        // again.
        playShowAnimation(animated);
    }
}
