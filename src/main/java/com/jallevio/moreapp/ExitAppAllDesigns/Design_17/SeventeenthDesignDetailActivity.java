/*
 * Shows a detail screen for one category of listed apps: a background and title image from assets,
 * a horizontal strip of tag images, and a list of app cards. onCreate loads every app from
 * AppRepository, and setupViews then builds both RecyclerViews. setTitleImage picks the header
 * from the static AppHelper.deviceId, which also decides whether the cards use the two-column
 * PopularAdapter or the vertical DetailAdapter. Each adapter pairs an asset image path with the
 * AppItem at the same position and sizes its views from the screen width and display density.
 * Tapping a tag writes a new category into AppHelper.deviceId and replaces this activity with a
 * fresh instance, while tapping a card records the download and opens the app's market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class SeventeenthDesignDetailActivity extends AppCompatActivity {


    /**
     * tagList is the sideways strip of tag images and categoryList the main card list; setupViews
     * gives each its layout manager and adapter.
     */
    RecyclerView tagList, categoryList;
    /**
     * Background and header images; titleImage stays null until setupViews assigns it, so
     * setTitleImage must run after setupViews.
     */
    ImageView mainBg, titleImage;

    AppRepository appLoader;
    /**
     * Every app from the repository, filled in onCreate before setupViews reads its size.
     */
    ArrayList<AppItem> apps;


    /**
     * Looks up the views, loads the background, and lists the asset files under the tag and big
     * folders. Each listed path becomes one row, so the file counts in those folders decide the
     * item counts, not the app list.
     */
    private void setupViews() {
        categoryList = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        tagList = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_TagImage);
        mainBg = (ImageView) findViewById(AppResources.ViewIds.imgMainBg);
        titleImage = (ImageView) findViewById(AppResources.ViewIds.imgTitle);

        mainBg.setImageBitmap(AppHelper.loadAssetBitmap(this, "d17/bg1.webp"));

        ArrayList<String> tagImages = new ArrayList<>();
        tagImages.addAll(AppHelper.listAssetFiles(this, "d17/tag"));


        ArrayList<String> categoryImages = new ArrayList<>();
        categoryImages.addAll(AppHelper.listAssetFiles(this, "d17/big"));
        ArrayList<AppItem> newApps = new ArrayList<>();

        // When there are more card images than apps, the list goes through
        // AppHelper.repeatAppsForNames, because the adapters read apps at each image position;
        // otherwise apps is passed as is. Example: 12 images and 5 apps take the first branch, and
        // 4 images and 5 apps take the second.
        if (categoryImages.size() > apps.size()) {
            newApps = AppHelper.repeatAppsForNames(categoryImages, apps);

        } else {
            newApps = apps;

        }


        // Tags scroll sideways in one row, in the order listAssetFiles returned them; TagAdapter's
        // click handler maps positions 0 to 3 to categories by that order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagList.setLayoutManager(layoutManager);
        TagAdapter tagadapter = new TagAdapter(tagImages, this);
        tagList.setAdapter(tagadapter);

        RecyclerView.Adapter adapter;

        // deviceId must be non-null here, since equals on null throws. "Top 10", "New Release" and
        // "Trending" get a two-column grid of PopularAdapter cells; every other value, including
        // "Top Chart" and "Hot Apps", gets one vertical column of DetailAdapter rows.
        if (AppHelper.deviceId.equals("Top 10") || AppHelper.deviceId.equals("New Release") || AppHelper.deviceId.equals("Trending")) {
            GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
            categoryList.setLayoutManager(layoutManager1);
            adapter = new PopularAdapter(categoryImages, newApps, this);
        } else {
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            categoryList.setLayoutManager(layoutManager1);
            adapter = new DetailAdapter(categoryImages, newApps, this);
        }

        categoryList.setAdapter(adapter);

    }

    /**
     * Loads the header asset for five known category strings. Any other value leaves titleImage as
     * inflated, and a null deviceId throws NullPointerException in the switch.
     */
    public void setTitleImage(String deviceId) {
        switch (deviceId) {
            case "Top Chart":
                titleImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d17/001.webp"));
                break;
            case "New Release":
                titleImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d17/0001.webp"));
                break;
            case "Top 10":
                titleImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d17/00001.webp"));
                break;
            case "Trending":
                titleImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d17/1.webp"));
                break;
            case "Hot Apps":
                titleImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d17/01.webp"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before setupViews, which finds its views by id in this
        // layout.
        setContentView(AppResources.LayoutIds.activity_seventeenth_design_detail);
        appLoader = new AppRepository(this);
        apps = new ArrayList<>();
        // addAll copies the repository's items into this activity's own list, which setupViews
        // compares against the image count.
        apps.addAll(appLoader.getAllApps());

        setupViews();

        // Runs after setupViews because it writes into titleImage, which is null until setupViews
        // assigns it.
        setTitleImage(AppHelper.deviceId);
    }

    /**
     * Vertical adapter with one row per image path: icon, name, description, star and install
     * images, with the AppItem at the same position supplying the text and the click target.
     */
    public class DetailAdapter extends RecyclerView.Adapter {


        ArrayList<String> images;
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public DetailAdapter(ArrayList<String> images, ArrayList<AppItem> apps, Context context) {
            this.images = images;
            this.apps = apps;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            // Raw display width in pixels, read once; every size this adapter sets is a percentage
            // of it.
            screenWidth = display.getWidth();
        }


        /**
         * Sizes a card and its install image as a share of screenWidth, chosen by metrics.density.
         * At density 3.0 and above the card is 40% and the install image 10%. From 2.0 up to 3.0
         * they are 45% and 12%. From 1.0 up to 2.0 they are also 45% and 12%, plus a star height
         * of 5%. Example: width 1080 at density 3.0 gives a 432 px card and a 108 px install
         * image; width 720 at 2.0 gives 324 and 86, since integer division drops the fraction.
         */
        private void applyCardLayout(FrameLayout cardView, ImageView install, ImageView starIcon) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            double densityDpi = metrics.density;
            FrameLayout.LayoutParams layoutParamsMain = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams layoutParamsInstall = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

            if (densityDpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                layoutParamsMain.height = screenWidth * 40 / 100;
                cardView.setLayoutParams(layoutParamsMain);

                layoutParamsInstall.height = screenWidth * 10 / 100;
                install.setLayoutParams(layoutParamsInstall);
            } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
                Log.e("D ", "xxhdpi");
                layoutParamsMain.height = screenWidth * 40 / 100;
                cardView.setLayoutParams(layoutParamsMain);

                layoutParamsInstall.height = screenWidth * 10 / 100;
                install.setLayoutParams(layoutParamsInstall);
            } else if (densityDpi >= 2.0) {
                // xhdpi
                Log.e("D ", "xhdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;
                cardView.setLayoutParams(layoutParamsMain);

                layoutParamsInstall.height = screenWidth * 12 / 100;
                install.setLayoutParams(layoutParamsInstall);
            } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
                // hdpi
                Log.e("D ", "hdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;
                cardView.setLayoutParams(layoutParamsMain);

                layoutParamsInstall.height = screenWidth * 12 / 100;
                install.setLayoutParams(layoutParamsInstall);

                LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParamsStar.height = screenWidth * 5 / 100;
                starIcon.setLayoutParams(layoutParamsStar);
            } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
                // mdpi
                Log.e("D ", "mdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;
                cardView.setLayoutParams(layoutParamsMain);

                layoutParamsInstall.height = screenWidth * 12 / 100;
                install.setLayoutParams(layoutParamsInstall);

                LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParamsStar.height = screenWidth * 5 / 100;
                starIcon.setLayoutParams(layoutParamsStar);

                // The mdpi branch sets adjustViewBounds on both images and returns, skipping the
                // shared call below. Below density 1.0 nothing is changed, and the views keep
                // their inflated sizes.
                install.setAdjustViewBounds(true);
                starIcon.setAdjustViewBounds(true);
                return;
            } else {
                // ldpi
                return;
            }

            // Reached only from the three branches at density 1.5 and above; it lets the
            // wrap-content width of the install image follow its aspect ratio at the fixed height.
            install.setAdjustViewBounds(true);
        }

        @Override
        public int getItemCount() {
            // The row count follows the image list. bindItem reads apps at the same index, so apps
            // needs at least this many entries.
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because createHolder is the only holder factory this adapter uses.
            bindItem((DetailHolder) holder, position);
        }

        /**
         * Caches the row's views and runs applyCardLayout once at creation, so recycled rows keep
         * the sizes computed for this screen.
         */
        public class DetailHolder extends RecyclerView.ViewHolder {
            ImageView iconImage, installImage, starIcon;
            TextView nameText, descText;
            LinearLayout layout;
            FrameLayout cardView, installFrame;

            public DetailHolder(View itemView) {
                super(itemView);
                iconImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                installImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imgInstall);
                starIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgStarts);
                nameText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                layout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);
                cardView = (FrameLayout) itemView.findViewById(AppResources.ViewIds.cardView);
                installFrame = (FrameLayout) itemView.findViewById(AppResources.ViewIds.FL_Install);

                applyCardLayout(cardView, installImage, starIcon);

            }
        }

        /**
         * Lets the base adapter handle detachment, then clears any animation on the row so it does
         * not carry over when the view is recycled.
         */
        public void stopAnimation(DetailHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Fills a row from the image path and the AppItem at position; position is final because
         * the click listener reads it later. Any exception, such as an index past the end of apps,
         * is printed, and the row keeps whatever was set before it.
         */
        public void bindItem(DetailHolder holder, final int position) {
            try {

                // Marquee ellipsizing only scrolls while the TextView is selected, so
                // setSelected(true) starts a long description scrolling.
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);
                holder.iconImage.setImageBitmap(AppHelper.loadAssetBitmap(context, images.get(position)));
                holder.starIcon.setImageBitmap(AppHelper.loadAssetBitmap(context, "d17/8.webp"));
                holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d17/11.webp"));
                holder.descText.setText(apps.get(position).getDescription());
                holder.nameText.setText(apps.get(position).getAppName());

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts AppHelper.RecordDownloadTask with the app's id and package name,
                        // then passes the package name to AppHelper.openMarketApp. Both read apps
                        // at click time, using the captured position.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public DetailHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d17_detail_adapter, parent, false);
            return new DetailHolder(view);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            stopAnimation((DetailHolder) holder);
        }
    }

    /**
     * Horizontal adapter of tag image paths; each tag also acts as a category switch that restarts
     * this activity.
     */
    public class TagAdapter extends RecyclerView.Adapter {

        ArrayList<String> tags;
        Context context;
        int screenWidth;

        public TagAdapter(ArrayList<String> tags, Context context) {
            this.tags = tags;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }


        /**
         * Gives the tag image a height that is a share of screenWidth: 12% at density 3.0 and
         * above, 13% from 1.5 up to 2.0, and 15% from 1.0 up to 1.5. Its width then follows its
         * aspect ratio. From 2.0 up to 3.0 and below 1.0 it returns early and keeps the inflated
         * size. Example: width 480 at density 1.0 gives 480*15/100 = 72 px.
         */
        private void applyTagLayout(ImageView tagImage) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            double densityDpi = metrics.density;
            FrameLayout.LayoutParams layoutParamsMain = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams layoutParamsInstall = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

            if (densityDpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 12 / 100;
            } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
                Log.e("D ", "xxhdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 12 / 100;
            } else if (densityDpi >= 2.0) {
                Log.e("D ", "xhdpi");
                return;
            } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
                Log.e("D ", "hdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 13 / 100;
            } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
                Log.e("D ", "mdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 15 / 100;
            } else {
                return;
            }

            tagImage.setLayoutParams(layoutParamsInstall);
            tagImage.setAdjustViewBounds(true);
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTagHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTag((TagHolder) holder, position);
        }

        /**
         * Holds the tag image, the text under it and its frame; sizing is applied once for each
         * created holder.
         */
        public class TagHolder extends RecyclerView.ViewHolder {
            ImageView tagImage;
            TextView installText;
            FrameLayout frame;

            public TagHolder(View itemView) {
                super(itemView);
                tagImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imgTag);
                installText = (TextView) itemView.findViewById(AppResources.ViewIds.txtInstall);
                frame = (FrameLayout) itemView.findViewById(AppResources.ViewIds.Fl_Main);

                applyTagLayout(tagImage);
            }
        }


        public void bindTag(TagHolder holder, final int position) {
            try {

                holder.tagImage.setImageBitmap(AppHelper.loadAssetBitmap(context, tags.get(position)));
                // Marquee scrolling runs only while the view is selected. The padding is 35 raw
                // pixels on each side, not scaled by density.
                holder.installText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.installText.setSelected(true);
                holder.installText.setBackgroundResource(AppResources.DrawableRes.d16_install);
                holder.installText.setPadding(35, 0, 35, 0);


                // Positions 0 to 3 map to "Top Chart", "New Release", "Top 10" and "Hot Apps"; any
                // other tag does nothing. Because the mapping goes by position, the order of the
                // listed tag files decides which tag opens which category.
                holder.tagImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = null;
                        if (position == 0) {
                            AppHelper.deviceId = "Top Chart";
                            intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                        } else if (position == 1) {
                            AppHelper.deviceId = "New Release";
                            intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                        } else if (position == 2) {
                            AppHelper.deviceId = "Top 10";
                            intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                        } else if (position == 3) {
                            AppHelper.deviceId = "Hot Apps";
                            intent = new Intent(context, SeventeenthDesignDetailActivity.class);
                        } else {
                            return;
                        }

                        // The new category lives in the static AppHelper.deviceId, which the new
                        // instance reads in onCreate. finish removes this instance from the back
                        // stack, and overridePendingTransition has to follow startActivity or
                        // finish to apply to this switch.
                        startActivity(intent);
                        finish();
                        overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public TagHolder createTagHolder(ViewGroup parent, int viewType) {
            // Tag rows use their own layout, with attachToRoot false so the RecyclerView adds the
            // view.
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d17_cat_tag_adapter, parent, false);
            return new TagHolder(view);
        }


    }

    /**
     * Grid adapter for the "Top 10", "New Release" and "Trending" categories. Each cell shows the
     * image at its position with the app name, star and install icons, and opens the market page
     * on tap.
     */
    public class PopularAdapter extends RecyclerView.Adapter {

        ArrayList<String> tags;
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public PopularAdapter(ArrayList<String> tags, ArrayList<AppItem> apps, Context context) {
            this.tags = tags;
            this.context = context;
            this.apps = apps;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        /**
         * Sets the install icon height from screenWidth by density: 10% at 3.0 and above, and 12%
         * from 1.0 up to 2.0. In the 1.0 up to 1.5 range the star also gets a 5% height and 2% top
         * and bottom margins. From 2.0 up to 3.0 and below 1.0 it returns with no change. Example:
         * width 1440 at density 4.0 gives a 144 px install icon.
         */
        private void applyImageLayout(ImageView install, ImageView starIcon) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            double densityDpi = metrics.density;
            FrameLayout.LayoutParams layoutParamsMain = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams layoutParamsInstall = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            if (densityDpi >= 4.0) {
                Log.e("D ", "xxxhdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 10 / 100;
                install.setLayoutParams(layoutParamsInstall);
            } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
                Log.e("D ", "xxhdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 10 / 100;
                install.setLayoutParams(layoutParamsInstall);
            } else if (densityDpi >= 2.0) {
                Log.e("D ", "xhdpi");
                return;
            } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
                Log.e("D ", "hdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 12 / 100;
                install.setLayoutParams(layoutParamsInstall);


            } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
                Log.e("D ", "mdpi");
                layoutParamsMain.height = screenWidth * 45 / 100;

                layoutParamsInstall.height = screenWidth * 12 / 100;
                install.setLayoutParams(layoutParamsInstall);

                LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParamsStar.height = screenWidth * 5 / 100;
                layoutParamsStar.topMargin = screenWidth * 2 / 100;
                layoutParamsStar.bottomMargin = screenWidth * 2 / 100;
                starIcon.setLayoutParams(layoutParamsStar);
            } else {
                return;
            }

            // Reached only from the four sizing branches, so the install icon keeps its aspect
            // ratio at its new height.
            install.setAdjustViewBounds(true);

        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PopularHolder) holder, position);

        }

        public class PopularHolder extends RecyclerView.ViewHolder {
            ImageView themeImage, installIcon, starIcon;
            TextView nameText;
            LinearLayout layout;


            public PopularHolder(View itemView) {
                super(itemView);
                starIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgStarts);
                installIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.imgInstall);
                themeImage = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                layout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);

                // Each cell is 45% of the screen width, leaving room for two per row in the
                // two-column grid; at width 1080 that is 486 px.
                FrameLayout.LayoutParams layoutParamsMain = new FrameLayout.LayoutParams(screenWidth * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParamsMain);

                applyImageLayout(installIcon, starIcon);
            }
        }

        public void stopAnimation(PopularHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindItem(PopularHolder holder, final int position) {
            try {

                // Position 0 gets the same 45% width params again, the ones every holder already
                // received when it was created.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParamsMain = new FrameLayout.LayoutParams(screenWidth * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    holder.layout.setLayoutParams(layoutParamsMain);
                }

                // tags holds image paths here, and apps is read at the same index, so apps needs
                // at least tags.size() entries. A failure is printed, and the cell stays partly
                // filled.
                holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context, tags.get(position)));
                holder.starIcon.setImageBitmap(AppHelper.loadAssetBitmap(context, "d17/8.webp"));
                holder.installIcon.setImageBitmap(AppHelper.loadAssetBitmap(context, "d17/9.webp"));
                holder.nameText.setText(apps.get(position).getAppName());

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same click path as DetailAdapter: it records the download, then opens
                        // the market page for the package at the captured position.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public PopularHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d17_popular_adapter, parent, false);
            return new PopularHolder(view);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Delegates to stopAnimation, which calls the base method and clears the cell's
            // animation.
            stopAnimation((PopularHolder) holder);
        }
    }
}
