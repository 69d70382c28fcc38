/*
 * Shows a near full-width dialog with yes, no and cancel images and four images moved by
 * translation animations, with an optional show and hide animation on the window's content view.
 * The constructor loads the show and hide animation sets and reads the screen size. onCreate then
 * inflates the layout, sizes the window, sizes and places the views as fractions of screenWidth,
 * loads their bitmaps and wires the taps. onStart plays the entrance animation when animate is
 * set. dismiss first hides a layout held statically by EighteenthDesignActivity. It then either
 * closes at once or runs the hide animation, whose end listener posts the real close.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.helper.AnimationFactory;
import com.jallevio.moreapp.helper.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

/**
 * Tapping yes or no only calls the registered listener and never closes the dialog; cancel and
 * dismiss are the ways this class closes it.
 */
public class EighteenthDesignDialog extends Dialog {
    /**
     * Set in initViews to the window's content view, the target of both the show and hide
     * animations.
     */
    private View rootView;
    /**
     * Both sets are built once in the constructor, so repeated show and dismiss cycles reuse the
     * same objects.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * Defaults to false; read at each onStart for the entrance and at each dismiss to choose
     * between the animated and the immediate close.
     */
    private boolean animate;
    private YesClickListener yesListener;
    private NoClickListener noListener;
    /**
     * Kept as passed so the constructor can cast it to Activity and applyLayoutParams can read
     * display metrics from it.
     */
    public Context context;
    Display display;
    /**
     * Raw pixel size read once in the constructor; a later rotation does not update these values.
     */
    int screenWidth, screenHeight;
    ImageView yesImage, noImage;
    ImageView backImage, cancelImage, anim1Image, anim2Image, anim3Image, anim4Image;
    LinearLayout buttonsLayout;


    /**
     * The context must be an Activity, or the cast in the two-argument constructor throws. That
     * constructor fills screenWidth and screenHeight, and every size in applyLayoutParams derives
     * from screenWidth.
     */
    public EighteenthDesignDialog(Context context) {
        this(context, 0);
    }

    public EighteenthDesignDialog(Context context, int themeResId) {
        // Dialog always receives AppResources.AppStyles.color_dialog as its theme here, whatever
        // themeResId holds.
        super(context, AppResources.AppStyles.color_dialog);

        this.context = context;
        // getContext() is usable at this point because super has already stored the themed
        // context.
        loadAnimations();
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void loadAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }


