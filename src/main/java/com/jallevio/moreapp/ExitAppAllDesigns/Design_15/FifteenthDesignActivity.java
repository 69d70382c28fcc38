/*
 * Shows a page of promoted apps with an exit prompt on back press. onCreate loads apps from
 * AppRepository, reads the display width and calls setupViews. setupViews fills a headline app, a
 * horizontal row of asset icons paired with shuffled apps (TopAdapter), and a horizontal row of
 * trending apps whose images Glide fetches from AppHelper.serverUrl (TrendingAdapter). Tapping the
 * headline or any row item starts AppHelper.RecordDownloadTask and then opens that app's market
 * page. Each adapter reads the display width in its own constructor and sizes its views as
 * whole-number percentages of it.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class FifteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    TextView appNameText, appDescText;
    RecyclerView topRecycler, categoryRecycler;
    /**
     * appList holds the repository apps; displayList is the source of the headline app, read only
     * at index 0.
     */
    ArrayList<AppItem> appList, displayList;
    AppRepository appStore;
    int screenWidth;
    /**
     * Static, so the overlay shown behind the exit dialog can be reached without an activity
     * instance; the shown code only toggles its visibility in onBackPressed.
     */
    public static RelativeLayout dialogLayout;
    LinearLayout mainAppLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_fifteenth);

        appList = new ArrayList<>();
        appStore = new AppRepository(this);
        // appList must be filled before setupViews runs, because the headline fallback and the top
        // row's app names both read it.
        appList.addAll(appStore.getApps());
        // The width is in pixels and is kept for the activity; the adapters read their own copy
        // rather than this field.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        setupViews();

    }

    private void setupViews() {

        // Views are looked up in setupViews, so it must run after setContentView or every lookup
        // returns null.
        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);
        mainAppLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_MainApp);
        appDescText = (TextView) findViewById(AppResources.ViewIds.txtAppDesc);
        appNameText = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        topRecycler = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_Top);
        categoryRecycler = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);

        //marquee
        appDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the TextView is selected, so both calls are needed for the
        // description to move.
        appDescText.setSelected(true);

        // First app in display
        if (AppHelper.installedApps.size() != 0) {
            displayList = new ArrayList<>();
            displayList = AppHelper.installedApps;
        } else {
            displayList = new ArrayList<>();
            displayList = appList;
        }

        // Assumes the chosen list holds at least one item, since index 0 is read directly.
        appNameText.setText(displayList.get(0).getAppName());
        appDescText.setText(displayList.get(0).getAppDescription());

        // Top Adapter
        ArrayList<String> list = new ArrayList<>();
        // The icon files under d15/icons set the row length: getItemCount returns their count, and
        // each position reads an app at the same index.
        list.addAll(AppHelper.listAssetFiles(this, "d15/icons"));
        ArrayList<AppItem> newAppsList = new ArrayList<>();
        // When there are more icons than apps, the apps are handed to AppHelper.repeatAppsForNames
        // to extend them against the icon names; otherwise the app list is copied as is and
        // already covers every icon position.
        if (list.size() > appList.size()) {
            newAppsList = AppHelper.repeatAppsForNames(list, appList);
        } else {
            newAppsList.addAll(appList);
        }
        // Shuffling happens after the list is built, so which app name sits under which icon
        // changes on each creation while the icon order stays fixed.
        Collections.shuffle(newAppsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        topRecycler.setLayoutManager(linearLayoutManager);
        TopAdapter topAdapter = new TopAdapter(list, newAppsList, this);
        topRecycler.setAdapter(topAdapter);

        // Bottom Category Adapter
        ArrayList<AppItem> listcat = new ArrayList<>();
        // Trending apps come from a separate repository call, so this row's items are independent
        // of the headline and the top row.
        listcat.addAll(appStore.getTrendingApps());
        LinearLayoutManager linearLayoutManagerNew = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(linearLayoutManagerNew);
        TrendingAdapter trendingAdapter = new TrendingAdapter(listcat, this);
        categoryRecycler.setAdapter(trendingAdapter);

        // Only the headline container is routed to onClick; the row items install their own
        // listeners in the adapters.
        mainAppLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When AppHelper.authSecret equals "ExitApp", back shows the confirm dialog over the
        // overlay; any other value finishes the activity at once.
        if (AppHelper.authSecret.equals("ExitApp")) {
            dialogLayout.setVisibility(View.VISIBLE);
            final FifteenthDesignDialog dialog = new FifteenthDesignDialog(this);
            // Outside touches cannot dismiss the dialog, so one of the two listeners always runs
            // and the overlay gets hidden or the process ends.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);
            dialog.setYesListener(new FifteenthDesignDialog.YesClickListener() {
                @Override
                public void onYesClick(FifteenthDesignDialog ald) {
                    ald.dismiss();
                    // finishAffinity closes every activity in this task, and System.exit(0) then
                    // ends the process, so nothing resumes after Yes.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNoListener(new FifteenthDesignDialog.NoClickListener() {
                @Override
                public void onNoClick(FifteenthDesignDialog ald) {
                    // No hides the overlay and dismisses the dialog, then still finishes this
                    // activity, so both answers leave the page.
                    dialogLayout.setVisibility(View.GONE);
                    ald.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    // Top Adapter

    public class TopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        ArrayList<String> iconPaths;
        ArrayList<AppItem> appList;
        Context context;
        int screenWidth;

        public TopAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> appList, Context context) {


            this.iconPaths = iconPaths;
            this.appList = appList;
            this.context = context;
            // The width is read from the context cast to Activity, so this adapter must be built
            // with an Activity context or the cast throws.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createTopHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TopViewHolder holder = (TopViewHolder) viewHolder;
            bindTopItem(holder, position);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            // Clearing the animation on detach stops a scrolled-off item from carrying a running
            // animation when RecyclerView reuses it.
            clearHolder(topHolder);
        }

        @Override
        public int getItemCount() {
            return iconPaths.size();
        }

        public TopViewHolder createTopHolder(ViewGroup parent, int viewType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d15_top_adapter, parent, false);
            return new TopViewHolder(headerView);
        }


        public void clearHolder(TopViewHolder topHolder) {
            // super here is RecyclerView.Adapter's own onViewDetachedFromWindow, since this method
            // belongs to the adapter, not the view holder.
            super.onViewDetachedFromWindow(topHolder);
            topHolder.itemView.clearAnimation();
        }


        public void bindTopItem(TopViewHolder holder, final int position) {

            try {

                // Only the first item gets a 3% left margin on its image, giving the row a lead-in
                // gap. At 1080 px wide, the image is 540 px and the margin is 3240 / 100 = 32 px,
                // with integer division dropping the fraction.
                if (position == 0) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 50 / 100, RecyclerView.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = screenWidth * 3 / 100;
                    holder.backImage.setLayoutParams(params);
                }
                holder.backImage.setAdjustViewBounds(true);
                // Both bitmaps are decoded from assets on every bind, and the stars image is the
                // same file for every row.
                holder.backImage.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
                holder.starsImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d15/7.webp"));
                holder.nameText.setText(appList.get(position).getAppName());


                // The listener reads the final position captured at bind time, so it opens the app
                // that this binding showed.
                holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(appList.get(position).getAppId(),
                                appList.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, appList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public class TopViewHolder extends RecyclerView.ViewHolder {


            ImageView backImage;
            ImageView starsImage;
            TextView nameText;
            TextView installText;

            LinearLayout mainLayout;
            LinearLayout textLayout;
            FrameLayout cardLayout;

            public TopViewHolder(View headerView) {
                super(headerView);

                backImage = (ImageView) headerView.findViewById(AppResources.ViewIds.imgback);
                starsImage = (ImageView) headerView.findViewById(AppResources.ViewIds.imgStarts);
                nameText = (TextView) headerView.findViewById(AppResources.ViewIds.txtAppName);
                installText = (TextView) headerView.findViewById(AppResources.ViewIds.txtInstall);

                mainLayout = (LinearLayout) headerView.findViewById(AppResources.ViewIds.LL_Main);
                textLayout = (LinearLayout) headerView.findViewById(AppResources.ViewIds.LL_MainTExt);
                cardLayout = (FrameLayout) headerView.findViewById(AppResources.ViewIds.cardView);

                // screenWidth here is TopAdapter's field, because this holder is an inner class of
                // the adapter.
                FrameLayout.LayoutParams cardparams = new FrameLayout.LayoutParams(screenWidth * 50 / 100, RecyclerView.LayoutParams.WRAP_CONTENT);
                backImage.setLayoutParams(cardparams);

                // Worked at 1080 px: the info panel is 648 px wide with a 32 px left and 54 px
                // bottom margin, the text block is 302 px wide with a 54 px left margin, and the
                // install label is 270 by 86 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                params.leftMargin = screenWidth * 3 / 100;
                params.bottomMargin = screenWidth * 5 / 100;
                mainLayout.setLayoutParams(params);

                FrameLayout.LayoutParams textparams = new FrameLayout.LayoutParams(screenWidth * 28 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                textparams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                textparams.leftMargin = screenWidth * 5 / 100;
                textLayout.setLayoutParams(textparams);

                LinearLayout.LayoutParams installtextparams = new LinearLayout.LayoutParams(screenWidth * 25 / 100, screenWidth * 8 / 100);
                installtextparams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                installtextparams.rightMargin = screenWidth * 5 / 100;
                installText.setLayoutParams(installtextparams);

                // The Y offsets push the panel down by 237 px and the text by 172 px (at 1080 px),
                // so they overlap the lower part of the image; they are set once per holder and
                // are not reset on bind.
                mainLayout.setY(screenWidth * 22 / 100);
                textLayout.setY(screenWidth * 16 / 100);
                backImage.setAdjustViewBounds(true);

            }
        }
    }


    // Trending adapter
    public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        ArrayList<AppItem> items;
        Context context;
        int screenWidth;


        public TrendingAdapter(ArrayList<AppItem> items, Context context) {
            this.items = items;
            this.context = context;
            // Like TopAdapter, this needs an Activity context for the width and sizes its views
            // from that width.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createTrendingHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TrendingViewHolder holder = (TrendingViewHolder) viewHolder;
            bindTrendingItem(holder, position);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            TrendingViewHolder topHolder = (TrendingViewHolder) holder;
            clearHolder(topHolder);
        }

        @Override
        public int getItemCount() {
            // One item per trending app, with no repetition or shuffle, unlike the top row.
            return items.size();
        }

        public TrendingViewHolder createTrendingHolder(ViewGroup parent, int viewType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d15_trending_adapter, parent, false);
            return new TrendingViewHolder(headerView);
        }

        public void clearHolder(TrendingViewHolder topHolder) {
            super.onViewDetachedFromWindow(topHolder);
            topHolder.itemView.clearAnimation();
        }


        public void bindTrendingItem(TrendingViewHolder holder, final int position) {

            try {

                // The first card is given the same 540 by 702 px size (at 1080 px) as the
                // constructor sets, with a 32 px left margin.
                if (position == 0) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 65 / 100);
                    params.leftMargin = screenWidth * 3 / 100;
                    holder.cardContainer.setLayoutParams(params);
                }

                // The description marquees only while selected, so selection is set on every bind.
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);

                holder.nameText.setText(items.get(position).getAppName());
                holder.descText.setText(items.get(position).getAppDescription());

                // Fall back to the icon image when no banner image is set
                if (items.get(position).getBannerPath().equals("")) {
                    // Both image views load the same URL, built by adding the icon path to
                    // AppHelper.serverUrl, and show ad1 while loading and on failure.
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.popularImage);
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.cropImage);
                } else {
                    // When a banner path exists, it replaces the icon for both image views, built
                    // the same way from AppHelper.serverUrl.
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getBannerPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.popularImage);
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getBannerPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.cropImage);
                }

                // The whole card is the tap target, and it first starts the download record, then
                // opens the market page for the bound app.
                holder.cardContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(items.get(position).getAppId(),
                                items.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, items.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        /**
         * Holds the card views; its constructor applies sizes once, so bind only has to change
         * content and the first card's margin.
         */
        public class TrendingViewHolder extends RecyclerView.ViewHolder {

            ImageView cropImage;
            ImageView popularImage;
            TextView nameText;
            TextView descText;
            FrameLayout cardContainer;
            FrameLayout contentLayout;

            public TrendingViewHolder(View headerView) {
                super(headerView);

                cardContainer = (FrameLayout) headerView.findViewById(AppResources.ViewIds.cardView);
                cropImage = (ImageView) headerView.findViewById(AppResources.ViewIds.imgCroppdImage);
                popularImage = (ImageView) headerView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = (TextView) headerView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) headerView.findViewById(AppResources.ViewIds.txtAppDesc);
                contentLayout = (FrameLayout) headerView.findViewById(AppResources.ViewIds.FL_Content);


                // The card is a fixed portrait box at 50% by 65% of the width, for example 540 by
                // 702 px at 1080 px, with a 3% left margin.
                FrameLayout.LayoutParams cardparams = new FrameLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 65 / 100);
                cardparams.leftMargin = screenWidth * 3 / 100;
                cardContainer.setLayoutParams(cardparams);

                // Margins around the content are 5% top, 2% at each side and 10% bottom, or 54,
                // 21, 21 and 108 px at 1080 px.
                LinearLayout.LayoutParams constraintparams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

                constraintparams.topMargin = screenWidth * 5 / 100;
                constraintparams.leftMargin = screenWidth * 2 / 100;
                constraintparams.rightMargin = screenWidth * 2 / 100;
                constraintparams.bottomMargin = screenWidth * 10 / 100;

                contentLayout.setLayoutParams(constraintparams);
            }
        }
    }


    // click handle
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the headline container is handled here. It records and opens the same displayList
        // entry shown in the headline text.
        if (i == AppResources.ViewIds.LL_MainApp) {
            new AppHelper.RecordDownloadTask(displayList.get(0).getAppId(),
                    displayList.get(0).getPackageName(), this).execute();
            AppHelper.openMarketApp(this, displayList.get(0).getPackageName());

        }
    }
}
