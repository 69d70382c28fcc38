/*
 * Shows a showcase screen: one randomly picked app is promoted in a header block, and a
 * horizontally paged carousel of scaled cards pairs each icon asset under d10/icons with an app
 * from the repository. onCreate loads all apps and the screen width before initViews, because the
 * header, the carousel sizes and the margins are all computed from them. Tapping a card or the
 * header records a download through AppHelper and opens that app's market page, while the more
 * button moves to TenthDesignDetailActivity. Back either finishes the screen or, when
 * AppHelper.authSecret equals "ExitApp", shows an exit dialog above the dialogLayout overlay.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.library.cardscale.CardProvider;
import com.jallevio.moreapp.library.cardscale.CardScaleTransformer;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class TenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it holds the overlay of whichever instance last ran initViews; onBackPressed
     * shows it and the dialog's No path hides it again.
     */
    public static RelativeLayout dialogLayout;
    private CardScaleTransformer pagerEffect;
    ImageView moreButton, backButton;
    ViewPager pager;
    TextView appNameText, shortDescText, installText;
    LinearLayout trendingLayout;
    int screenWidth;
    /**
     * allApps holds every app from the repository; shuffledApps is the list whose first item fills
     * the header block and is opened when the header is tapped.
     */
    ArrayList<AppItem> allApps, shuffledApps;
    AppRepository appsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_tenth);

        allApps = new ArrayList<>();
        appsLoader = new AppRepository(this);
        allApps.addAll(appsLoader.getAllApps());
        // Display width in pixels; every size and margin set in initViews and applyIconLayout is a
        // percentage of it, so it must be set before initViews runs.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initViews();

    }

    private void initViews() {
        dialogLayout = (RelativeLayout) findViewById(R.id.RL_Dialog);
        pager = (ViewPager) findViewById(R.id.viewPager);
        moreButton = (ImageView) findViewById(R.id.ImgMore);
        backButton = (ImageView) findViewById(R.id.ImgBack);
        trendingLayout = (LinearLayout) findViewById(R.id.LL_AppTrending);
        appNameText = (TextView) findViewById(R.id.txtAppName);
        shortDescText = (TextView) findViewById(R.id.txtShortDesc);
        installText = (TextView) findViewById(R.id.txtInstall);

        shortDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDescText.setSelected(true);

        // Prefers AppHelper.installedApps when it has entries; shuffledApps then refers to that
        // shared list itself, so the shuffle below reorders it for every other user of it. The new
        // ArrayList made just before each assignment is replaced at once.
        if (AppHelper.installedApps.size() != 0) {
            shuffledApps = new ArrayList<>();
            shuffledApps = AppHelper.installedApps;
        } else {
            shuffledApps = new ArrayList<>();
            shuffledApps = allApps;
        }
        Collections.shuffle(shuffledApps);

        // The header always shows item 0 after the shuffle, and onClick opens that same item; an
        // empty list here throws IndexOutOfBoundsException.
        appNameText.setText(shuffledApps.get(0).getAppName());
        shortDescText.setText(shuffledApps.get(0).getShortDescription());

        backButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d10/1.webp"));

        ArrayList<String> assetsFileList = new ArrayList<>();
        assetsFileList.addAll(AppHelper.listAssetFiles
                (this, "d10/icons"));

        // Must run after trendingLayout is found and screenWidth is set, since it sets that
        // layout's margins from the width.
        applyIconLayout();


        ArrayList<AppItem> repeatedAppLists = new ArrayList<>();
        // The adapter makes one page per icon file and reads the app at the same index, so the app
        // list must be at least as long as the icon list: when icons outnumber apps,
        // repeatAppsForNames builds a longer list, otherwise a copy of allApps is used.
        if (assetsFileList.size() > allApps.size()) {
            repeatedAppLists = AppHelper.repeatAppsForNames(assetsFileList, allApps);
        } else {
            repeatedAppLists = new ArrayList<>(allApps);
        }

        // In the else branch this shuffles a copy of allApps, so shuffledApps keeps its order.
        Collections.shuffle(repeatedAppLists);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The pager is 90% of the width tall with 20% side padding, so neighbouring cards show at
        // the edges; with a 1080 px width it is 972 px tall with 216 px side and 32 px top and
        // bottom padding.
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 90 / 100);

        pager.setLayoutParams(param2);
        pager.setPadding(screenWidth * 20 / 100, screenWidth * 3 / 100, screenWidth * 20 / 100, screenWidth * 3 / 100);
        final CardPagerAdapter mCardAdapter = new CardPagerAdapter(assetsFileList, repeatedAppLists, this);

        // The transformer is built with the pager and this adapter, which serves as its
        // CardProvider for card views and the base elevation.
        pagerEffect = new CardScaleTransformer(pager, mCardAdapter);
        pagerEffect.setScaleEnabled(true);
        pager.setAdapter(mCardAdapter);
        pager.setPageTransformer(false, pagerEffect);
        // Keeps up to three pages on each side of the current one alive, so their CardViews stay
        // stored in the adapter's list.
        pager.setOffscreenPageLimit(3);

        moreButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d10/4.webp"));
        moreButton.setOnClickListener(this);
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        trendingLayout.setOnClickListener(this);

    }

    // Sets the trending block's margins from the screen width, depending on the display density.
    private void applyIconLayout() {
        LinearLayout.LayoutParams param = null;

        float density = getResources().getDisplayMetrics().density;

        // Branches run from the highest density down, so the >= 2.0 branch covers 2.0 up to 3.0;
        // below 1.0 no branch matches and the layout keeps its XML params. Example: width 1080 at
        // density 3.0 gives a 432 px top margin and a 21 px bottom margin.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = (screenWidth * 40) / 100;
            param.bottomMargin = (screenWidth * 2) / 100;
            trendingLayout.setLayoutParams(param);
        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = (screenWidth * 40) / 100;
            param.bottomMargin = (screenWidth * 2) / 100;
            trendingLayout.setLayoutParams(param);
        } else if (density >= 2.0) {

            Log.e("D ", "xhdpi");
            Log.e("W ", "xhdpi - " + screenWidth);
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = (screenWidth * 40) / 100;
            param.bottomMargin = (screenWidth * 3) / 100;
            trendingLayout.setLayoutParams(param);
        } else if (density >= 1.5 && density < 2.0) {

            Log.e("D ", "hdpi");
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lower densities take a smaller share for the top margin, 38% on hdpi and 35% on
            // mdpi; a 720 px width gives 273 px and 252 px.
            param.topMargin = (screenWidth * 38) / 100;
            param.bottomMargin = (screenWidth * 3) / 100;
            trendingLayout.setLayoutParams(param);
        } else if (density >= 1.0 && density < 1.5) {

            Log.e("D ", "mdpi");
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = (screenWidth * 35) / 100;
            param.bottomMargin = (screenWidth * 3) / 100;
            trendingLayout.setLayoutParams(param);
        }
    }

    //===================Card Viewpager Adapter============================

    public class CardPagerAdapter extends PagerAdapter implements CardProvider {


        Activity activity;
        /**
         * One slot per page, kept in step with the pager: instantiateItem stores a page's CardView
         * and destroyItem puts null back, so getCardView returns null for pages not currently
         * created.
         */
        private ArrayList<CardView> cardViews;
        /**
         * Stays 0 until the first page is created, then holds that card's elevation for every
         * later card.
         */
        private float baseElevation;
        private ArrayList<String> iconPaths;
        private ArrayList<AppItem> apps;

        public CardPagerAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Activity activity) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.activity = activity;
            cardViews = new ArrayList<>();
            // Pre-fills nulls so that set(position, ...) in instantiateItem is valid for every
            // page index.
            for (int i = 0; i < iconPaths.size(); i++) {
                cardViews.add(null);
            }
        }

        // Resizes the install image only on xxhdpi and mdpi screens.
        private void adjustImageSize(ImageView imageView) {
            FrameLayout.LayoutParams param2 = null;

            float density = getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
            } else if (density >= 3.0 && density < 4.0) {

                Log.e("D ", "xxhdpi");
                // Example: a 1080 px wide xxhdpi screen gives a 324 px wide install image, while
                // mdpi uses 25%, so a 320 px width gives 80 px.
                param2 = new FrameLayout.LayoutParams(screenWidth * 30 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                param2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                imageView.setLayoutParams(param2);
                imageView.setAdjustViewBounds(true);

            } else if (density >= 2.0) {

                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {

                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {

                Log.e("D ", "mdpi");
                param2 = new FrameLayout.LayoutParams(screenWidth * 25 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                param2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                imageView.setLayoutParams(param2);
                imageView.setAdjustViewBounds(true);
            }
        }


        @Override
        public int getCount() {
            // Page count follows the icon list, not the app list, and bindItem reads apps at the
            // same position.
            return iconPaths.size();
        }

        @Override
        public CardView getCardView(int position) {
            return cardViews.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.d10_popular_adapter, container, false);
            // The page is added to the container before being returned; isViewFromObject then
            // matches it by identity.
            container.addView(view);
            bindItem(iconPaths.get(position), view, position);

            CardView cardView = (CardView) view.findViewById(R.id.cardView);
            // Read only while still zero, so later cards don't replace it; each card's maximum
            // elevation is set to four times that base.
            if (baseElevation == 0) {
                baseElevation = cardView.getCardElevation();
            }

            cardView.setMaxCardElevation(baseElevation * 4);
            cardViews.set(position, cardView);
            return view;
        }

        private void bindItem(String iconPath, View view, final int position) {
            ImageView iconView = (ImageView) view.findViewById(R.id.ImgPopularTheme);
            ImageView viewView = (ImageView) view.findViewById(R.id.ImgView);
            ImageView installView = (ImageView) view.findViewById(R.id.txtInstall);
            TextView nameView = (TextView) view.findViewById(R.id.txtAppName);
            TextView descView = (TextView) view.findViewById(R.id.txtShortDesc);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // Runs for every new page, since each page inflates its own layout.
            adjustImageSize(installView);
            descView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            descView.setSelected(true);

            iconView.setImageBitmap(AppHelper.loadAssetBitmap(activity, iconPath));
            installView.setImageBitmap(AppHelper.loadAssetBitmap(activity, "d10/6.webp"));
            viewView.setImageBitmap(AppHelper.loadAssetBitmap(activity, "d10/7.webp"));
            nameView.setText(apps.get(position).getAppName());
            descView.setText(apps.get(position).getShortDescription());

            // position is final and captured, so each card opens the app bound at its own index.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // execute starts the recording task, and the market page is opened right after
                    // it is started.
                    new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),
                            apps.get(position).getPackageName(), activity).execute();
                    AppHelper.openMarketApp(activity, apps.get(position).getPackageName());
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clearing the slot keeps getCardView from returning a view that was removed from the
            // pager.
            cardViews.set(position, null);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getBaseElevation() {
            return baseElevation;
        }

    }

    @Override
    public void onBackPressed() {

        // Only when authSecret equals "ExitApp" is the exit dialog shown; any other value just
        // finishes this screen.
        if (AppHelper.authSecret.equals("ExitApp")) {

            dialogLayout.setVisibility(View.VISIBLE);

            final ExitAppDesign10Dialog dialog = new ExitAppDesign10Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);

            dialog.setYesClickListener(new ExitAppDesign10Dialog.YesClickListener() {
                @Override
                public void onYesClick(ExitAppDesign10Dialog dialog) {
                    dialog.dismiss();
                    // Yes closes every activity in the task and then ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            dialog.setNoClickListener(new ExitAppDesign10Dialog.NoClickListener() {
                @Override
                public void onNoClick(ExitAppDesign10Dialog dialog) {
                    // No hides the overlay, dismisses the dialog and finishes only this activity,
                    // so back still leaves this screen.
                    dialogLayout.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ImgMore) {
            final Intent chooseIntent = new Intent(this, TenthDesignDetailActivity.class);
            startActivity(chooseIntent);
            // The slide transition is set right after startActivity, when
            // overridePendingTransition takes effect for it.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_AppTrending) {
            // Uses item 0 of shuffledApps, the app whose name and description initViews put in the
            // header.
            new AppHelper.RecordDownloadTask(shuffledApps.get(0).getAppId(), shuffledApps.get(0).getPackageName(), TenthDesignActivity.this).execute();
            AppHelper.openMarketApp(TenthDesignActivity.this, shuffledApps.get(0).getPackageName());
        }

    }
}