    /**
     * The order matters: findViewById returns views only after setContentView, applyLayoutParams
     * needs every view looked up first, and the hide listener must exist before any dismiss can
     * run.
     */
    private void initViews() {
        View v = View.inflate(getContext(), AppResources.LayoutIds.eighteenth_design_dialog, null);
        setContentView(v);

        setDialogWidth();
        setExitListener();
        // This is the parent the inflated view was added to, so animating it moves the whole
        // dialog content.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage = (ImageView) v.findViewById(AppResources.ViewIds.imgDBack);
        cancelImage = (ImageView) v.findViewById(AppResources.ViewIds.cancel);
        buttonsLayout = (LinearLayout) v.findViewById(AppResources.ViewIds.LL_Buttons);
        yesImage = (ImageView) v.findViewById(AppResources.ViewIds.imgYes);
        noImage = (ImageView) v.findViewById(AppResources.ViewIds.imgNo);
        anim1Image = (ImageView) v.findViewById(AppResources.ViewIds.imgAnim1);
        anim2Image = (ImageView) v.findViewById(AppResources.ViewIds.imgAnim2);
        anim3Image = (ImageView) v.findViewById(AppResources.ViewIds.imgAnim3);
        anim4Image = (ImageView) v.findViewById(AppResources.ViewIds.imgAnim4);
        // Runs before the bitmaps load, so each image is decoded into a view that already has its
        // final width.
        applyLayoutParams();
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/3.webp"));
        cancelImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/1.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/5.webp"));
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/4.webp"));
        // anim1 and anim2 share one asset, and so do anim3 and anim4, so each pair looks alike
        // while moving on its own timing.
        anim1Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/6.webp"));
        anim2Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/6.webp"));
        anim3Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/2.webp"));
        anim4Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d18/dialog/2.webp"));

        // Routed through the overridden dismiss, so the activity layout is hidden and the hide
        // animation applies here too.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EighteenthDesignDialog.this.dismiss();
            }
        });

        final Animation animationUpToDown1 = AnimationUtils.loadAnimation(getContext(), AppResources.AnimIds.translation1);
        final Animation animationUpToDown2 = AnimationUtils.loadAnimation(getContext(), AppResources.AnimIds.translation2);
        final Animation animationUpToDown3 = AnimationUtils.loadAnimation(getContext(), AppResources.AnimIds.translation3);
        final Animation animationUpToDown4 = AnimationUtils.loadAnimation(getContext(), AppResources.AnimIds.translation4);
        // setAnimation only attaches the animation; a freshly loaded animation then starts on the
        // view's next draw rather than at this call.
        anim1Image.setAnimation(animationUpToDown1);
        anim3Image.setAnimation(animationUpToDown3);
        // The second pair of images starts moving after a delay
        Handler handler = new Handler();
        // The Handler binds to the looper of the thread running onCreate. Nothing removes this
        // runnable, so it runs 2500 ms later even if the dialog has closed by then.
        handler.postDelayed(new Runnable() {
            public void run() {
                anim2Image.setAnimation(animationUpToDown2);
                anim4Image.setAnimation(animationUpToDown4);
            }
        }, 2500);
    }

    private void playEntranceAnimation(boolean animate) {
        if (animate) {
            rootView.startAnimation(showAnimation);
        }
    }


    /**
     * All five density branches set the same values and differ only in their log tag. Below
     * density 1.0 the method returns early, so every view keeps its XML layout params. Each
     * LayoutParams class matches the type of that view's parent in the layout, which the parent
     * requires. Worked example with screenWidth 1080: cancel is 108x108 at x 712 and y 64; anim1
     * is 324 wide with margins 75 and 32; anim2 is 216 wide at left 21 and top 378; anim3 is 216
     * wide at left 432; anim4 is 324 wide at left 756 and top 162.
     */
    private void applyLayoutParams() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double density = dm.density;
        FrameLayout.LayoutParams lp;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Multiplying before dividing keeps integer precision; 1080 * 10 / 100 gives 108, and
            // any fraction is truncated.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(layoutParams);
            cancelImage.setX(screenWidth * 66 / 100);
            cancelImage.setY(screenWidth * 6 / 100);
            // These 10-pixel paddings are raw pixels and are not scaled by density.
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = screenWidth * 7 / 100;
            layoutParams1.topMargin = screenWidth * 3 / 100;
            anim1Image.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin = screenWidth * 2 / 100;
            layoutParams2.topMargin = screenWidth * 35 / 100;
            anim2Image.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.leftMargin = screenWidth * 40 / 100;
            anim3Image.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.leftMargin = screenWidth * 70 / 100;
            layoutParams4.topMargin = screenWidth * 15 / 100;
            anim4Image.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the button row up over the view above it by 15% of the
            // width, for example 162 px on a 1080 px screen.
            linearLayout.topMargin = -(screenWidth * 15 / 100);
            buttonsLayout.setLayoutParams(linearLayout);

            // Yes and no are each 40% of the screen width (432 px at 1080) and are centred by the
            // gravity set after the branches.
            lp = new FrameLayout.LayoutParams(screenWidth * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(layoutParams);
            cancelImage.setX(screenWidth * 66 / 100);
            cancelImage.setY(screenWidth * 6 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = screenWidth * 7 / 100;
            layoutParams1.topMargin = screenWidth * 3 / 100;
            anim1Image.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin = screenWidth * 2 / 100;
            layoutParams2.topMargin = screenWidth * 35 / 100;
            anim2Image.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.leftMargin = screenWidth * 40 / 100;
            anim3Image.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.leftMargin = screenWidth * 70 / 100;
            layoutParams4.topMargin = screenWidth * 15 / 100;
            anim4Image.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = -(screenWidth * 15 / 100);
            buttonsLayout.setLayoutParams(linearLayout);

            lp = new FrameLayout.LayoutParams(screenWidth * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(layoutParams);
            cancelImage.setX(screenWidth * 66 / 100);
            cancelImage.setY(screenWidth * 6 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = screenWidth * 7 / 100;
            layoutParams1.topMargin = screenWidth * 3 / 100;
            anim1Image.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin = screenWidth * 2 / 100;
            layoutParams2.topMargin = screenWidth * 35 / 100;
            anim2Image.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.leftMargin = screenWidth * 40 / 100;
            anim3Image.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.leftMargin = screenWidth * 70 / 100;
            layoutParams4.topMargin = screenWidth * 15 / 100;
            anim4Image.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = -(screenWidth * 15 / 100);
            buttonsLayout.setLayoutParams(linearLayout);

            lp = new FrameLayout.LayoutParams(screenWidth * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(layoutParams);
            cancelImage.setX(screenWidth * 66 / 100);
            cancelImage.setY(screenWidth * 6 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = screenWidth * 7 / 100;
            layoutParams1.topMargin = screenWidth * 3 / 100;
            anim1Image.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin = screenWidth * 2 / 100;
            layoutParams2.topMargin = screenWidth * 35 / 100;
            anim2Image.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.leftMargin = screenWidth * 40 / 100;
            anim3Image.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.leftMargin = screenWidth * 70 / 100;
            layoutParams4.topMargin = screenWidth * 15 / 100;
            anim4Image.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = -(screenWidth * 15 / 100);
            buttonsLayout.setLayoutParams(linearLayout);

            lp = new FrameLayout.LayoutParams(screenWidth * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 10 / 100, screenWidth * 10 / 100);
            cancelImage.setLayoutParams(layoutParams);
            cancelImage.setX(screenWidth * 66 / 100);
            cancelImage.setY(screenWidth * 6 / 100);
            cancelImage.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = screenWidth * 7 / 100;
            layoutParams1.topMargin = screenWidth * 3 / 100;
            anim1Image.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin = screenWidth * 2 / 100;
            layoutParams2.topMargin = screenWidth * 35 / 100;
            anim2Image.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.leftMargin = screenWidth * 40 / 100;
            anim3Image.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth * 30 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.leftMargin = screenWidth * 70 / 100;
            layoutParams4.topMargin = screenWidth * 15 / 100;
            anim4Image.setLayoutParams(layoutParams4);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(screenWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = -(screenWidth * 15 / 100);
            buttonsLayout.setLayoutParams(linearLayout);

            lp = new FrameLayout.LayoutParams(screenWidth * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else
            return;

        // Yes and no share this single params object, so a later change to it affects both images.
        lp.gravity = Gravity.CENTER;

        yesImage.setLayoutParams(lp);
        noImage.setLayoutParams(lp);
    }

    /**
     * The immediate path calls Dialog.dismiss through super, skipping the override so the activity
     * layout is not touched twice and there is no recursion. The animated path leaves the close to
     * the hide listener.
     */
    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            rootView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Only the width is changed, to 99% of the screen width with the fraction dropped: 1080 * 0.99
     * = 1069.2, giving 1069. The height keeps its value from the window attributes.
     */
    private void setDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point size = ScreenUtils.getScreenSize(getContext());
        int width = (int) (size.x * 0.99);
        params.width = width;
        window.setAttributes(params);
    }

    /**
     * This is called from both initViews and setClickListeners. The second call replaces the
     * listener with an equivalent one.
     */
    private void setExitListener() {

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close on a later pass of the message loop instead of inside the
                // animation callback. This way the window is not removed while the view is still
                // finishing the animation.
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
     * This lets the listener's anonymous class reach Dialog.dismiss, so the overridden dismiss is
     * not run again when the animation ends.
     */
    private void finishDismiss() {
        super.dismiss();
    }

    private void setClickListeners() {
        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing and the dialog stays open.
                if (yesListener != null) {
                    yesListener.onClick3(EighteenthDesignDialog.this);
                }
            }
        });
        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onClick2(EighteenthDesignDialog.this);
                }
            }
        });

        setExitListener();
    }


    /**
     * Each setter returns this so calls can be chained. The listeners are read at tap time, so
     * they may be set before or after show.
     */
    public EighteenthDesignDialog setNoListener(NoClickListener noListener) {
        this.noListener = noListener;
        return this;
    }


    public EighteenthDesignDialog setYesListener(YesClickListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    /**
     * This must be set before show to affect the entrance animation. A later change still affects
     * how the next dismiss closes the dialog.
     */
    public EighteenthDesignDialog setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }


    @Override
    public void dismiss() {
        try {
            // The layout is read from a static field on EighteenthDesignActivity. Any exception
            // here, such as a null field, is printed and swallowed so that the dialog still
            // closes.
            EighteenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dismissWithAnimation(animate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first, because setClickListeners attaches to the yes and no views it
        // looks up.
        initViews();
        setClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the dialog is shown, so the entrance animation replays on each
        // show when animate is true.
        playEntranceAnimation(animate);
    }

    public interface NoClickListener {
        void onClick2(EighteenthDesignDialog dialog);
    }

    public interface YesClickListener {
        void onClick3(EighteenthDesignDialog dialog);
    }
}
