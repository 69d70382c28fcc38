/*
 * Full-screen dialog that promotes other apps in three ViewPager pages, each with an icon from
 * assets, an app name, category and description, a CircleIndicator for the pages, and an install
 * button that opens the store page of the app on the current page. The constructor loads
 * animations, the app list and the screen size; onCreate builds the views and click handlers;
 * onStart starts a timer that advances the pager every 1.5 s and may play the show animation;
 * onStop stops the timer. The dismissAnimated flag governs both the show animation and whether
 * dismiss() waits for the hide animation.
 */
package com.jallevio.moreapp.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.circleindicator.CircleIndicator;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

public class InterstitialDialog extends Dialog {

    /**
     * Both play on android.R.id.content; the hide animation's end listener performs the real
     * dismiss.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * One flag for both directions: true plays the show animation in onStart and delays dismissal
     * until the hide animation ends.
     */
    private boolean dismissAnimated;
    private View contentView;
    private InterstitialCallbacks.CloseListener listener;
    ImageView installImage,closeImage;
    CircleIndicator indicator;
    ViewPager viewPager;
    AppRepository adRepository;
    ArrayList<AppItem> ads;
    Display display;

    int screenWidth;
    int screenHeight;

    /**
     * Next page index for the auto-scroll task, cycling 0, 1, 2.
     */
    int currentPage = 0;

    /**
     * The timer thread only posts pageTask to pageHandler, so page changes run on the thread that
     * created the handler.
     */
    private Timer pageTimer;
    private Handler pageHandler;
    private Runnable pageTask;

    public Context context;


    /**
     * Hands on to the two-argument constructor, which loads the animations and then the app list.
     * The context must be an Activity, or the cast there throws ClassCastException.
     */
    public InterstitialDialog(Context context) {
        this(context, 0);
    }

