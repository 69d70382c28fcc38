/*
 * Shows an exit dialog that promotes three apps in cards, with yes, no and cancel images. The
 * constructor picks the app pool (the repository's apps when AppHelper.installedApps holds fewer
 * than three, otherwise a copy of that list), shuffles it and records the screen size. onCreate
 * then inflates the layout, fills the cards from the first three entries and wires the buttons,
 * and onStart plays the show animation. Dismissal hides SecondDesignActivity.dialogContainer and
 * then either plays the hide animation, whose end listener finishes the dismiss, or dismisses at
 * once. The setters return the dialog so calls can be chained before show.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ExitAppDialog extends Dialog {

    ImageView backImage,cancelButton;
    ImageView yesButton,noButton;
    LinearLayout buttonsLayout,menuLayout,cancelLayout;
    TextView appName1,appName2,appName3;
    TextView appDesc1,appDesc2,appDesc3;
    CardView adCard1,adCard2,adCard3;
    /**
     * Kept as passed in so the card listeners can start RecordDownloadTask and open the store
     * page; the cast in the constructor makes an Activity required.
     */
    public Context context;
    AppRepository db;
    /**
     * Shuffled pool whose entries 0, 1 and 2 fill the three cards; initViews pads it when shorter,
     * and the card listeners read the same three indices when tapped.
     */
    ArrayList<AppItem> apps;
    Display display;
    /**
     * Read once in the constructor, so a later rotation is not reflected; adjustLayoutForDensity
     * sizes views from screenWidth only, e.g. 1080 px gives a cancel layout 32*1080/100 = 345 px
     * wide, shifted 30*1080/100 = 324 px.
     */
    int screenWidth,screenHeight;


    /**
     * Builds the animations and the app pool before onCreate runs, so initViews can rely on apps,
     * showAnimation, hideAnimation and the screen size being set.
     */
    public ExitAppDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        initAnimations();
        db = new AppRepository(this.context);
        apps = new ArrayList<AppItem>();
        // With three or more installed apps, apps is a copy of AppHelper.installedApps, so the
        // shuffle leaves that shared list in its order.
        if(AppHelper.installedApps.size() < 3)
            apps.addAll(db.getAllApps());
        else
            apps = new ArrayList<>(AppHelper.installedApps);

        // Shuffling the whole pool means the three apps shown can differ from one opening to the
        // next when it holds more than three.
        Collections.shuffle(apps);
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }
    /**
     * Hands on to the two-argument constructor, which fills apps and the screen size that
     * initViews needs. The context must be an Activity because of the cast there.
     */
    public ExitAppDialog(Context context) {
        this(context, 0);
    }

    /**
     * False unless setAnimated(true) is called, in which case both show and dismiss skip the
     * animations.
     */
    private boolean animated;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * The window's content view, found in initViews; both animations run on it and the hide
     * listener posts the final dismiss to it.
     */
    private View rootView;
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;

    private void initAnimations() {
        showAnimation = AnimationFactory.createShowAnimation(getContext());
        hideAnimation = AnimationFactory.createHideAnimation(getContext());
    }

    private void initViews()
    {
        View view = View.inflate(getContext(), AppResources.LayoutIds.second_design_dialog, null);
        setContentView(view);

        setDialogWidth();
        setHideAnimationListener();

        // Looked up after setContentView so the content view already holds the inflated layout.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);


        backImage = (ImageView)view.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView)view.findViewById(AppResources.ViewIds.cancel);
        yesButton = (ImageView)view.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView)view.findViewById(AppResources.ViewIds.imgNo);

        buttonsLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.LL_Buttons);
        cancelLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.LL_Cancel);
        menuLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.LL_Menu);

        appDesc1 = (TextView)view.findViewById(AppResources.ViewIds.txtAppDesc1);
        appDesc2 = (TextView)view.findViewById(AppResources.ViewIds.txtAppDesc2);
        appDesc3 = (TextView)view.findViewById(AppResources.ViewIds.txtAppDesc3);

        appName1 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName1);
        appName2 = (TextView)view.findViewById(AppResources.ViewIds.txtAppName2);
        appName3 = (TextView)view.findViewById(AppResources.ViewIds.txtAppName3);

        adCard1 = (CardView) view.findViewById(AppResources.ViewIds.card_ad1);
        adCard2 = (CardView)view.findViewById(AppResources.ViewIds.card_ad2);
        adCard3 = (CardView)view.findViewById(AppResources.ViewIds.card_ad3);

        // Pads the list so the indices 0 to 2 below exist; this relies on AppHelper.repeatApps
        // returning at least three entries, e.g. from a pool of two.
        if(apps.size() < 3)
            apps = AppHelper.repeatApps(3,apps);

        appName1.setText(apps.get(0).getName());
        appName2.setText(apps.get(1).getName());
        appName3.setText(apps.get(2).getName());


        appDesc1.setText(apps.get(0).getDescription());
        appDesc2.setText(apps.get(1).getDescription());
        appDesc3.setText(apps.get(2).getDescription());

        // A TextView only scrolls in marquee mode while it is selected, so each description is
        // also set selected below.
        appDesc1.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        appDesc2.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        appDesc3.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);

        appDesc1.setSelected(true);
        appDesc2.setSelected(true);
        appDesc3.setSelected(true);


        // Each card records a download for its app and then opens that app's store page; the card
        // number matches the list index used for its name and description.
        adCard1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new AppHelper.RecordDownloadTask(apps.get(0).getId(),
                        apps.get(0).getPackageName(),
                        context).execute();

                AppHelper.openMarketApp(context, apps.get(0).getPackageName());
            }
        });

        adCard2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new AppHelper.RecordDownloadTask(apps.get(1).getId(),
                        apps.get(1).getPackageName(),
                        context).execute();

                AppHelper.openMarketApp(context, apps.get(1).getPackageName());
            }
        });

        adCard3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new AppHelper.RecordDownloadTask(apps.get(2).getId(),
                        apps.get(2).getPackageName(),
                        context).execute();

                AppHelper.openMarketApp(context, apps.get(2).getPackageName());
            }
        });


        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d2/1.webp"));

        // Runs once the views are found, since it replaces the layout params and positions of
        // cancelLayout, menuLayout, buttonsLayout and, on denser screens, the yes and no images.
        adjustLayoutForDensity();

        // The yes, no and cancel images share one asset; only the background uses a separate one.
        noButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d2/3.webp"));
        yesButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d2/3.webp"));
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d2/3.webp"));


        // Goes through the overridden dismiss, so cancel also hides dialogContainer and honors the
        // animated flag.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Sets the window to 95% of the screen width reported by ScreenUtils, truncated to int, e.g.
     * 1080 px gives 1026 px; the height is left as the window has it.
     */
    private void setDialogWidth() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The end callback posts the real dismiss to rootView, so it runs on a later pass of the main
     * loop rather than inside the animation callback.
     */
    private void setHideAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls dismissDialog rather than dismiss, which would hide the container
                        // again and restart the hide animation.
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }
    /**
     * With animated false nothing happens and the window appears as the platform shows it.
     */
    private void startShowAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(showAnimation);
        }
    }
    /**
     * When animated, this returns right after starting the hide animation and the listener
     * finishes the dismiss; otherwise Dialog.dismiss runs directly.
     */
    private void dismissAnimated(final boolean animated) {
        if (animated) {
            rootView.startAnimation(hideAnimation);
            return;
        }
        super.dismiss();
    }

    /**
     * Chooses a branch by display density: 4.0 and up, 3.0 to 4.0, 2.0 to 3.0, 1.5 to 2.0, 1.0 to
     * 1.5; below 1.0 nothing changes and the inflated layout stays. Each branch makes cancelLayout
     * 32% of screenWidth, shifts it right by 30% and moves menuLayout down by 40% of screenWidth.
     */
    private void adjustLayoutForDensity()
    {
        double density = context.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(32*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(param);
            cancelLayout.setX(30 * screenWidth / 100);
            // Integer arithmetic: on a 1440 px wide screen the offset is 40*1440/100 = 576 px.
            menuLayout.setY(40*screenWidth/100);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(param1);

            // Densities of 3.0 and above give the yes and no images 32% of the screen width each
            // with adjustViewBounds, so their heights follow each bitmap's aspect ratio, while
            // buttonsLayout wraps its content.
            FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(32 * screenWidth / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesButton.setLayoutParams(param3);
            yesButton.setAdjustViewBounds(true);

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(32 * screenWidth / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            noButton.setLayoutParams(param2);
            noButton.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(32*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(param);
            cancelLayout.setX(30 * screenWidth / 100);
            menuLayout.setY(40*screenWidth/100);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(param1);


            FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(32*screenWidth/100, FrameLayout.LayoutParams.WRAP_CONTENT);
            yesButton.setLayoutParams(param3);
            yesButton.setAdjustViewBounds(true);


            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(32*screenWidth/100, FrameLayout.LayoutParams.WRAP_CONTENT);
            noButton.setLayoutParams(param2);
            noButton.setAdjustViewBounds(true);

        } else if (density >= 2.0 && density < 3.0) {
            Log.e("D ","xhdpi");
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(32*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(param);
            cancelLayout.setX(30 * screenWidth / 100);

            // Lower densities give buttonsLayout a fixed 80% of screenWidth and keep the yes and
            // no images at their inflated size.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(80*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(param1);

            menuLayout.setY(40*screenWidth/100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(32*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(param);
            cancelLayout.setX(30 * screenWidth / 100);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(80*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(param1);
            menuLayout.setY(40*screenWidth/100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(32*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(param);
            cancelLayout.setX(30 * screenWidth / 100);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(80*screenWidth/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(param1);

            menuLayout.setY(40*screenWidth/100);
        }
    }


    /**
     * Goes straight to Dialog.dismiss, skipping this class's override.
     */
    private void dismissDialog() {
        super.dismiss();
    }
    /*   Button Listeners  */

    private void setButtonListeners() {

        // Yes and no only notify their listeners; the dialog stays open unless the listener
        // dismisses it.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick(ExitAppDialog.this);
                }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(ExitAppDialog.this);
                }

            }
        });

        setHideAnimationListener();
    }

    /*  Click Listener Interfaces  */

    public interface OnYesClickListener {
        /**
         * Receives the dialog itself so the handler can dismiss it or act on it.
         */
        void onYesClick(ExitAppDialog alertDialog);
    }


    public interface OnNoClickListener {
        void onNoClick(ExitAppDialog alertDialog);

    }


    /*  Public Builder Methods  */

    public ExitAppDialog setNoListener(OnNoClickListener listener) {
        noListener = listener;
        return this;
    }


    public ExitAppDialog setYesListener(OnYesClickListener listener) {
        yesListener = listener;
        return this;
    }

    /**
     * Read by onStart for the show animation and by dismiss for the hide animation, so it needs
     * setting before show to affect both.
     */
    public ExitAppDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }


    /*  Dialog Methods  */

    @Override
    public void dismiss() {
        try
        {
            // dialogContainer is a static field of SecondDesignActivity; any exception here, such
            // as a null container, is printed and the dismiss still goes on.
            SecondDesignActivity.dialogContainer.setVisibility(View.GONE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        dismissAnimated(animated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must come first, since setButtonListeners uses the yes and no views it finds.
        initViews();
        setButtonListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each show, so the show animation replays every time the dialog is shown
        // again.
        startShowAnimation(animated);
    }


}
