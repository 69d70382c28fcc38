/*
 * Shows a showcase screen of promoted apps. onCreate loads every repository app into allApps and
 * measures the screen width, then initViews finds the views and sizes them as percentages of that
 * width. It fills a header from the first installed app, or from the first listed app when none
 * are installed, and feeds allApps to a ViewPager of scaled cards. The inner CardPagerAdapter
 * builds one card per app and records each live CardView so CardScaleTransformer can reach it
 * through CardProvider. Tapping a card or the header starts AppHelper.RecordDownloadTask and opens
 * the market page, the more-apps button opens FourteenthDesignDetailActivity, and Back either
 * shows ExitDialog or finishes, depending on AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.library.cardscale.CardProvider;
import com.jallevio.moreapp.library.cardscale.CardScaleTransformer;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class FourteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Being static, this is one field shared by every instance of this activity; onBackPressed
     * makes it visible before the exit dialog shows, and the No choice hides it again.
     */
    public static  RelativeLayout dialogLayout;

    ImageView backImage
            ,        moreAppImage
            ,        installImage
            ,        previewImage;


    TextView appNameText
            ,        shortDescText
            ;


    LinearLayout mainContent
            ,    trendingLayout
            ;
    ViewPager viewPager;

    /**
     * Display width in pixels, set in onCreate before initViews; every size below is an integer
     * percentage of it, so it must be set first or those sizes come out zero.
     */
    int screenWidth;
    /**
     * allApps backs the card pager; trendingApps points at whichever list feeds the header text
     * and the trending tap.
     */
    ArrayList<AppItem> allApps,trendingApps;
    AppRepository repository;
    /**
     * Finds, sizes and fills the views; relies on screenWidth and allApps already being set by
     * onCreate.
     */
    private void initViews() {
        dialogLayout=findViewById(AppResources.ViewIds.RL_Dialog);
        backImage=findViewById(AppResources.ViewIds.ImgBack);
        installImage=findViewById(AppResources.ViewIds.imgInstall);
        moreAppImage=findViewById(AppResources.ViewIds.imgMoreApp);
        previewImage=findViewById(AppResources.ViewIds.ImgView);
        mainContent=findViewById(AppResources.ViewIds.LL_MainContent);
        trendingLayout=findViewById(AppResources.ViewIds.LL_AppTrending);

        appNameText=findViewById(AppResources.ViewIds.txtAppName);
        shortDescText=findViewById(AppResources.ViewIds.txtShortDesc);
        viewPager=findViewById(AppResources.ViewIds.viewPager);


        // Runs after the findViewById calls because it replaces the params of mainContent,
        // installImage and moreAppImage.
        applyDensityLayout();

        // the header shows the first of installedApps, or of allApps when installedApps is empty
        if(AppHelper.installedApps.size()!=0) {
            trendingApps=new ArrayList<>();
            // Plain reference assignment: trendingApps becomes the same list object as
            // AppHelper.installedApps, not a copy.
            trendingApps=AppHelper.installedApps;
        }else{
            trendingApps=new ArrayList<>();
            trendingApps=allApps;
        }


        // get(0) needs the chosen list to hold at least one app; on an empty list it throws
        // IndexOutOfBoundsException.
        appNameText.setText(trendingApps.get(0).getAppName());
        shortDescText.setText(trendingApps.get(0).getShortDescription());





        // Pager height is 85% of the width, so a 1080 px screen gives 918 px.
        LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((screenWidth*85/100)));
        viewPager.setLayoutParams(rlParams);
        // Side padding is 20% and vertical padding 3%: at 1080 px that is 216 px left and right
        // and 32 px (32.4 truncated) top and bottom.
        viewPager.setPadding(screenWidth*20/100, (screenWidth*3/100), screenWidth*20/100, (screenWidth*3/100));

        CardPagerAdapter mCardAdapter = new CardPagerAdapter(allApps,this);
        // The transformer gets both the pager and the adapter, which serves as its CardProvider
        // for per-position CardViews and the base elevation.
        CardScaleTransformer mCardShadowTransformer = new CardScaleTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.setScaleEnabled(true);



        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps three pages on each side of the current one instantiated, so up to seven slots in
        // cardViews hold a live card at once.
        viewPager.setOffscreenPageLimit(3);



        moreAppImage.setAdjustViewBounds(true);

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d14/1.webp"));
        installImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d14/3.webp"));
        moreAppImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d14/3.webp"));
        previewImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d14/8.webp"));

        // Both taps go to onClick, which tells them apart by view id.
        moreAppImage.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
    }

    // sets the top margin of the main content and the width of the buttons; nothing below mdpi
    private void applyDensityLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double density = metrics.density;
        FrameLayout.LayoutParams flParams;
        // Every branch from mdpi up sets the same values, a top margin of 40% of the width (432 px
        // at 1080) and a button width of 60% (648 px); a density under 1.0 returns and leaves all
        // three views as inflated.
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");

            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.topMargin=(screenWidth*40/100);
            mainContent.setLayoutParams(rlParams);

            flParams = new FrameLayout.LayoutParams((screenWidth*60/100)
                    , FrameLayout.LayoutParams.WRAP_CONTENT);


        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.topMargin=(screenWidth*40/100);
            mainContent.setLayoutParams(rlParams);
            flParams = new FrameLayout.LayoutParams((screenWidth*60/100)
                    , FrameLayout.LayoutParams.WRAP_CONTENT);

        } else if (density >= 2.0) {
            Log.e("D ","xhdpi");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.topMargin=(screenWidth*40/100);
            mainContent.setLayoutParams(rlParams);

            flParams = new FrameLayout.LayoutParams((screenWidth*60/100)
                    , FrameLayout.LayoutParams.WRAP_CONTENT);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.topMargin=(screenWidth*40/100);
            mainContent.setLayoutParams(rlParams);

            flParams = new FrameLayout.LayoutParams((screenWidth*60/100)
                    , FrameLayout.LayoutParams.WRAP_CONTENT);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.topMargin=(screenWidth*40/100);
            mainContent.setLayoutParams(rlParams);

            flParams = new FrameLayout.LayoutParams((screenWidth*60/100)
                    , FrameLayout.LayoutParams.WRAP_CONTENT);

        }
        else {
            return;
        }
        // One params object is shared by both buttons, so they get the same width.
        installImage.setLayoutParams(flParams);
        moreAppImage.setLayoutParams(flParams);
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when AppHelper.authSecret equals "ExitApp"; any other value
        // just finishes this activity.
        if(AppHelper.authSecret.equals("ExitApp")){
            dialogLayout.setVisibility(View.VISIBLE);
            final ExitDialog dd = new ExitDialog(this);
            // Touches outside don't cancel the dialog, so the user has to pick Yes or No.
            dd.setCanceledOnTouchOutside(false);dd.setAnimateOnDismiss(true);
            dd.setYesListener(new ExitDialog.YesClickListener() {
                @Override
                public void onYesClick(ExitDialog extraDialog) {
                    extraDialog.dismiss();
                    // finishAffinity closes the activities below this one in the task, then
                    // System.exit(0) ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            dd.setNoListener(new ExitDialog.NoClickListener() {
                @Override
                public void onNoClick(ExitDialog extraDialog) {
                    // No hides the backdrop and dismisses the dialog, then still finishes this
                    // screen.
                    dialogLayout.setVisibility(View.GONE);
                    extraDialog.dismiss();
                    finish();
                }
            });
            dd.show();
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids from AppResources.ViewIds are compared with ==; any other id does nothing.
        if(id==AppResources.ViewIds.imgMoreApp){

            Intent i=new Intent(FourteenthDesignActivity.this,FourteenthDesignDetailActivity.class);
            startActivity(i);
            overridePendingTransition(AppResources.AnimIds.activity_right_in,AppResources.AnimIds.activity_left_out);

        }else if(id==AppResources.ViewIds.LL_AppTrending){
            // Both calls use the first trendingApps entry, the same app whose name and description
            // the header shows.
            new AppHelper.RecordDownloadTask(trendingApps.get(0).getAppId(),trendingApps.get(0).getPackageName(),FourteenthDesignActivity.this).execute();
            AppHelper.openMarketApp(FourteenthDesignActivity.this,trendingApps.get(0).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_fourteenth);

        allApps=new ArrayList<>();
        repository=new AppRepository(this);
        // Filled before initViews, since the pager adapter and possibly trendingApps are built on
        // this list.
        allApps.addAll(repository.getAllApps());

        Display display = getWindowManager().getDefaultDisplay();
        // Measured before initViews because every percentage size there reads screenWidth.
        screenWidth = display.getWidth();
        initViews();

    }


    /**
     * Inflates one card page per app and remembers the live CardView for each position so the
     * scale transformer can look it up.
     */
    public  class CardPagerAdapter extends PagerAdapter implements CardProvider{

        private ArrayList<CardView> cardViews;
        private ArrayList<AppItem> apps;
        private float baseElevation;
        Activity activity;

        public CardPagerAdapter(ArrayList<AppItem> apps, Activity activity) {

            this.apps = apps;
            this.activity=activity;
            // Pre-filled with one null per app so set(position, ...) never goes out of range; a
            // slot stays null while its page is not instantiated.
            cardViews = new ArrayList<>();

            for (int i = 0; i < apps.size(); i++) {
                cardViews.add(null);
            }
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(container.getContext())
                    .inflate(AppResources.LayoutIds.d14_popular_adapter_pager, container, false);
            container.addView(view);
            bindPage(view,position);

            CardView cardView = view.findViewById(AppResources.ViewIds.cardView);

            // Takes the base elevation from the first card inflated; because the check is on 0, a
            // card whose elevation is 0 is read again on every page.
            if (baseElevation == 0) {
                baseElevation = cardView.getCardElevation();
            }

            // The maximum is four times the base, so a base of 2 allows elevations up to 8.
            cardView.setMaxCardElevation(baseElevation * 4.0f);
            cardViews.set(position, cardView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clearing the slot makes getCardView return null for pages the pager has dropped.
            cardViews.set(position, null);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public float getBaseElevation() {
            return baseElevation;
        }

        @Override
        public CardView getCardView(int position) {
            return cardViews.get(position);
        }


        /**
         * Fills one page from apps.get(position); anything thrown inside the try, such as a null
         * banner string, is printed and leaves the page partly bound.
         */
        private void bindPage(View view, final int position){
            ImageView themeImage = view.findViewById(AppResources.ViewIds.ImgPopularTheme);
            ImageView previewImage = view.findViewById(AppResources.ViewIds.ImgView);
            TextView nameText = view.findViewById(AppResources.ViewIds.txtAppName);
            TextView installText = view.findViewById(AppResources.ViewIds.txtInstall);
            LinearLayout mainLayout = view.findViewById(AppResources.ViewIds.LL_Main);
            CardView cardView = view.findViewById(AppResources.ViewIds.cardView);

            previewImage.setImageBitmap(AppHelper.loadAssetBitmap(activity,"d14/7.webp"));

            try{
                nameText.setText(apps.get(position).getAppName());

                // falls back to the icon image when no banner image is set
                if(apps.get(position).getBannerImage().equals("")){
                    // Both URLs are appended to AppHelper.serverUrl; Glide shows ad1 while loading
                    // and again if the load fails.
                    Glide.with(activity).asBitmap().load(AppHelper.serverUrl+apps.get(position).getIconImage())
                            .apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(themeImage);
                }else{
                    Glide.with(activity).asBitmap().load(AppHelper.serverUrl+apps.get(position).getBannerImage())
                            .apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(themeImage);
                }

                // The listener captures position and reads apps.get(position) at tap time.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),activity).execute();
                        AppHelper.openMarketApp(activity,apps.get(position).getPackageName());

                    }
                });

            }catch(final Exception e){ e.printStackTrace(); }

        }
    }

}
