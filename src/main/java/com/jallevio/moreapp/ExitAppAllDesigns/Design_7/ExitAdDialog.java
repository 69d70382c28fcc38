/*
 * Shows a wide exit dialog with four app promotion cards, a cancel image and yes/no buttons, and
 * sizes its parts from the screen width and density. The constructor loads the app list and the
 * screen size. onCreate builds the views in initView, then wires the yes and no buttons to
 * listeners the caller sets through the chained setters. Each card click starts
 * AppHelper.RecordDownloadTask and opens that app's store page. When animate is set, onStart plays
 * the show animation and dismiss plays the hide animation, whose end listener closes the dialog
 * through super.dismiss; otherwise dismiss closes it at once.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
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
import com.jallevio.moreapp.helper.AnimationFactory;
import com.jallevio.moreapp.helper.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ExitAdDialog extends Dialog{

    /**
     * Called by the yes button click. It is null until setYesListener is called, and until then
     * the click does nothing.
     */
    private YesClickListener yesListener;
    /**
     * Called by the no button click, with the same null rule as yesListener.
     */
    private NoClickListener noListener;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * Defaults to false, so neither animation plays unless setAnimate(true) is called; onStart and
     * dismiss read it each time they run.
     */
    private boolean animate;
    private View rootView;

    ImageView backImage, cancelButton, yesButton, noButton, appIcon1, appIcon2, appIcon3, appIcon4;

    TextView appName1, appName2, appName3, appName4;

    LinearLayout adLayout1, adLayout2, adLayout3, adLayout4;

    LinearLayout buttonsLayout, menuLayout, cancelLayout;

    /**
     * apps holds the repository list, padded in initView. displayedApps is the shuffled list whose
     * first four entries fill the cards, and the click handlers read it again when a card is
     * clicked.
     */
    ArrayList<AppItem> displayedApps, apps;
    AppRepository appManager;
    Display display;
    int screenWidth, screenHeight;

    /**
     * The constructor's context, used for the density lookup in adjustLayout and by the card click
     * handlers.
     */
    public Context context;

    public interface YesClickListener {
        /**
         * Invoked with this dialog when the yes button is clicked. The dialog does not close
         * itself, so the callback must dismiss it if that is wanted.
         */
        void onClick9(ExitAdDialog dialog);
    }

    public interface NoClickListener{
        /**
         * Same contract as YesClickListener, for the no button.
         */
        void onClick8(ExitAdDialog dialog);
    }

    /**
     * this(context, 0) builds the animations, then fills apps and reads the screen size, which
     * initView and adjustLayout depend on. The context must be an Activity. The style is always
     * color_dialog, whatever themeResId is passed.
     */
    public ExitAdDialog(Context context) {
        this(context, 0);
    }

    public ExitAdDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        initAnimations();
        apps = new ArrayList<AppItem>();
        appManager = new AppRepository(context);
        // apps is a new list filled by addAll, so replacing or padding it later leaves the list
        // returned by getAllApps untouched.
        apps.addAll(appManager.getAllApps());

        // screenWidth is the base for every size and offset set in adjustLayout.
        display = ((Activity)context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setButtonListeners, because the yes and no buttons are only
        // looked up there.
        initView();
        setButtonListeners();
    }

    /**
     * Built from getContext() during construction; setAnimationListener later attaches the dismiss
     * callback to hideAnimation.
     */
    private void initAnimations(){
        showAnimation = AnimationFactory.createInAnimation(getContext());
        hideAnimation = AnimationFactory.createOutAnimation(getContext());
    }

    private void initView() {
        View view = View.inflate(getContext(), AppResources.LayoutIds.seventh_design_dialog, null);
        setContentView(view);

        setDialogWidth();
        // Attaches the hide listener, so playEndAnimation can rely on it once the view is built.
        setAnimationListener();
        // rootView is the content frame that both animations run on. It stays null until this
        // line, and onStart runs after onCreate, so playStartAnimation finds it set.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);

        backImage = (ImageView) view.findViewById(AppResources.ViewIds.imgDBack);

        cancelButton = (ImageView) view.findViewById(AppResources.ViewIds.cancel);
        yesButton = (ImageView) view.findViewById(AppResources.ViewIds.imgYes);
        noButton = (ImageView) view.findViewById(AppResources.ViewIds.imgNo);

        buttonsLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Buttons);
        cancelLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Cancel);
        menuLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Menu);
        appIcon1 = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon1);
        appIcon2 = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon2);
        appIcon3 = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon3);
        appIcon4 = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon4);

        appName1 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName1);
        appName2 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName2);
        appName3 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName3);
        appName4 = (TextView) view.findViewById(AppResources.ViewIds.txtAppName4);

        adLayout1 = (LinearLayout) view.findViewById(AppResources.ViewIds.card_ad1);
        adLayout2 = (LinearLayout) view.findViewById(AppResources.ViewIds.card_ad2);
        adLayout3 = (LinearLayout) view.findViewById(AppResources.ViewIds.card_ad3);
        adLayout4 = (LinearLayout) view.findViewById(AppResources.ViewIds.card_ad4);

        // The background and cancel images are decoded from bundled assets, while the yes and no
        // images come from drawable resources.
        Bitmap bitd = AppHelper.loadAssetBitmap(getContext(), "d7/dialog/1.webp");
        backImage.setImageBitmap(bitd);

        // Runs only after all views are found, since it sets params on cancelLayout, menuLayout,
        // buttonsLayout and both buttons.
        adjustLayout();

        noButton.setImageResource(AppResources.DrawableRes.d7_dialog_button);
        yesButton.setImageResource(AppResources.DrawableRes.d7_dialog_button);

        bitd = AppHelper.loadAssetBitmap(getContext(), "d7/dialog/2.webp");
        cancelButton.setImageBitmap(bitd);

        bitd = AppHelper.loadAssetBitmap(getContext(), "d7/dialog/37.webp");
        appIcon1.setImageBitmap(bitd);
        bitd = AppHelper.loadAssetBitmap(getContext(), "d7/dialog/38.webp");
        appIcon2.setImageBitmap(bitd);
        bitd = AppHelper.loadAssetBitmap(getContext(), "d7/dialog/39.webp");
        appIcon3.setImageBitmap(bitd);
        bitd = AppHelper.loadAssetBitmap(getContext(), "d7/dialog/40.webp");
        appIcon4.setImageBitmap(bitd);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the cancel image hides dialogLayout and
                // plays the hide animation like any other close.
                dismiss();
            }
        });

        // make sure there are enough entries for the four ad slots
        if (apps.size() < 4){
            // The result replaces apps; a list that already has four or more entries is kept as it
            // is.
            apps = AppHelper.repeatApps(4, apps);
        }

        // installedApps is used only when it holds more than four entries; with exactly four, apps
        // is used instead. displayedApps is a copy of installedApps or apps itself, so the shuffle
        // below reorders apps at most, never AppHelper.installedApps.
        if(AppHelper.installedApps.size() > 4){
            displayedApps = new ArrayList<AppItem>();
            displayedApps = new ArrayList<>(AppHelper.installedApps);

        } else{
            displayedApps = new ArrayList<AppItem>();
            displayedApps = apps;
        }

        // The card order is new each time onCreate runs. The get(0) to get(3) calls below need at
        // least four entries, which the installedApps branch always has, since it needs five or
        // more.
        Collections.shuffle(displayedApps);

        appName1.setText(displayedApps.get(0).getAppName());
        appName2.setText(displayedApps.get(1).getAppName());
        appName3.setText(displayedApps.get(2).getAppName());
        appName4.setText(displayedApps.get(3).getAppName());

        adLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads displayedApps at click time, and starts the download record task before
                // opening the store page for the same package.
                new AppHelper.RecordDownloadTask(displayedApps.get(0).getAppId(),displayedApps.get(0).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(0).getPackageName());
            }
        });

        adLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(displayedApps.get(1).getAppId(),displayedApps.get(1).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(1).getPackageName());
            }
        });

        adLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(displayedApps.get(2).getAppId(),displayedApps.get(2).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(2).getPackageName());
            }
        });

        adLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(displayedApps.get(3).getAppId(),displayedApps.get(3).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(3).getPackageName());
            }
        });
    }

    /**
     * Called from onStart on each show; with animate false the dialog appears without animation.
     */
    private void playStartAnimation(boolean animate){
        if(animate) {
            rootView.startAnimation(showAnimation);
        }
    }

    /**
     * Picks sizes by display density tier, all as integer percentages of screenWidth. For example,
     * at width 1080 and density 3.0 the cancel layout sits at x 324, the menu at y 378, and each
     * button is 345 by 108, because 1080*32/100 truncates 345.6.
     */
    private void adjustLayout() {
        double screenDensity = context.getResources().getDisplayMetrics().density;

        LinearLayout.LayoutParams cancelParam, buttonsParam;
        FrameLayout.LayoutParams buttonParam;

        // Densities of 3.0 and above leave buttonsLayout wrapping its content and use 32% wide
        // buttons; the lower tiers use an 80% wide row and 30% wide buttons.
        if (screenDensity >= 4.0) {
            Log.e("D ","xxxhdpi");

            cancelParam = new LinearLayout.LayoutParams(screenWidth*32/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setLayoutParams(cancelParam);
            cancelLayout.setX(screenWidth*30/100);

            // The vertical offset is a share of the width, not of screenHeight.
            menuLayout.setY(screenWidth*35/100);

            buttonsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(buttonsParam);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*32/100, screenWidth*10/100);
            yesButton.setLayoutParams(buttonParam);
            yesButton.setAdjustViewBounds(true);

            // A second instance of the same size, applied to noButton after the branches, so the
            // two buttons do not share one params object.
            buttonParam = new FrameLayout.LayoutParams(screenWidth*32/100, screenWidth*10/100);

        }
        else if (screenDensity >= 3.0 && screenDensity < 4.0) {
            Log.e("D ","xxhdpi");

            cancelParam = new LinearLayout.LayoutParams(screenWidth*32/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setX(screenWidth*30/100);

            menuLayout.setY(screenWidth*35/100);

            buttonsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(buttonsParam);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*32/100, screenWidth*10/100);
            yesButton.setLayoutParams(buttonParam);
            yesButton.setAdjustViewBounds(true);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*32/100, screenWidth*10/100);

        }
        else if (screenDensity >= 2.0) {
            // Only densities from 2.0 up to below 3.0 reach this tier, since higher ones matched
            // above. At width 1080 the row is 864 wide and each button is 324 by 108.
            Log.e("D ","xhdpi");

            cancelParam = new LinearLayout.LayoutParams(screenWidth*32/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setX(screenWidth*30/100);

            buttonsParam = new LinearLayout.LayoutParams(screenWidth*80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(buttonsParam);

            menuLayout.setY(screenWidth*35/100);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*30/100, screenWidth*10/100);
            yesButton.setLayoutParams(buttonParam);
            yesButton.setAdjustViewBounds(true);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*30/100, screenWidth*10/100);

        }

        else if (screenDensity >= 1.5 && screenDensity < 2.0 ) {
            // This tier and the next set the same values as the xhdpi tier.
            Log.e("D ","hdpi");

            cancelParam = new LinearLayout.LayoutParams(screenWidth*32/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setX(screenWidth*30/100);

            buttonsParam = new LinearLayout.LayoutParams(screenWidth*80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(buttonsParam);

            menuLayout.setY(screenWidth*35/100);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*30/100, screenWidth*10/100);
            yesButton.setLayoutParams(buttonParam);
            yesButton.setAdjustViewBounds(true);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*30/100, screenWidth*10/100);

        }
        else if (screenDensity >= 1.0 && screenDensity < 1.5 ) {
            Log.e("D ","mdpi");

            cancelParam = new LinearLayout.LayoutParams(screenWidth*32/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            cancelLayout.setX(screenWidth*30/100);

            buttonsParam = new LinearLayout.LayoutParams(screenWidth*80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsLayout.setLayoutParams(buttonsParam);

            menuLayout.setY(screenWidth*35/100);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*30/100, screenWidth*10/100);
            yesButton.setLayoutParams(buttonParam);
            yesButton.setAdjustViewBounds(true);

            buttonParam = new FrameLayout.LayoutParams(screenWidth*30/100, screenWidth*10/100);

        }
        else { return; }

        // Reached from every tier above, where buttonParam was last set to the same size as
        // yesButton's.
        noButton.setLayoutParams(buttonParam);
        noButton.setAdjustViewBounds(true);
    }

    /**
     * With animate true, the hide animation's end listener closes the dialog later; otherwise it
     * closes here at once.
     */
    private void playEndAnimation(boolean animate){
        if(animate){
            rootView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Reads the current window attributes and writes them back with only the width changed, to 95%
     * of the ScreenUtils width; a width of 1080 gives 1026 after the int cast.
     */
    private void setDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point screenSize = ScreenUtils.getScreenSize(getContext());
        params.width = (int) (screenSize.x * 0.95);
        getWindow().setAttributes(params);
    }

    private void setAnimationListener(){
        // Animation keeps a single listener, so the second call from setButtonListeners replaces
        // this identical listener rather than adding another one.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting puts dismissDialog on the view's message queue, so the dialog closes
                // only after this animation callback has returned.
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
     * Calls super.dismiss directly. Calling the override here would start the hide animation
     * again, whose end would call this method again, without end.
     */
    private void dismissDialog(){
        super.dismiss();
    }

    /**
     * The yes and no buttons only notify the listeners; neither one closes the dialog itself.
     */
    private void setButtonListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesListener != null){
                    yesListener.onClick9(ExitAdDialog.this);
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noListener != null){
                    noListener.onClick8(ExitAdDialog.this);
                }
            }
        });

        setAnimationListener();
    }

    /**
     * The setters return this for chaining. Listeners are read when a button is clicked, so they
     * may be set before or after show.
     */
    public ExitAdDialog setNoListener(NoClickListener noClickListener) {
        this.noListener = noClickListener;
        return this;
    }

    public ExitAdDialog setYesListener(YesClickListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    /**
     * Must be set before show for the start animation to play, since onStart reads it.
     */
    public ExitAdDialog setAnimate(boolean animate){
        this.animate = animate;
        return this;
    }

    /**
     * Every close path, the cancel image included, comes through here.
     */
    @Override
    public void dismiss() {
        // Hides the static dialogLayout of SeventhDesignActivity. Any exception from that, such as
        // when the field is null, is printed and swallowed so the dialog still closes.
        try {
            SeventhDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playEndAnimation(animate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, so a dialog shown again animates in again when animate is true.
        playStartAnimation(animate);
    }

}
