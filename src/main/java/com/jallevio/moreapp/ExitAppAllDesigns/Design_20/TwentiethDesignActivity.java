/*
 * Shows a home screen with four category tiles and a two-column grid of popular apps, and turns
 * the back key into an exit dialog. onCreate loads the popular list from AppRepository and reads
 * the screen width before calling initViews, because the grid adapter and the tile sizing both
 * need them. Tile taps and the four menu actions work the same way: each writes a label into the
 * static AppHelper.deviceId and then starts a detail screen, which reads that label in its own
 * onCreate to choose its list. The inner PopularAppAdapter binds each grid cell, loads artwork
 * with Glide and sends taps to the market through AppHelper.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class TwentiethDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the field belongs to the class. initViews reassigns it each time an instance is
     * created, and onBackPressed shows and hides it around the exit dialog.
     */
    public static RelativeLayout dialogLayout;
    ImageView topChartImage, hotAppsImage, newReleaseImage, trendingImage;
    LinearLayout topChartLayout, trendingLayout, newReleaseLayout, hotAppsLayout;
    RecyclerView categoryRecycler;
    ArrayList<AppItem> apps;
    AppRepository appRepository;
    /**
     * Screen width in pixels. onCreate sets it before initViews, and applyImageSizes derives the
     * tile image size from it.
     */
    int screenWidth;

    /**
     * Needs the content view set, and needs apps and screenWidth filled, before it runs. It sizes
     * the tiles, loads their four images from assets, builds the grid with an adapter over apps
     * and routes the four tile layouts to onClick.
     */
    private void initViews() {

        dialogLayout = findViewById(AppResources.ViewIds.RL_Dialog);
        topChartLayout = findViewById(AppResources.ViewIds.LL_TopChart);
        trendingLayout = findViewById(AppResources.ViewIds.LL_Trending);
        newReleaseLayout = findViewById(AppResources.ViewIds.LL_NewRelease);
        hotAppsLayout = findViewById(AppResources.ViewIds.LL_HotApps);


        topChartImage = findViewById(AppResources.ViewIds.imgTopChart);
        hotAppsImage = findViewById(AppResources.ViewIds.imgHotApps);
        trendingImage = findViewById(AppResources.ViewIds.imgTrending);
        newReleaseImage = findViewById(AppResources.ViewIds.imgNewRelease);
        categoryRecycler = findViewById(AppResources.ViewIds.recyclerView_cat);
        // Runs before the bitmaps are set, so the tiles get the computed square size. With
        // adjustViewBounds on, each bitmap keeps its aspect ratio inside that box.
        applyImageSizes();

        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignActivity.this, "d20/1.webp"));
        newReleaseImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignActivity.this, "d20/2.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignActivity.this, "d20/3.webp"));
        hotAppsImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignActivity.this, "d20/4.webp"));


        // Two columns. The adapter's divider rule depends on this, because even positions fall in
        // the left column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        categoryRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(categoryRecycler.getContext(), layoutManager.getOrientation());
        // If the divider drawable can't be loaded, the stack trace is printed and the decoration
        // is still added with the drawable it already had.
        try {
            Drawable drawableDivider = ContextCompat.getDrawable(this, AppResources.DrawableRes.d20_divider);
            divider.setDrawable(drawableDivider);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        categoryRecycler.addItemDecoration(divider);

        // The adapter constructor stores this same list reference rather than a copy.
        PopularAppAdapter popularAppAdapter = new PopularAppAdapter(apps, this);
        categoryRecycler.setAdapter(popularAppAdapter);

        // All four tiles share this activity as their listener, and onClick tells them apart by
        // view id.
        topChartLayout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
        newReleaseLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);

    }

    /**
     * Gives all four tile images one square size of 25% of the screen width, in whole pixels.
     * Every density from 1.0 up gets the same size. Below 1.0 the method returns early and the
     * images keep their size from the layout. Example: a screenWidth of 1080 gives 25 * 1080 / 100
     * = 270 px per side. Multiplying before dividing means the result is truncated only once.
     */
    private void applyImageSizes() {

        // Holds DisplayMetrics.density, a scale factor such as 1.0, 1.5 or 3.0, and the branches
        // below compare against it.
        double densityDpi = TwentiethDesignActivity.this.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParamsThumb = null;
        if (densityDpi >= 4.0) {
            //xxxhdpi
            Log.e("D ", "xxxhdpi");
            layoutParamsThumb = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
            //xxhdpi
            Log.e("D ", "xxhdpi");
            layoutParamsThumb = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (densityDpi >= 2.0) {
            //xhdpi
            Log.e("D ", "xhdpi");
            layoutParamsThumb = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
            //hdpi
            Log.e("D ", "hdpi");
            layoutParamsThumb = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
            //mdpi
            Log.e("D ", "mdpi");
            layoutParamsThumb = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else {
            return;
        }
        // All four images share one params object, so they stay the same size. Gravity centres
        // each image inside its parent LinearLayout.
        layoutParamsThumb.gravity = Gravity.CENTER;
        topChartImage.setLayoutParams(layoutParamsThumb);
        hotAppsImage.setLayoutParams(layoutParamsThumb);
        trendingImage.setLayoutParams(layoutParamsThumb);
        newReleaseImage.setLayoutParams(layoutParamsThumb);

        topChartImage.setAdjustViewBounds(true);
        hotAppsImage.setAdjustViewBounds(true);
        trendingImage.setAdjustViewBounds(true);
        newReleaseImage.setAdjustViewBounds(true);

    }


    /**
     * Order matters here. The layout must be set before any findViewById call, and apps and
     * screenWidth must be filled before initViews, which passes apps to the adapter and uses
     * screenWidth for sizing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_twentieth);

        appRepository = new AppRepository(TwentiethDesignActivity.this);
        apps = new ArrayList<>();
        // addAll copies the repository's items into a new list, so the adapter works on this
        // activity's own ArrayList.
        apps.addAll(appRepository.getPopularApps());

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // Made the support action bar so that onCreateOptionsMenu can place its menu on it.
        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);

        initViews();

    }

    /**
     * When AppHelper.authSecret equals "ExitApp", it shows the overlay layout and a modal
     * ExitDialog instead of leaving at once. Any other value just finishes this activity. The base
     * onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {

        if (AppHelper.authSecret.equals("ExitApp")) {
            dialogLayout.setVisibility(View.VISIBLE);
            final ExitDialog exitDialog = new ExitDialog(TwentiethDesignActivity.this);
            // Touches outside the dialog don't cancel it. The No handler is the code that hides
            // the overlay again.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setAnimateDismiss(true);
            exitDialog.setOnYesListener(new ExitDialog.OnYesListener() {
                @Override
                public void onYesClick(ExitDialog ExitDialog) {
                    ExitDialog.dismiss();
                    // finishAffinity closes this task's activities, and then System.exit(0) ends
                    // the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setOnNoListener(new ExitDialog.OnNoListener() {
                @Override
                public void onNoClick(ExitDialog ExitDialog) {
                    // No hides the overlay and still finishes this activity, so either answer
                    // leaves this screen.
                    dialogLayout.setVisibility(View.GONE);
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.show();

        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(AppResources.MenuIds.menu_scrolling, menu);
        // Returning true makes the inflated menu show.
        return true;
    }


    /**
     * Each action stores its label in AppHelper.deviceId before starting the next screen, because
     * the detail activity reads that label in its onCreate. Trending and Top 10 open the list
     * screen, while New Release and Hot Apps open the grid screen. Every id, handled or not, ends
     * by returning the base class result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent nextIntent;

        if (id == AppResources.ViewIds.action_Trending) {

            AppHelper.deviceId = "Trending";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class);
            startActivity(nextIntent);
            // Must follow startActivity; it replaces the default transition with a slide in from
            // the right.
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);

        } else if (id == AppResources.ViewIds.action_NewRelease) {

            AppHelper.deviceId = "New Release";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);

        } else if (id == AppResources.ViewIds.action_HotApp) {

            AppHelper.deviceId = "Hot Apps";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);

        } else if (id == AppResources.ViewIds.action_Top10) {

            AppHelper.deviceId = "Top 10";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches each tile by id, stores that tile's label in AppHelper.deviceId and opens the same
     * screen the menu uses for the category. A view with any other id does nothing.
     */
    @Override
    public void onClick(View view) {

        Intent nextIntent;

        // The tile label "Top Chart" differs from the menu's "Top 10"; the list screen loads the
        // recent apps for it.
        if (view.getId() == AppResources.ViewIds.LL_TopChart) {

            AppHelper.deviceId = "Top Chart";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        } else if (view.getId() == AppResources.ViewIds.LL_Trending) {

            AppHelper.deviceId = "Trending";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        } else if (view.getId() == AppResources.ViewIds.LL_NewRelease) {

            AppHelper.deviceId = "New Release";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        } else if (view.getId() == AppResources.ViewIds.LL_HotApps) {

            AppHelper.deviceId = "Hot Apps";
            nextIntent = new Intent(TwentiethDesignActivity.this, TwentiethDesignDetailGridActivity.class);
            startActivity(nextIntent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * An inner class, so it reaches the activity's resources through TwentiethDesignActivity.this.
     * Each grid cell gets a stars image, artwork, a name and a tap handler that records the
     * download and opens the market.
     */
    public class PopularAppAdapter extends RecyclerView.Adapter<PopularAppAdapter.PopularAppViewHolder> {

        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public PopularAppAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException.
            // applyImageLayout uses the width read here.
            this.screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        }

        /**
         * Sizes the stars image with wrapped width and a height of 5% of the screen width. The top
         * margin is 3% at density 3.0 and above, or 2% from 1.0 up to below 2.0, and those cases
         * also get a 2% bottom margin. For densities from 2.0 up to below 3.0, or below 1.0, it
         * returns early and the image keeps its inflated params. Example at 1080 px and density
         * 3.0: height 54, top margin 32 (3240 / 100 truncated), bottom margin 21.
         */
        private void applyImageLayout(ImageView imageView) {

            double densityDpi = TwentiethDesignActivity.this.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams layoutParamsThumb = null;
            if (densityDpi >= 4.0) {
                //xxxhdpi
                Log.e("D ", "xxxhdpi");
                layoutParamsThumb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                layoutParamsThumb.gravity = Gravity.CENTER;
                layoutParamsThumb.topMargin = 3 * screenWidth / 100;
            } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
                //xxhdpi
                Log.e("D ", "xxhdpi");
                layoutParamsThumb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                layoutParamsThumb.gravity = Gravity.CENTER;
                layoutParamsThumb.topMargin = 3 * screenWidth / 100;

            } else if (densityDpi >= 2.0) {
                //xhdpi
                Log.e("D ", "xhdpi");
                return;
            } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
                //hdpi
                Log.e("D ", "hdpi");
                layoutParamsThumb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                layoutParamsThumb.gravity = Gravity.CENTER;
                layoutParamsThumb.topMargin = 2 * screenWidth / 100;
            } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
                //mdpi
                Log.e("D ", "mdpi");
                layoutParamsThumb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                layoutParamsThumb.gravity = Gravity.CENTER;
                layoutParamsThumb.topMargin = 2 * screenWidth / 100;
            } else {
                return;
            }
            // Only the branches that built params reach this line, so layoutParamsThumb is not
            // null here.
            layoutParamsThumb.bottomMargin = 2 * screenWidth / 100;

            imageView.setLayoutParams(layoutParamsThumb);
            imageView.setAdjustViewBounds(true);

        }


        @Override
        public PopularAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PopularAppViewHolder holder, int position) {
            bindView(holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts the list the activity filled in onCreate. An empty list leaves the grid
            // empty.
            return apps.size();
        }

        @Override
        public void onViewDetachedFromWindow(TwentiethDesignActivity.PopularAppAdapter.PopularAppViewHolder holder) {
            detachViewHolder(holder);
        }

        /**
         * Every field is set on each bind because holders are recycled and would otherwise still
         * show the previous row. Any exception, for example from a null URL field, is caught and
         * printed, and the rest of that row stays as it was.
         */
        public void bindView(final TwentiethDesignActivity.PopularAppAdapter.PopularAppViewHolder holder, final int position) {

            try {

                holder.divider.setVisibility(View.VISIBLE);

                // Even positions, which form the left column of the two-column grid, show the
                // divider. Odd positions hide it.
                if (position == 0 || position % 2 == 0) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }

                holder.starsImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignActivity.PopularAppAdapter.this.context, "d20/8.webp"));


                // An empty image URL falls back to the icon URL. Either path is appended to
                // AppHelper.serverUrl, and the ad1 drawable shows while loading and after a
                // failure.
                if (apps.get(position).getImageUrl().equals("")) {
                    Glide.with(TwentiethDesignActivity.PopularAppAdapter.this.context).asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getIconUrl())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.popularThemeImage);
                } else {
                    Glide.with(TwentiethDesignActivity.PopularAppAdapter.this.context).asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.popularThemeImage);
                }

                holder.appNameText.setText(apps.get(position).getName());
                // The listener captures the position from this bind, and a later rebind replaces
                // it with one for the new position. The download record starts first, then the
                // market opens for the same package.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new AppHelper.RecordDownloadTask(apps.get(position).getId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }

        public TwentiethDesignActivity.PopularAppAdapter.PopularAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d20_popular_adapter, parent, false);
            return new TwentiethDesignActivity.PopularAppAdapter.PopularAppViewHolder(view);
        }

        /**
         * Keeps the base detach behaviour, then stops any animation on the row view so it doesn't
         * carry over when the holder is reused.
         */
        public void detachViewHolder(final TwentiethDesignActivity.PopularAppAdapter.PopularAppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Looks up the cell views once per holder. applyImageLayout runs in this constructor, so
         * the stars image is sized when a holder is created, not on each bind.
         */
        public class PopularAppViewHolder extends RecyclerView.ViewHolder {

            ImageView starsImage, popularThemeImage;
            TextView appNameText;
            LinearLayout mainLayout;
            View divider;

            public PopularAppViewHolder(View itemView) {
                super(itemView);
                starsImage = itemView.findViewById(AppResources.ViewIds.ImgStarts);
                popularThemeImage = itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                appNameText = itemView.findViewById(AppResources.ViewIds.txtAppName);
                mainLayout = itemView.findViewById(AppResources.ViewIds.LL_Main);
                divider = itemView.findViewById(AppResources.ViewIds.view);

                applyImageLayout(starsImage);
            }

        }
    }
}
