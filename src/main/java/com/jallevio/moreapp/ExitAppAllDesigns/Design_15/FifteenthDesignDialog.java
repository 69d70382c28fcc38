/*
 * Shows a dialog that promotes four apps, each with a name, a scrolling description and two
 * remotely loaded images, plus yes, no and cancel buttons. The constructor loads the app list from
 * AppRepository and reads the screen width. onCreate then inflates the layout and sizes it for the
 * screen density. It fills the four slots from AppHelper.installedApps when that list has four
 * entries, else from the repository list. Tapping a card records the download through AppHelper
 * and opens that app's page. Dismissing hides a layout in FifteenthDesignActivity, then closes the
 * dialog, after a hide animation when animated is set.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class FifteenthDesignDialog extends Dialog {
    /**
     * Content view of the dialog window, set in setupView; both the show and the hide animation
     * run on it.
     */
    private View rootView;
    private AnimationSet hideAnimation;
    private AnimationSet showAnimation;
    private YesClickListener yesListener;
    private NoClickListener noListener;
    /**
     * Defaults to false, so no animation plays unless setAnimated(true) is called before show or
     * dismiss.
     */
    private boolean animated;

    LinearLayout cancelLayout, buttonsLayout, menuLayout;
    ImageView yesButton, noButton, backgroundImage, cancelButton, appImage1, appImage2, appImage3, appImage4, popularImage1, popularImage2, popularImage3, popularImage4;

    CardView adCard1, adCard2, adCard3, adCard4;
    TextView appName1, appName2, appName3, appName4, appDesc1, appDesc2, appDesc3, appDesc4;
    /**
     * allApps is the repository list, padded when short; shownApps is the list the four slots and
     * card clicks read, by index 0 to 3.
     */
    ArrayList<AppItem> allApps, shownApps;
    AppRepository appProvider;
    public Context context;
    Display display;
    /**
     * Taken from the default display in the constructor; adjustLayoutForDensity scales its sizes
     * and offsets as percentages of screenWidth.
     */
    int screenWidth, screenHeight;

    /**
     * Hands on to the two-argument constructor, which fills allApps and the screen size that
     * setupView and adjustLayoutForDensity read. The context must be an Activity, or the cast on
     * the display lookup throws ClassCastException.
     */
    public FifteenthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * Runs the work that needs no views: animations, the app list and the screen size. setupView
     * later reads all three.
     */
    public FifteenthDesignDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        loadAnimations();
        allApps = new ArrayList<>();
        appProvider = new AppRepository(this.context);
        // The repository is read once here, at construction, so apps added later are not seen by a
        // dialog that already exists.
        allApps.addAll(appProvider.getAllApps());
        display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupView must come first because it finds yesButton and noButton, which
        // setupClickListeners then wires.
        setupView();
        setupClickListeners();
    }

    private void loadAnimations() {
        // Both animation sets are built once and reused on every show and hide of this dialog.
        showAnimation = AnimationFactory.createInAnimation(getContext());
        hideAnimation = AnimationFactory.createOutAnimation(getContext());
    }

    private void setupView() {
        View view = View.inflate(getContext(),AppResources.LayoutIds.fifteenth_design_dialog, null);
        // The content view has to be set before the window is sized and before the decor view's
        // content child is looked up for rootView.
        setContentView(view);
        setWindowWidth();
        setupAnimationListener();
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);

        backgroundImage = (ImageView)view.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView)view.findViewById(AppResources.ViewIds.cancel);
        cancelLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.LL_Cancel);
        buttonsLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.LL_Buttons);

        // The code below reads indices 0 to 3, so a repository list shorter than four is passed to
        // AppHelper.repeatApps and replaced by its result.
        if(allApps.size() < 4){
            allApps = AppHelper.repeatApps(4,allApps);
        }

        // Prefer the shared list when it holds at least four apps
        if(AppHelper.installedApps.size() >= 4){
            shownApps = new ArrayList<>();
            // The assignment shares the AppHelper list object itself, so any later change to that
            // list is seen through shownApps.
            shownApps = AppHelper.installedApps;
        }else {
            shownApps = new ArrayList<>();
            shownApps = allApps;
        }

        yesButton = (ImageView)view.findViewById(AppResources.ViewIds.imgYes);
        noButton =(ImageView)view.findViewById(AppResources.ViewIds.imgNo);
        appImage1=(ImageView)view.findViewById(AppResources.ViewIds.imgCroppdImage1);
        appImage2=(ImageView)view.findViewById(AppResources.ViewIds.imgCroppdImage2);
        appImage3=(ImageView)view.findViewById(AppResources.ViewIds.imgCroppdImage3);
        appImage4=(ImageView)view.findViewById(AppResources.ViewIds.imgCroppdImage4);
        popularImage1 =(ImageView)view.findViewById(AppResources.ViewIds.ImgPopularTheme1);
        popularImage2 =(ImageView)view.findViewById(AppResources.ViewIds.ImgPopularTheme2);
        popularImage3 =(ImageView)view.findViewById(AppResources.ViewIds.ImgPopularTheme3);
        popularImage4 =(ImageView)view.findViewById(AppResources.ViewIds.ImgPopularTheme4);

        adCard1 =(CardView)view.findViewById(AppResources.ViewIds.card_ad1);
        adCard2 =(CardView)view.findViewById(AppResources.ViewIds.card_ad2);
        adCard3 =(CardView)view.findViewById(AppResources.ViewIds.card_ad3);
        adCard4 =(CardView)view.findViewById(AppResources.ViewIds.card_ad4);

        appName1 =(TextView)view.findViewById(AppResources.ViewIds.txtAppName1);
        appName2 =(TextView)view.findViewById(AppResources.ViewIds.txtAppName2);
        appName3 =(TextView)view.findViewById(AppResources.ViewIds.txtAppName3);
        appName4 =(TextView)view.findViewById(AppResources.ViewIds.txtAppName4);
        appDesc1 =(TextView)view.findViewById(AppResources.ViewIds.txtAppDesc1);
        appDesc2 =(TextView)view.findViewById(AppResources.ViewIds.txtAppDesc2);
        appDesc3 =(TextView)view.findViewById(AppResources.ViewIds.txtAppDesc3);
        appDesc4 =(TextView)view.findViewById(AppResources.ViewIds.txtAppDesc4);

        menuLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.LL_Menu);

        // A marquee only scrolls while its TextView is selected, so each description gets both the
        // MARQUEE ellipsize and setSelected(true).
        appDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc4.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc1.setSelected(true);
        appDesc2.setSelected(true);
        appDesc3.setSelected(true);
        appDesc4.setSelected(true);
        // Must run after the finds above, because it sets layout params and the background bitmap
        // on those views.
        adjustLayoutForDensity();
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/6.webp"));
        yesButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/4.webp"));
        noButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/4.webp"));

        // Goes through the overridden dismiss, so the activity layout is hidden and the hide
        // animation plays when animated is set.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each app shows its banner image when it has one, else its icon image
        appName1.setText(shownApps.get(0).getName());
        appDesc1.setText(shownApps.get(0).getDescription());

        // The same URL, AppHelper.serverUrl plus the image path, goes into both image views of a
        // slot. The placeholder shows while Glide loads, and the error drawable shows if the load
        // fails.
        if (shownApps.get(0).getBannerImage().equals("")){
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(0).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage1);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(0).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage1);
        }else {
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(0).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage1);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(0).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage1);
        }

        appName2.setText(shownApps.get(1).getName());
        appDesc2.setText(shownApps.get(1).getDescription());

        if (shownApps.get(1).getBannerImage().equals("")){
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(1).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage2);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(1).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage2);
        }else {
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(1).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage2);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(1).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage2);
        }

        appName3.setText(shownApps.get(2).getName());
        appDesc3.setText(shownApps.get(2).getDescription());

        if (shownApps.get(2).getBannerImage().equals("")){
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(2).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage3);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(2).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage3);
        }else {
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(2).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage3);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(2).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage3);
        }

        appName4.setText(shownApps.get(3).getName());
        appDesc4.setText(shownApps.get(3).getDescription());

        if (shownApps.get(3).getBannerImage().equals("")){
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(3).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage4);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(3).getIconImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage4);
        }else {
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(3).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(popularImage4);
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + shownApps.get(3).getBannerImage()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(appImage4);
        }

        // The index is looked up when the card is tapped, not when it is bound. The task gets the
        // app id, package name and context, and is started before the page is opened.
        adCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppHelper.RecordDownloadTask(shownApps.get(0).getAppId(), shownApps.get(0).getPackageName(), context).execute();
                AppHelper.openAppPage(context, shownApps.get(0).getPackageName());
            }
        });
        adCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppHelper.RecordDownloadTask(shownApps.get(1).getAppId(), shownApps.get(1).getPackageName(), context).execute();
                AppHelper.openAppPage(context, shownApps.get(1).getPackageName());
            }
        });

        adCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppHelper.RecordDownloadTask(shownApps.get(2).getAppId(), shownApps.get(2).getPackageName(), context).execute();
                AppHelper.openAppPage(context, shownApps.get(2).getPackageName());
            }
        });

        adCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppHelper.RecordDownloadTask(shownApps.get(3).getAppId(), shownApps.get(3).getPackageName(), context).execute();
                AppHelper.openAppPage(context, shownApps.get(3).getPackageName());
            }
        });
    }

    /**
     * Only starts the animation; when animated is false the dialog just appears. rootView is set
     * in onCreate, which runs before onStart on the first show.
     */
    private void playShowAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(showAnimation);
        }
    }
    /**
     * Sizes are picked by display density, with the highest band checked first; each band covers a
     * half-open range such as 3.0 up to but not including 4.0. All values multiply by screenWidth
     * before dividing by 100, and int division drops the fraction.
     */
    private void adjustLayoutForDensity() {
        double density = context.getResources().getDisplayMetrics().density;
        // For example, screenWidth 1440: the cancel button is 144 by 144, the background top
        // margin is 259 (25920/100 = 259.2), the buttons row is 1296 wide with left margin 28, and
        // each of yes and no is 648 wide.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams cancelLayoutParams =
                    new LinearLayout.LayoutParams(screenWidth*10/100, screenWidth*10/100);
            cancelLayoutParams.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(cancelLayoutParams);

            RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param2.topMargin =screenWidth*18/100;
            backgroundImage.setLayoutParams(Param2);

            RelativeLayout.LayoutParams Param4 = new RelativeLayout.LayoutParams(screenWidth*90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param4.leftMargin = screenWidth*2/100;
            buttonsLayout.setLayoutParams(Param4);

            FrameLayout.LayoutParams Param5 = new FrameLayout.LayoutParams(screenWidth*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param5.gravity = Gravity.CENTER;
            yesButton.setLayoutParams(Param5);
            noButton.setLayoutParams(Param5);
            // The Y offset is a share of the width, not the height: 1440*128/100 = 1843.2, stored
            // as 1843.
            buttonsLayout.setY(screenWidth*128/100);
            backgroundImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/5.webp"));

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams cancelLayoutParams =
                    new LinearLayout.LayoutParams(screenWidth*10/100, screenWidth*10/100);
            cancelLayoutParams.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(cancelLayoutParams);

            RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param2.topMargin =screenWidth*18/100;
            backgroundImage.setLayoutParams(Param2);

            RelativeLayout.LayoutParams Param4 = new RelativeLayout.LayoutParams(screenWidth*90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param4.leftMargin = screenWidth*2/100;
            buttonsLayout.setLayoutParams(Param4);

            FrameLayout.LayoutParams Param5 = new FrameLayout.LayoutParams(screenWidth*45/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param5.gravity = Gravity.CENTER;
            yesButton.setLayoutParams(Param5);
            noButton.setLayoutParams(Param5);
            buttonsLayout.setY(screenWidth*128/100);
            backgroundImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/5.webp"));
        }
        else if (density >= 2.0 && density < 3.0) {
            Log.e("D ", "xhdpi");
            Log.e("D ", "xhdpi - "+screenWidth);
            LinearLayout.LayoutParams cancelLayoutParams =
                    new LinearLayout.LayoutParams(screenWidth*9/100, screenWidth*9/100);
            cancelLayoutParams.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(cancelLayoutParams);

            RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param2.topMargin =screenWidth*10/100;
            backgroundImage.setLayoutParams(Param2);

            RelativeLayout.LayoutParams Param4 = new RelativeLayout.LayoutParams(screenWidth*90/100,RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(Param4);
            buttonsLayout.setY(screenWidth*124/100);
            backgroundImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/dialog.webp"));
        }

        else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams cancelLayoutParams =
                    new LinearLayout.LayoutParams(screenWidth*9/100, screenWidth*9/100);
            cancelLayoutParams.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(cancelLayoutParams);

            RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param2.topMargin =screenWidth*10/100;
            backgroundImage.setLayoutParams(Param2);

            RelativeLayout.LayoutParams Param4 = new RelativeLayout.LayoutParams(screenWidth*90/100,RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(Param4);
            buttonsLayout.setY(screenWidth*124/100);
            backgroundImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/dialog.webp"));
        }
        else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams cancelLayoutParams =
                    new LinearLayout.LayoutParams(screenWidth*8/100, screenWidth*8/100);
            cancelLayoutParams.gravity = Gravity.CENTER;
            cancelButton.setLayoutParams(cancelLayoutParams);

            RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param2.topMargin =screenWidth*11/100;
            backgroundImage.setLayoutParams(Param2);
            backgroundImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d15/dialog.webp"));

            RelativeLayout.LayoutParams Param4 = new RelativeLayout.LayoutParams(screenWidth*90/100,RelativeLayout.LayoutParams.WRAP_CONTENT);
            Param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(Param4);
            buttonsLayout.setY(screenWidth*125/100);
        }
    }

    /**
     * With animation, the real dismiss is left to the hide animation's end listener. Without it,
     * the dialog closes at once through the base class.
     */
    private void hideWithAnimation(boolean animated) {
        if (animated) {
            rootView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * The width is 99% of the x size from ScreenUtils, cast to int; for example 1080 gives 1069.2,
     * stored as 1069. The window height is left as it was.
     */
    private void setWindowWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        window.setAttributes(params);
    }
    /**
     * setAnimationListener replaces any earlier listener, so calling this again still leaves one
     * end callback.
     */
    private void setupAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Really dismiss once the hide animation has finished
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
     * Calls the base dismiss on purpose. Calling the overridden dismiss here would hide the
     * activity layout again and restart the hide animation in a loop.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    private void setupClickListeners() {
        // Without a listener a tap does nothing, and the dialog never closes itself from yes or
        // no; the handler gets the dialog so it can dismiss it.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onYesClick(FifteenthDesignDialog.this);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick(FifteenthDesignDialog.this);
                }
            }
        });
        setupAnimationListener();
    }
    /**
     * The setters return this so they can be chained; the values are read only when the buttons
     * are tapped or the dialog is shown or dismissed.
     */
    public FifteenthDesignDialog setNoListener(NoClickListener noListener) {
        this.noListener = noListener;
        return this;
    }
    public FifteenthDesignDialog setYesListener(YesClickListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }
    public FifteenthDesignDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    @Override
    public void dismiss() {
        // The activity's layout may not be available; failures are only logged
        try {
            FifteenthDesignActivity.dialogLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideWithAnimation(animated);
    }

    @Override
    protected void onStart() {
        super.onStart();
        playShowAnimation(animated);
    }

    /**
     * Both callbacks get the dialog instance, so one handler can serve several dialogs and close
     * the one that fired.
     */
    public interface NoClickListener {
        void onNoClick(FifteenthDesignDialog LCMNoInternetDialog);
    }

    public interface YesClickListener {
        void onYesClick(FifteenthDesignDialog LCMNoInternetDialog);
    }
}
