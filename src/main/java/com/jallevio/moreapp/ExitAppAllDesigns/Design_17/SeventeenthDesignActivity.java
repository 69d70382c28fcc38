/*
 * Shows a showcase screen of promoted apps: one featured app taken from a shuffled list, a
 * horizontal row of asset thumbnails paired with apps, and tiles that open a detail screen for a
 * chosen category. onCreate loads every app from AppRepository into allApps, then setupViews binds
 * the views, picks and shuffles the featured list and builds the adapter. Category taps pass their
 * label to SeventeenthDesignDetailActivity through the static AppHelper.deviceId, and taps on an
 * app record a download and open its store page. The back key either shows a SeventeenthExitDialog
 * over the static dialogLayout overlay or simply finishes, depending on AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SeventeenthDesignActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * displayedApps refers to an existing list, not a copy; allApps holds what AppRepository
     * loaded.
     */
    ArrayList<AppItem> displayedApps,allApps;
    AppRepository appLoader;
    ImageView backImage,newReleaseImage,hotAppsImage,topChartImage,top10Image;
    ImageView trendingImage,trendingIconImage,popularBackImage;
    TextView appNameText;
    RecyclerView categoryList;
    int screenWidth;
    LinearLayout topChartLayout, top10Layout, newReleaseLayout,hotAppsLayout;
    FrameLayout mainAppLayout;
    /**
     * Static, so it can be reached without an instance of this activity; it holds the view from
     * the latest setupViews call.
     */
    public static RelativeLayout dialogLayout;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Must run after setContentView and after allApps is filled, since it reads both.
     */
    private void setupViews() {

        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);

        topChartImage = (ImageView) findViewById(AppResources.ViewIds.imgTopChart);
        top10Image = (ImageView) findViewById(AppResources.ViewIds.imgTop10);
        newReleaseImage = (ImageView) findViewById(AppResources.ViewIds.imgNewRelease);
        hotAppsImage = (ImageView) findViewById(AppResources.ViewIds.imgHotApps);
        mainAppLayout = (FrameLayout) findViewById(AppResources.ViewIds.LL_MainApp);
        popularBackImage = (ImageView)findViewById(AppResources.ViewIds.img_MostPopularBack);
        appNameText = (TextView)findViewById(AppResources.ViewIds.txtAppName);
        backImage = (ImageView)findViewById(AppResources.ViewIds.ImgBack);
        trendingImage = (ImageView)findViewById(AppResources.ViewIds.img_NewTrending);
        trendingIconImage = (ImageView)findViewById(AppResources.ViewIds.img_NewTrendingIcon);
        categoryList = (RecyclerView)findViewById(AppResources.ViewIds.recyclerView_cat);
        top10Layout = (LinearLayout) findViewById(AppResources.ViewIds.LL_Top10);
        newReleaseLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_NewRelease);
        hotAppsLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_HotApps);

        top10Layout.setOnClickListener(this);
        newReleaseLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);
        mainAppLayout.setOnClickListener(this);
        trendingIconImage.setOnClickListener(this);

        topChartLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_TopChart);
        topChartLayout.setOnClickListener(this);


        // Installed apps are used when AppHelper has any, otherwise all loaded apps. The new
        // ArrayList is replaced at once, so displayedApps is the chosen list itself.
        if (AppHelper.installedApps.size() != 0) {

            displayedApps = new ArrayList<AppItem>();
            displayedApps = AppHelper.installedApps;
        }
        else {

            displayedApps = new ArrayList<AppItem>();
            displayedApps =allApps;
        }
        // Shuffles that list in place, so the order of AppHelper.installedApps or allApps changes
        // for every reader. At least one app must be present, or get(0) throws
        // IndexOutOfBoundsException.
        Collections.shuffle(displayedApps);
        // The featured app is element 0 after shuffling, the same app that onClick opens for
        // LL_MainApp.
        appNameText.setText(displayedApps.get(0).getAppName());

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/bg1.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/1.webp"));
        trendingIconImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/2.webp"));
        popularBackImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/3.webp"));
        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/6.webp"));
        top10Image.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/5.webp"));
        newReleaseImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/4.webp"));
        hotAppsImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d17/7.webp"));

        // Each file under d17/small becomes one card in the row, so the number of asset files sets
        // the item count.
        ArrayList<String> filepathlist1 = new ArrayList<String>();
        filepathlist1.addAll(AppHelper.listAssetFiles(this,"d17/small"));

        ArrayList<AppItem> appsList = new ArrayList<AppItem>();

        // When there are no more images than apps, allApps is used as it is, and card i shows
        // image i with app i; with more images than apps, AppHelper.repeatAppsForNames builds the
        // list instead. For example, 6 images and 10 apps take the first branch, and the last 4
        // apps get no card.
        if (!(filepathlist1.size() > allApps.size()))
            appsList = allApps;
        else {
            appsList = AppHelper.repeatAppsForNames(filepathlist1,allApps);
        }


        // Horizontal and not reversed, so card 0 sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);

        PopularAppsAdapter adapter = new PopularAppsAdapter(filepathlist1,appsList,this);
        categoryList.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // The dialog appears only when AppHelper.authSecret equals "ExitApp"; any other value
        // finishes this activity directly.
        if (AppHelper.authSecret.equals("ExitApp")){
            // The overlay is made visible before the dialog shows, and the no handler hides it
            // again.
            dialogLayout.setVisibility(View.VISIBLE);
            final SeventeenthExitDialog exitDialog = new SeventeenthExitDialog(this);
            // Outside taps are ignored, so the dialog closes only through its own handlers or the
            // back key.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setAnimated(true);
            exitDialog.setYesListener(new SeventeenthExitDialog.YesClickListener() {
                @Override
                public void onYesClick(SeventeenthExitDialog dialog) {
                    // Yes closes the dialog, finishes every activity in this task with
                    // finishAffinity, then ends the process with System.exit(0).
                    dialog.dismiss();
                    SeventeenthDesignActivity.this.finishAffinity();
                    System.exit(0);
                }
            });

            exitDialog.setNoListener(new SeventeenthExitDialog.NoClickListener() {
                @Override
                public void onNoClick(SeventeenthExitDialog dialog) {
                    // No also leaves this screen: it hides the overlay, closes the dialog and
                    // finishes only this activity.
                    dialogLayout.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            exitDialog.show();
        }else
            finish();


    }

    /**
     * Each category tile stores its label in AppHelper.deviceId and opens
     * SeventeenthDesignDetailActivity. The label is not in the Intent, so it must be written
     * before startActivity. overridePendingTransition follows startActivity so the slide
     * animations apply to that transition.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == AppResources.ViewIds.LL_TopChart){
            AppHelper.deviceId = "Top Chart";
            Intent intent = new Intent(SeventeenthDesignActivity.this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in,AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_Top10){
            AppHelper.deviceId = "Top 10";
            Intent intent = new Intent(SeventeenthDesignActivity.this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in,AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_NewRelease){
            AppHelper.deviceId = "New Release";
            Intent intent = new Intent(SeventeenthDesignActivity.this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in,AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_HotApps){
            AppHelper.deviceId = "Hot Apps";
            Intent intent = new Intent(SeventeenthDesignActivity.this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in,AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.img_NewTrendingIcon){
            AppHelper.deviceId = "Trending";
            Intent intent = new Intent(SeventeenthDesignActivity.this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in,AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_MainApp){
            // Starts RecordDownloadTask for the featured app, then opens its store page; both use
            // element 0, the app whose name is shown.
            new AppHelper.RecordDownloadTask(displayedApps.get(0).getAppId(),displayedApps.get(0).getPackageName(),this).execute();
            AppHelper.openMarketApp(this,displayedApps.get(0).getPackageName());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews looks up its views.
        setContentView(AppResources.LayoutIds.activity_design_seventeenth);

        allApps = new ArrayList<AppItem>();
        appLoader = new AppRepository(this);
        // Copies the repository's apps into a fresh list that setupViews and the adapter share.
        allApps.addAll(appLoader.loadApps());

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        setupViews();

    }

    // ================================================== //
    // ============== adapter and view_holder ===============//
    // =======================================================//

    public class PopularAppsAdapter extends RecyclerView.Adapter<PopularAppsAdapter.PopularAppViewHolder> {

        /**
         * One entry per card; getItemCount uses only imagePaths, so apps needs at least as many
         * entries for every card to bind.
         */
        ArrayList<String> imagePaths;
        ArrayList<AppItem> apps;
        Context context;
        /**
         * Display width in pixels, read in the constructor; a card is 45% of it, so 1080 gives
         * 486.
         */
        int screenWidth;

        /**
         * The context must be an Activity because of the cast below.
         */
        public PopularAppsAdapter(ArrayList<String> imagePaths, ArrayList<AppItem> apps, Context context) {
            this.imagePaths = imagePaths;
            this.apps = apps;
            this.context = context;
            screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        @Override
        public PopularAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup , i);
        }

        @Override
        public void onBindViewHolder(PopularAppViewHolder holder, int position) {
            bindHolder(holder,position);
        }

        @Override
        public void onViewDetachedFromWindow(PopularAppViewHolder holder) {
            recycleHolder(holder);
        }

        /**
         * Calls the base onViewDetachedFromWindow, then stops any animation still running on the row view.
         */
        public void recycleHolder(PopularAppViewHolder holder) {

            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Takes the card's thumbnail from imagePaths and its name from apps at the same index,
         * with shared star and install images. Any exception, such as an apps list shorter than
         * imagePaths, is printed and the card stays partly bound.
         */
        public void bindHolder(final PopularAppViewHolder holder, final int position) {

            try {
                // Card 0 gets fresh 45%-width params here, as well as in the holder constructor.
                if (position==0){
                    FrameLayout.LayoutParams mainlayoutParams = new FrameLayout.LayoutParams(screenWidth * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    holder.itemLayout.setLayoutParams(mainlayoutParams);
                }

                holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context,imagePaths.get(position)));
                holder.starsImage.setImageBitmap(AppHelper.loadAssetBitmap(context,"d17/8.webp"));
                holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context,"d17/9.webp"));
                holder.appNameText.setText(apps.get(position).getAppName());

                // The listener captures the bound position; rebinding a recycled holder replaces
                // it, so a tap uses the app the card currently shows.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context).execute();
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        public PopularAppViewHolder createHolder(ViewGroup viewGroup, int viewType) {

            PopularAppViewHolder holder;
            // Inflated with the parent for its layout params but not attached, because
            // RecyclerView adds the view itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.d17_popular_adapter, viewGroup, false);
            holder = new PopularAppViewHolder(v);
            return holder;
        }

        public class PopularAppViewHolder extends RecyclerView.ViewHolder {

            ImageView starsImage,installImage,themeImage;
            TextView appNameText;
            LinearLayout itemLayout;

            /**
             * Fixes each card at 45% of screen width and resizes its install and star images once
             * per holder rather than on every bind.
             */
            public PopularAppViewHolder(View itemView) {

                super(itemView);

                starsImage = (ImageView)itemView.findViewById(AppResources.ViewIds.ImgStarts);
                installImage = (ImageView)itemView.findViewById(AppResources.ViewIds.imgInstall);
                themeImage = (ImageView)itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                appNameText = (TextView)itemView.findViewById(AppResources.ViewIds.txtAppName);
                itemLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);
                FrameLayout.LayoutParams mainlayoutParams = new FrameLayout.LayoutParams(screenWidth * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                itemLayout.setLayoutParams(mainlayoutParams);
                applyDensityParams(installImage,starsImage);
            }
        }

        /**
         * Sizes only the install image, and at mdpi also the star image, by density. The install
         * height is 10% of screenWidth at density 3.0 and above, and 12% from 1.0 up to below 2.0,
         * so 1080 gives 108 and 720 gives 86. Densities from 2.0 up to below 3.0, and below 1.0,
         * return early, which keeps the XML sizes and skips setAdjustViewBounds.
         */
        private void applyDensityParams(ImageView installImage,ImageView starsImage) {

            double density = SeventeenthDesignActivity.this.getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                //xxxhdpi
                Log.e("D ", "xxxhdpi");

                FrameLayout.LayoutParams listParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth * 45 / 100);
                FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenWidth * 10 / 100);
                installImage.setLayoutParams(imgParam);

            } else if (density >= 3.0 && density < 4.0) {
                //xxhdpi
                Log.e("D ", "xxhdpi");


                FrameLayout.LayoutParams listParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth * 45 / 100);
                FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenWidth * 10 / 100);
                installImage.setLayoutParams(imgParam);


            } else if (density >= 2.0 ) {
                //xhdpi
                Log.e("D ", "xhdpi");
                return;

            } else if (density >= 1.5 && density < 2.0) {
                //hdpi
                Log.e("D ", "hdpi");

                FrameLayout.LayoutParams listParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth * 45 / 100);
                FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenWidth * 12 / 100);
                installImage.setLayoutParams(imgParam);


            } else if (density >= 1.0 && density < 1.5) {
                //mdpi
                Log.e("D ", "mdpi");

                FrameLayout.LayoutParams listParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth * 45 / 100);
                FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenWidth * 12 / 100);
                installImage.setLayoutParams(imgParam);

                // At mdpi the stars get a height of 5% with 2% margins above and below, so a
                // 320-pixel width gives a height of 16 with 6-pixel margins.
                LinearLayout.LayoutParams brparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 5 / 100);
                brparam.topMargin = screenWidth * 2 / 100;
                brparam.bottomMargin = screenWidth * 2 / 100;
                starsImage.setLayoutParams(brparam);
            } else {
                return;
            }
            // Lets the install image keep its bitmap's aspect ratio within the fixed height, since
            // its width is WRAP_CONTENT.
            installImage.setAdjustViewBounds(true);
        }
    }
}