    public InterstitialDialog(Context context, int theme) {
        super(context, AppResources.AppStyles.color_dialog);
        this.context = context;
        loadAnimations();
        adRepository = new AppRepository(context);
        ads = new ArrayList<>();
        ads.addAll(adRepository.getApps());
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void loadAnimations() {
        showAnimation = AnimationFactory.getInAnimation(getContext());
        hideAnimation = AnimationFactory.getOutAnimation(getContext());
    }

    private void initViews() {
        View constructView = View.inflate(getContext(), AppResources.LayoutIds.activity_interstitial_twenty, null);
        // Content is set before the window is sized and before android.R.id.content is looked up.
        setContentView(constructView);
        setupWindow();
        setupAnimationListener();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        viewPager = (ViewPager) constructView.findViewById(AppResources.ViewIds.viewpager);
        indicator = (CircleIndicator) constructView.findViewById(AppResources.ViewIds.indicator);
        installImage = (ImageView) constructView.findViewById(AppResources.ViewIds.ImgInstall);
        closeImage = (ImageView) constructView.findViewById(AppResources.ViewIds.ImgClose);

        // The adapter must be set before setViewPager, which only builds dots for a pager that has
        // an adapter.
        setupPager();
        indicator.setViewPager(viewPager);
        installImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "ads_i_20/0.webp"));
        closeImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "ads_i_20/i_ads_close.webp"));
    }


    private void playEnterAnimation(boolean animateDismiss) {
        // Plays only when dismissAnimated is true; otherwise the dialog appears without animation.
        if (animateDismiss) {
            contentView.startAnimation(showAnimation);
        }


    }

    private void setupPager() {

        // getCount is fixed at 3, so a list with fewer than three entries goes through
        // repeatApps(3, ads) before shuffling (an empty list stays empty).
        if (ads.size() != 0 && ads.size() < 3) {
            ads = AppHelper.repeatApps(3, ads);
        }
        // The shuffled list is then shared by the adapter and the install click, so page i and
        // ads.get(i) are the same app.
        Collections.shuffle(ads);
        AdPagerAdapter mAdapter = new AdPagerAdapter(getContext(), ads);
        viewPager.setAdapter(mAdapter);
        // Keeps all three pages alive so they are not rebuilt while auto-scrolling.
        viewPager.setOffscreenPageLimit(3);

        // sets view pager to the first page
        viewPager.setCurrentItem(0);
        // auto scrolling view pager
        pageHandler = new Handler();
        // The handler is bound to the looper of the thread running onCreate, where this task runs.
        // Example: currentPage 3 resets to 0, page 0 is shown and currentPage becomes 1.
        pageTask = new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentPage == 3) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                } catch (EmptyStackException es) {
                    es.printStackTrace();
                }
            }
        };

        // Started here and again in onStart; the null check in startPageTimer makes the second
        // call a no-op.
        startPageTimer();

        installImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's current item picks the app whose package name is opened.
                AppHelper.openMarketApp(context,ads.get(viewPager.getCurrentItem()).getPackageName());
            }
        });

    }

    private void startPageTimer() {
        // Keeps at most one timer alive; onStop clears the field so the next onStart can start a
        // new one.
        if (pageTimer != null) {
            return;
        }
        pageTimer = new Timer();
        // First post after 1500 ms, then every 1500 ms.
        pageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pageHandler.post(pageTask);
            }
        }, 1500, 1500);
    }


    private void playExitAnimation(boolean animateDismiss) {
        // Animated: the hide animation's end listener dismisses later; otherwise the dialog is
        // dismissed at once.
        if (animateDismiss) {
            contentView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window sized to the full screen size from ScreenUtils.
        params.width = ScreenUtils.getScreenSize(getContext()).x;
        params.height = ScreenUtils.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);

    }

    private void setupAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so dismissal runs after the animation callback returns.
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

    private void dismissNow() {
        // Calls Dialog.dismiss directly, since the overridden dismiss would start the hide
        // animation again.
        super.dismiss();
    }

    private void setupListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only notifies the listener and leaves dismissing to it; with a null
                // listener the click does nothing.
                if (listener != null) {
                    listener.onClose();
                }
            }

        });

        // "dialog dismissed listener"
        setupAnimationListener();

    }

    public InterstitialDialog setListener(InterstitialCallbacks.CloseListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialDialog setDismissAnimated(boolean animateOnDismiss) {
        this.dismissAnimated = animateOnDismiss;
        return this;
    }

    @Override
    public void dismiss() {
        // All dismissals of this dialog go through playExitAnimation, so the flag decides whether
        // they wait for the hide animation.
        playExitAnimation(dismissAnimated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupListeners, which uses closeImage.
        initViews();
        setupListeners();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts auto-scroll after an onStop has cancelled it.
        startPageTimer();
        playEnterAnimation(dismissAnimated);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is cancelled and pending posts removed so no page change runs while stopped;
        // pageHandler is set in onCreate, before any stop.
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer = null;
        }
        pageHandler.removeCallbacks(pageTask);
    }

    public class AdPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private Context context;
        private ArrayList<AppItem> ads;

        /**
         * Icon asset paths, shuffled once and picked by page position, so each of the three pages
         * needs an icon file.
         */
        ArrayList<String> icons;

        public AdPagerAdapter(Context context, ArrayList<AppItem> ads) {
            this.context = context;
            this.ads = ads;
            inflater = LayoutInflater.from(context);
            icons = new ArrayList<>();
            icons.addAll(AppHelper.listAssetFiles(context, "ads_i_20/icons"));
            Collections.shuffle(icons);
        }


        // sizes the icon relative to the screen width, depending on the screen density
        private void applyIconSize(ImageView iconImage) {

            // Example: screenWidth 1080 at density 3.0 gives an 864 × 864 px icon (80 %);
            // densities from 1.0 to below 2.0 get 70 %; from 2.0 to below 3.0, and below 1.0, the
            // XML size stays.
            DisplayMetrics metrics = InterstitialDialog.this.context.getResources().getDisplayMetrics();
            float density = metrics.density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(screenWidth * 80 / 100, screenWidth * 80 / 100);
                iconParams.gravity = Gravity.CENTER;
                iconImage.setLayoutParams(iconParams);
                iconImage.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(screenWidth * 80 / 100, screenWidth * 80 / 100);
                iconParams.gravity = Gravity.CENTER;
                iconImage.setLayoutParams(iconParams);
                iconImage.setAdjustViewBounds(true);
            } else if (density >= 2.0 && density < 3.0) {
                Log.e("D ", "xhdpi");

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(screenWidth * 70 / 100, screenWidth * 70 / 100);
                iconParams.gravity = Gravity.CENTER;
                iconImage.setLayoutParams(iconParams);
                iconImage.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(screenWidth * 70 / 100, screenWidth * 70/ 100);
                iconParams.gravity = Gravity.CENTER;
                iconImage.setLayoutParams(iconParams);
                iconImage.setAdjustViewBounds(true);
            }

        }

        @Override
        public int getCount() {
            // Always three pages, whatever the list size; setupPager pads short lists to three.
            return 3;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View myImageLayout = null;
            try {
                myImageLayout = inflater.inflate(AppResources.LayoutIds.first_interstitial_adapter, container, false);
                ImageView iconImage = (ImageView) myImageLayout.findViewById(AppResources.ViewIds.ImgPopularTheme);
                TextView appName = (TextView) myImageLayout.findViewById(AppResources.ViewIds.txtAppName);
                TextView appCatName = (TextView) myImageLayout.findViewById(AppResources.ViewIds.txtAppCatName);
                TextView appShortDescription = (TextView) myImageLayout.findViewById(AppResources.ViewIds.txtAppShortDesc);

                // Marquee text scrolls only while its view is selected, hence setSelected(true).
                appCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                appShortDescription.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                appCatName.setSelected(true);
                appShortDescription.setSelected(true);

                applyIconSize(iconImage);

                iconImage.setAdjustViewBounds(true);
                iconImage.setImageBitmap(AppHelper.loadAssetBitmap(context, icons.get(position)));

                // An empty category string uses the repository's default name; otherwise only the
                // first comma-separated id is looked up, so "12,7" shows the name for "12".
                String category = ads.get(position).getCategoryIds();
                String categoryName = "";
                if (category.equals("")) {
                    categoryName = categoryName + adRepository.getDefaultCategoryName();
                } else {
                    String[] cats = category.split(",");
                    categoryName = categoryName + adRepository.getCategoryName(cats[0]);
                }
                appCatName.setText(categoryName);
                appName.setText(ads.get(position).getAppName());
                appShortDescription.setText(ads.get(position).getShortDescription());

                container.addView(myImageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return myImageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the page view itself, as instantiateItem returns it.
            return view.equals(object);
        }

    }

}
