/*
 * Shows a confirmation dialog with yes and no text buttons and a close image, and can slide its
 * content in and out with animations. The constructor loads the show and hide animations and reads
 * the screen size from the host Activity's display. onCreate then inflates the layout, sizes the
 * window, places the buttons by screen width and wires the clicks. Callers chain setYesListener,
 * setNoListener and setAnimate before show(); the yes and no buttons only forward clicks, leaving
 * dismissal to the listeners. dismiss() hides the activity's static overlay, then closes at once
 * or plays the hide animation, whose end listener performs the real dismissal.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

public class ExitConfirmDialog extends Dialog {

    /**
     * The window's content view, set in setupContent; both animations run on it, so it must be set
     * before onStart or an animated dismiss.
     */
    private View rootView;
    /**
     * When true, onStart plays showAnim and dismiss plays hideAnim before closing; it starts as
     * false.
     */
    private boolean animate = false;
    private YesListener yesListener;
    private NoListener noListener;
    /**
     * Built once in the constructor; hideAnim gets its end listener later, from setupContent and
     * setupListeners.
     */
    private AnimationSet showAnim, hideAnim;
    public Context context;

    ImageView cancelButton, backImage;
    TextView yesButton, noButton;
    LinearLayout buttonsLayout;
    FrameLayout contentFrame;

    /**
     * Screen size in pixels, read in the constructor; layoutButtons derives every size and
     * position from screenWidth.
     */
    int screenHeight, screenWidth;
    Display display;


    /**
     * Called from onCreate: inflates and sets the layout, sizes the window, attaches the hide
     * listener, then looks up the views.
     */
    private void setupContent() {

        // Inflate content
        View view = View.inflate(getContext(), AppResources.LayoutIds.twelfth_design_dialog, null);
        setContentView(view);
        setDialogWidth();
        setupAnimationListener();
        // android.R.id.content is the frame holding the inflated view, so animating it moves all
        // of the dialog's content.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);


        backImage = (ImageView) view.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView) view.findViewById(AppResources.ViewIds.cancel);
        buttonsLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Buttons);
        contentFrame = (FrameLayout) view.findViewById(AppResources.ViewIds.FLView);
        yesButton = (TextView) view.findViewById(AppResources.ViewIds.imgYes);
        noButton = (TextView) view.findViewById(AppResources.ViewIds.imgNo);

        // Must follow the lookups above, since it sets layout params and positions on those views.
        layoutButtons();

        // Both images are decoded from the app's assets under the d12 folder.
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d12/4.webp"));

        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d12/2.webp"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the overlay is hidden and the hide
                // animation plays when animate is true.
                dismiss();
            }
        });
    }

    /**
     * Called from onStart with the animate field; when false the dialog simply appears.
     */
    private void startShowAnimation(boolean animate) {
        if (animate) {
            rootView.startAnimation(showAnim);
        }
    }

    /**
     * c must be an Activity, or the cast in the two-argument constructor throws
     * ClassCastException. That constructor sets context, loads the animations and reads the
     * screen size.
     */
    public ExitConfirmDialog(Context c) {
        this(c, 0);
    }

    // Sizes and places the close button and the button row relative to the screen width, by density
    private void layoutButtons() {

        // Density only selects a branch, and every branch below sets the same values. On a
        // 1080-pixel-wide screen the close button is 86x86 at x=54, y=43, the button row is 648
        // wide at y=1026 and the content frame sits at y=918. A density below 1.0 matches no
        // branch, so the views keep their XML layout.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double density = dm.density;

        if (density >= 4.0) {

            Log.e("D ", "xxxhdpi");

            // Integer math multiplies before dividing, so 1080 * 8 / 100 gives 86 rather than a
            // percentage truncated to zero.
            RelativeLayout.LayoutParams crossLayoutParams = new RelativeLayout.LayoutParams(
                    (int) (screenWidth * 8 / 100),
                    (int) (screenWidth * 8 / 100));
            cancelButton.setLayoutParams(crossLayoutParams);
            cancelButton.setY((int) (screenWidth * 4 / 100));
            cancelButton.setX((int) (screenWidth * 5 / 100));
            // Padding is in raw pixels, not scaled by density.
            cancelButton.setPadding(10, 10, 10, 10);

            // Width is 60% of the screen; CENTER_HORIZONTAL centres the row only inside a
            // RelativeLayout parent.
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 60 / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayoutParams);
            // setY sets the view's drawn top through its translation, after normal layout has
            // placed it.
            buttonsLayout.setY((int) (screenWidth * 95 / 100));

            contentFrame.setY((int) (screenWidth * 85 / 100));



        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams crossLayoutParams = new RelativeLayout.LayoutParams(
                    (int) (screenWidth * 8 / 100),
                    (int) (screenWidth * 8 / 100));

            cancelButton.setLayoutParams(crossLayoutParams);
            cancelButton.setY((int) (screenWidth * 4 / 100));
            cancelButton.setX((int) (screenWidth * 5 / 100));
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 60 / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayoutParams);
            buttonsLayout.setY((int) (screenWidth * 95 / 100));

            contentFrame.setY((int) (screenWidth * 85 / 100));





        } else if (density >= 2.0) {

            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams crossLayoutParams = new RelativeLayout.LayoutParams(
                    (int) (screenWidth * 8 / 100),
                    (int) (screenWidth * 8 / 100));
            cancelButton.setLayoutParams(crossLayoutParams);
            cancelButton.setY((int) (screenWidth * 4 / 100));
            cancelButton.setX((int) (screenWidth * 5 / 100));
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 60 / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayoutParams);
            buttonsLayout.setY((int) (screenWidth * 95 / 100));

            contentFrame.setY((int) (screenWidth * 85 / 100));


        } else if (density >= 1.5 && density < 2.0) {

            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams crossLayoutParams = new RelativeLayout.LayoutParams(
                    (int) (screenWidth * 8 / 100),
                    (int) (screenWidth * 8 / 100));
            cancelButton.setLayoutParams(crossLayoutParams);
            cancelButton.setY((int) (screenWidth * 4 / 100));
            cancelButton.setX((int) (screenWidth * 5 / 100));
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 60 / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayoutParams);
            buttonsLayout.setY((int) (screenWidth * 95 / 100));

            contentFrame.setY((int) (screenWidth * 85 / 100));


        } else if (density >= 1.0 && density < 1.5) {

            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams crossLayoutParams = new RelativeLayout.LayoutParams(
                    (int) (screenWidth * 8 / 100),
                    (int) (screenWidth * 8 / 100));
            cancelButton.setLayoutParams(crossLayoutParams);
            cancelButton.setY((int) (screenWidth * 4 / 100));
            cancelButton.setX((int) (screenWidth * 5 / 100));
            cancelButton.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 60 / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(buttonLayoutParams);
            buttonsLayout.setY((int) (screenWidth * 95 / 100));

            contentFrame.setY((int) (screenWidth * 85 / 100));

        }

    }

    public ExitConfirmDialog(Context c, int theme) {
        // The dialog is built with the style AppResources.AppStyles.color_dialog.
        super(c, AppResources.AppStyles.color_dialog);
        context = c;
        // getContext is usable here because the super constructor has already stored the context.
        loadAnimations();
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Width and height are in pixels and are read once, so a later rotation does not update
        // them.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }


    /**
     * With animation, closing waits for hideAnim's end listener, so the dialog stays up for the
     * length of the animation.
     */
    private void dismissAnimated(boolean animate) {
        if (animate) {
            rootView.startAnimation(hideAnim);
        } else {
            super.dismiss();
        }
    }

    /**
     * Calls Dialog.dismiss directly, bypassing the override, so the overlay step and the animation
     * are not repeated.
     */
    private void finishDismiss() {
        super.dismiss();
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // 90% of the screen width; a 1080-pixel screen gives a 972-pixel dialog.
        wmlp.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.9);
        getWindow().setAttributes(wmlp);
    }

    private void loadAnimations() {
        showAnim = AnimationFactory.createInAnimation(getContext());
        hideAnim = AnimationFactory.createOutAnimation(getContext());
    }

    private void setupAnimationListener() {
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs finishDismiss in a later message on the view's queue, after the
                // animation callback has returned.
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
     * Called from onCreate after setupContent. Yes and no only notify their listeners, which
     * decide whether to dismiss; with no listener set, the click does nothing.
     */
    private void setupListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick(ExitConfirmDialog.this);
                }
            }
        });


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(ExitConfirmDialog.this);
                }
            }
        });

        // Sets the hide listener again, replacing the equivalent one set in setupContent.
        setupAnimationListener();
    }

    /**
     * Setters return this so they can be chained before show(); the click handlers read the fields
     * when clicked, so listeners may also be set later.
     */
    public ExitConfirmDialog setNoListener(NoListener noListener1) {
        this.noListener = noListener1;
        return this;
    }

    public ExitConfirmDialog setYesListener(YesListener yesListener1) {
        this.yesListener = yesListener1;
        return this;
    }

    /**
     * Must be set before show() for the entrance animation, because onStart reads it.
     */
    public ExitConfirmDialog setAnimate(boolean animate1) {
        this.animate = animate1;
        return this;
    }

    // Also hides the activity's overlay layout before closing
    @Override
    public void dismiss() {

        // Reaches into the activity's static layout; the catch logs the NullPointerException
        // thrown when that field has not been set.
        try {
            TwelfthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismissAnimated(animate);
    }

    /**
     * setupContent must run before setupListeners, which uses the button views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startShowAnimation(animate);
    }

    /**
     * Gets the dialog itself so the handler can dismiss it.
     */
    public interface YesListener {
        void onYesClick(ExitConfirmDialog exitConfirmDialog);
    }

    public interface NoListener {
        void onNoClick(ExitConfirmDialog exitConfirmDialog);
    }

}
