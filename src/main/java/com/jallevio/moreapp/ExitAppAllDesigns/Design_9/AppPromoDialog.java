/*
 * Builds a dialog that promotes three apps, each shown as a card with a name, a scrolling
 * description and an icon, plus yes and no buttons and a close icon. The constructor loads the app
 * list from AppRepository and reads the screen width. onCreate inflates the layout, picks and
 * shuffles the list to show, fills the three cards and wires the buttons. onStart plays the show
 * animation when setAnimated(true) was called before the dialog is shown. The overridden dismiss
 * hides a layout on NinthDesignActivity, then either closes at once or plays the hide animation,
 * whose listener performs the real close.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class AppPromoDialog extends Dialog{

    /**
     * Defaults to false, so neither animation runs unless setAnimated(true) is called. onStart
     * reads it when the dialog appears, and dismiss reads it again when closing.
     */
    private boolean animated;
    /**
     * This is the window's android.R.id.content view, looked up in setupContent, and both
     * animations run on it. It is null until onCreate has run.
     */
    private View contentView;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    private NegativeListener negativeListener;
    private PositiveListener positiveListener;
    ArrayList<AppItem> apps;
    /**
     * The first three entries fill card1 to card3 in order. The card click handlers read from this
     * list by index when clicked, so reordering it after binding would make a card open an app
     * other than the one it shows.
     */
    ArrayList<AppItem> displayedApps;
    AppRepository loader;
    /**
     * Used for the Activity cast, the density lookup, the download task and opening the market
     * page.
     */
    public Context context;
    Display display;
    int screenWidth, screenHeight;

    public AppPromoDialog(Context context) {
        // The two-argument constructor builds the animations, then loads apps and screen size. The
        // context must be an Activity, or the cast to Activity fails.
        this(context, 0);
    }

    public AppPromoDialog(Context context, int themeResId) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        // getContext() is already valid here because super() has run. Both animation sets are
        // created once per dialog and reused on every show and dismiss.
        initAnimations();
        apps = new ArrayList();
        loader = new AppRepository(context);
        apps.addAll(loader.getApps());
        // setupContent and applyDensityLayout read the app list and screen size loaded here.
        // screenWidth is in pixels.
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * The hide set gets its end listener later, in setHideAnimationListener.
     */
    private void initAnimations() {

        showAnimation = AnimationFactory.createInAnimation(getContext());
        hideAnimation = AnimationFactory.createOutAnimation(getContext());
    }

    /**
     * setupContent must run first, because it assigns yesButton and noButton. bindClickListeners
     * would hit null views if the two calls were swapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
        bindClickListeners();
    }

    /**
     * Runs on each show, after onCreate has set contentView, so the show animation has a target.
     */
    @Override
    protected void onStart() {

        super.onStart();
        startShowAnimation(animated);
    }

    private void setupContent() {

        View rootView = View.inflate(getContext(), AppResources.LayoutIds.ninth_design_dialog, null);
        setContentView(rootView);
        // Runs after setContentView so the width applies to the window that now holds the layout.
        setDialogWidth();
        setHideAnimationListener();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Fewer than three repository apps would leave a card without an entry, so the list is
        // replaced by AppHelper.repeatApps(3, apps).
        if(apps.size() < 3) {
            apps = AppHelper.repeatApps(3, apps);
        }

        if(AppHelper.installedApps.size() > 3) {
            displayedApps = new ArrayList();
            // This takes a copy of the shared AppHelper.installedApps list, so the shuffle
            // below leaves it in its order. Exactly three installed apps is not enough;
            // the repository list is used instead.
            displayedApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            displayedApps = new ArrayList();
            // This assigns the same list object, not a copy, so the shuffle below also reorders
            // apps.
            displayedApps = apps;
        }

        backImage = (ImageView) rootView.findViewById(AppResources.ViewIds.imgDBack);
        cancelButton = (ImageView) rootView.findViewById(AppResources.ViewIds.cancel);
        yesButton = (FrameLayout) rootView.findViewById(AppResources.ViewIds.imgYes);
        noButton = (FrameLayout) rootView.findViewById(AppResources.ViewIds.imgNo);
        buttonsLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.LL_Buttons);
        textLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.LL_Text);
        menuLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.LL_Menu);

        desc1 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppDesc1);
        desc2 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppDesc2);
        desc3 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppDesc3);

        name1 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppName1);
        name2 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppName2);
        name3 = (TextView) rootView.findViewById(AppResources.ViewIds.txtAppName3);

        icon1 = (ImageView) rootView.findViewById(AppResources.ViewIds.imgAppIcon1);
        icon2 = (ImageView) rootView.findViewById(AppResources.ViewIds.imgAppIcon2);
        icon3 = (ImageView) rootView.findViewById(AppResources.ViewIds.imgAppIcon3);

        card1 = (LinearLayout) rootView.findViewById(AppResources.ViewIds.card_ad1);
        card2 = (LinearLayout) rootView.findViewById(AppResources.ViewIds.card_ad2);
        card3 = (LinearLayout) rootView.findViewById(AppResources.ViewIds.card_ad3);

        // A marquee ellipsize on a TextView only scrolls while the view is selected, which is why
        // the three setSelected(true) calls follow.
        desc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        desc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        desc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        desc1.setSelected(true);
        desc2.setSelected(true);
        desc3.setSelected(true);

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d9/dialogs/1.webp"));

        // Runs after the findViewById calls, because it sets layout params and positions on
        // cancelButton, buttonsLayout, textLayout and menuLayout.
        applyDensityLayout();

        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d9/dialogs/2.webp"));

        icon1.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d9/icons/1.webp"));
        icon2.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d9/icons/2.webp"));
        icon3.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d9/icons/3.webp"));

        // The close icon goes through the overridden dismiss, so it also hides
        // NinthDesignActivity.dialogLayout and plays the hide animation when animated is set.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The shuffle runs before the texts are set, so each time the dialog is created the three
        // shown apps appear in a random order, and the card handlers match that same order.
        Collections.shuffle(displayedApps);
        name1.setText(displayedApps.get(0).getAppName());
        desc1.setText(displayedApps.get(0).getDescription());
        name2.setText(displayedApps.get(1).getAppName());
        desc2.setText(displayedApps.get(1).getDescription());
        name3.setText(displayedApps.get(2).getAppName());
        desc3.setText(displayedApps.get(2).getDescription());

        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts AppHelper.RecordDownloadTask for this card's app id and package, then
                // opens that package's market page. Cards two and three do the same with indexes 1
                // and 2.
                new AppHelper.RecordDownloadTask(displayedApps.get(0).getAppId(),
                        displayedApps.get(0).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(0).getPackageName());
            }
        });
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(displayedApps.get(1).getAppId(),
                        displayedApps.get(1).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(1).getPackageName());
            }
        });
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppHelper.RecordDownloadTask(displayedApps.get(2).getAppId(),
                        displayedApps.get(2).getPackageName(),context).execute(new Boolean[0]);
                AppHelper.openMarketApp(context, displayedApps.get(2).getPackageName());
            }
        });
    }

    /**
     * When animate is false the dialog appears with no motion.
     */
    private void startShowAnimation(boolean animate) {

        if (!animate) {
            return;
        }
        contentView.startAnimation(showAnimation);
    }

    /**
     * Calls Dialog.dismiss directly and skips the override. The hide-animation end therefore does
     * not re-enter dismiss, which would start the hide animation again.
     */
    private void dismissNow() {

        super.dismiss();
    }

    /**
     * dialogLayout is a static field on NinthDesignActivity. Any exception from hiding it is
     * printed, and the dialog still goes on to close.
     */
    @Override
    public void dismiss() {
        try {
            NinthDesignActivity.dialogLayout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(animated);
    }

    /**
     * When animate is true the window stays open until the hide animation ends and its listener
     * calls dismissNow.
     */
    private void dismissWithAnimation(boolean animate) {

        if (animate) {
            contentView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * These views are assigned in setupContent and stay null until onCreate has run.
     */
    FrameLayout yesButton, noButton;
    LinearLayout buttonsLayout, textLayout, menuLayout;
    ImageView cancelButton, backImage;
    TextView desc1, desc2, desc3;
    TextView name1, name2, name3;
    ImageView icon1, icon2, icon3;
    LinearLayout card1, card2, card3;

    /**
     * setAnimationListener holds only one listener. It is called from both setupContent and
     * bindClickListeners, so the second call replaces the first with an identical listener.
     */
    private void setHideAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Posting defers the real dismiss to a later pass of the main message loop, so the
                // window is not removed from inside the view's animation callback.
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
     * Yes and no only forward the click to their listener, and neither closes the dialog itself.
     * With no listener set, the button does nothing.
     */
    private void bindClickListeners() {

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (positiveListener != null) {
                    positiveListener.onPositiveClick(AppPromoDialog.this);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (negativeListener != null) {
                    negativeListener.onNegativeClick(AppPromoDialog.this);
                }
            }
        });

        setHideAnimationListener();
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * AppPromoDialog(activity).setAnimated(true).setPositiveListener(l).show().
     */
    public AppPromoDialog setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public AppPromoDialog setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public AppPromoDialog setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * The handler receives the dialog so it can dismiss it or read its state.
     */
    public interface NegativeListener {
        void onNegativeClick(AppPromoDialog exitAppDialog);
    }

    public interface PositiveListener {
        void onPositiveClick(AppPromoDialog exitAppDialog);
    }

    /**
     * The window becomes 95% of the width from ScreenUtils.getScreenSize. For example, 1080 px
     * gives 1026.0, which is cast to 1026. This size is read separately from the screenWidth
     * field.
     */
    private void setDialogWidth() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The cast truncates toward zero, so a 1001 px screen gives 950.95, which becomes 950.
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.95);

        getWindow().setAttributes(params);
    }

    /**
     * Every density branch applies the same fractions of screenWidth, so the result depends only
     * on the width. Integer math multiplies before dividing and truncates. With screenWidth 1080,
     * the close icon is 86 by 86 at x 918 and y 43, the buttons row is 648 wide at y 378, the text
     * block is 972 wide at y 162, and the menu sits at y 918. A density below 1.0 matches no
     * branch and keeps the layout's own values.
     */
    private void applyDensityLayout() {

        double density = context.getResources().getDisplayMetrics().density;

        RelativeLayout.LayoutParams param, param1;

        // Log.e records only which density bucket was chosen.
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");

            param = new RelativeLayout.LayoutParams(screenWidth * 8/100, screenWidth * 8/100);
            cancelButton.setLayoutParams(param);
            cancelButton.setY(screenWidth * 4/100);
            cancelButton.setX(screenWidth * 85/100);
            // The padding is 10 raw pixels, not dp, so it takes a smaller share of the icon on
            // denser screens.
            cancelButton.setPadding(10,10,10,10);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param1);
            buttonsLayout.setY(screenWidth * 35/100);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textLayout.setLayoutParams(param1);
            textLayout.setY(screenWidth * 15/100);
            menuLayout.setY(screenWidth * 85/100);

        } else if (density >= 3.0  && density < 4.0) {
            Log.e("D ","xxhdpi");

            param = new RelativeLayout.LayoutParams(screenWidth * 8/100, screenWidth * 8/100);
            cancelButton.setLayoutParams(param);
            cancelButton.setY(screenWidth * 4/100);
            cancelButton.setX(screenWidth * 85/100);
            cancelButton.setPadding(10,10,10,10);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param1);
            buttonsLayout.setY(screenWidth * 35/100);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textLayout.setLayoutParams(param1);
            textLayout.setY(screenWidth * 15/100);
            menuLayout.setY(screenWidth * 85/100);

        } else if (density >= 2.0) {
            Log.e("D ","xhdpi");

            param = new RelativeLayout.LayoutParams(screenWidth * 8/100, screenWidth * 8/100);
            cancelButton.setLayoutParams(param);
            cancelButton.setY(screenWidth * 4/100);
            cancelButton.setX(screenWidth * 85/100);
            cancelButton.setPadding(10,10,10,10);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param1);
            buttonsLayout.setY(screenWidth * 35/100);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textLayout.setLayoutParams(param1);
            textLayout.setY(screenWidth * 15/100);
            menuLayout.setY(screenWidth * 85/100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");

            param = new RelativeLayout.LayoutParams(screenWidth * 8/100, screenWidth * 8/100);
            cancelButton.setLayoutParams(param);
            cancelButton.setY(screenWidth * 4/100);
            cancelButton.setX(screenWidth * 85/100);
            cancelButton.setPadding(10,10,10,10);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param1);
            buttonsLayout.setY(screenWidth * 35/100);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textLayout.setLayoutParams(param1);
            textLayout.setY(screenWidth * 15/100);
            menuLayout.setY(screenWidth * 85/100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");

            param = new RelativeLayout.LayoutParams(screenWidth * 8/100, screenWidth * 8/100);
            cancelButton.setLayoutParams(param);
            cancelButton.setY(screenWidth * 4/100);
            cancelButton.setX(screenWidth * 85/100);
            cancelButton.setPadding(10,10,10,10);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 60/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param1);
            buttonsLayout.setY(screenWidth * 35/100);

            param1 = new RelativeLayout.LayoutParams(screenWidth * 90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textLayout.setLayoutParams(param1);
            textLayout.setY(screenWidth * 15/100);
            menuLayout.setY(screenWidth * 85/100);

        }
    }

}
