/*
 * Lists the apps of one category chosen by the static AppHelper.deviceId. onCreate fetches that
 * category's list from AppRepository and sets up the toolbar with deviceId as its heading.
 * setupRecyclerView then picks a layout and one of two inner adapters: Top 10 and New Release use
 * a three-column PopularAdapter of icons and names, and every other value uses a two-column
 * DetailAdapter that also shows a description and a cycling asset background. Both adapters load
 * icons with Glide from AppHelper.serverUrl; on a tap they start a RecordDownloadTask and then
 * open the app's market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

/**
 * Shows one category's apps. The category comes from the static AppHelper.deviceId, so it
 * must be set before this activity starts; a null value throws in onCreate.
 */
public class FifthDetailActivity extends AppCompatActivity {

    RecyclerView categoryRecyclerView;
    ArrayList<AppItem> apps;
    AppRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_fifth_detail);

        repository = new AppRepository(FifthDetailActivity.this);

        // Filled before setupRecyclerView runs, because both adapters keep this same list object
        // rather than a copy.
        apps = new ArrayList<>();

        if (AppHelper.deviceId.equals("Top 10")) {
            apps.addAll(repository.getTop10Apps());
        }
        else if (AppHelper.deviceId.equals("New Release")) {
            apps.addAll(repository.getNewReleaseApps());
        }
        else if (AppHelper.deviceId.equals("Hot Apps")) {
            apps.addAll(repository.getHotApps());
        }
        else {
            // Top Chart, Trending and any unmatched value all land here. For example, deviceId
            // "Trending" loads getTopChartApps and later gets the two-column DetailAdapter.
            apps.addAll(repository.getTopChartApps());
        }

        Toolbar toolbar = (Toolbar)findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden and txtTitle shows deviceId instead, so the heading is
        // the exact category string set by the caller.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = (TextView)findViewById(AppResources.ViewIds.txtTitle);
        txtTitle.setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupRecyclerView();
        // The up arrow calls onBackPressed, which this class does not override, so it finishes the
        // activity as back does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView(){
        categoryRecyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        RecyclerView.Adapter adapter;

        // Must match the strings checked in onCreate: Top 10 and New Release get three columns and
        // PopularAdapter, and all others get two columns and DetailAdapter.
        if (AppHelper.deviceId.equals("Top 10") || AppHelper.deviceId.equals("New Release")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(FifthDetailActivity.this, 3);
            categoryRecyclerView.setLayoutManager(gridLayoutManager);
            adapter = new PopularAdapter(apps,FifthDetailActivity.this);
        }
        else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(FifthDetailActivity.this, 2);
            categoryRecyclerView.setLayoutManager(gridLayoutManager);
            adapter = new DetailAdapter(apps,FifthDetailActivity.this);
        }
        categoryRecyclerView.setAdapter(adapter);
    }

    /**
     * Two-column adapter; each bind fills in name, scrolling description and icon, plus a
     * background image taken in turn from the assets under d5/detail.
     */
    public class DetailAdapter extends RecyclerView.Adapter
            <FifthDetailActivity.DetailAdapter.DetailViewHolder>{
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;
        ArrayList<String> descriptions;
        /**
         * Index of the last background used. It is shared by all binds, so the image shown follows
         * the order in which rows are bound, not the item's position.
         */
        int descIndex = 0;

        public DetailAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // The cast requires context to be an Activity; the width is the display width in
            // pixels.
            this.screenWidth = ((android.app.Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();
            descriptions = new ArrayList<>();
            // The names listAssetFiles returns are passed straight to loadAssetBitmap in
            // bindHolder.
            descriptions.addAll(AppHelper.listAssetFiles(context,"d5/detail"));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public FifthDetailActivity.DetailAdapter.DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d5_detail_adapter,
                    parent, false);
            return new DetailAdapter.DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DetailAdapter.DetailViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(DetailAdapter.DetailViewHolder holder, final int position) {
            // Any exception is printed and the rest of this row's binding is skipped, so a
            // recycled view keeps whatever it last showed.
            try {
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while its TextView is selected, hence setSelected(true).
                holder.descText.setSelected(true);
                // Cycle through the background images for each bound item
                if (descIndex == descriptions.size()-1)
                    descIndex = 0;
                else descIndex ++;
                // Example with 3 images: descIndex starts at 0, so successive binds use 1, 2, 0, 1
                // and so on. With no images, size()-1 is -1, so descIndex becomes 1 and get
                // throws; the catch then skips this row's remaining fields.
                holder.backImage.setImageBitmap(AppHelper.loadAssetBitmap(context,descriptions.get(descIndex)));
                // An empty image path falls back to getFallbackImagePath. Either path is appended
                // to AppHelper.serverUrl.
                if (apps.get(position).getImagePath().equals(""))
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl +
                            apps.get(position).getFallbackImagePath())
                            .apply(new RequestOptions().placeholder(
                                    AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(holder.iconImage);

                else Glide.with(context).asBitmap().load(AppHelper.serverUrl +
                        apps.get(position).getImagePath()).apply(new RequestOptions().placeholder(
                        AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                        .into(holder.iconImage);
                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getDescription());
                // The listener keeps the position from bind time. It starts the download record
                // first and then opens the market page for the same package.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(
                                apps.get(position).getAppId(),apps.get(position).getPackageName(),context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public class DetailViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

            ImageView iconImage,backImage;
            TextView nameText,descText,installText;
            LinearLayout container;
            RelativeLayout cardView;

            /**
             * Looks up the row's views once per inflated layout, so each later bind reuses them
             * without calling findViewById.
             */
            public DetailViewHolder(View itemView) {
                super(itemView);
                backImage = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgBack);
                iconImage = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView)itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                installText = (TextView)itemView.findViewById(AppResources.ViewIds.txtInstall);
                container = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);
                cardView = (RelativeLayout) itemView.findViewById(AppResources.ViewIds.cardView);
            }
        }
    }

    /**
     * Three-column adapter showing only an icon and a name, with the icon size worked out from the
     * screen width.
     */
    public class PopularAdapter extends android.support.v7.widget.RecyclerView.Adapter
            <FifthDetailActivity.PopularAdapter.PopularViewHolder> {

        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public PopularAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // Same Activity cast as DetailAdapter. The constructor sets screenWidth before
            // RecyclerView can create any PopularViewHolder, which reads it.
            this.screenWidth = ((android.app.Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public FifthDetailActivity.PopularAdapter.PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d5_popular_adapter1, parent,
                    false);
            return new PopularViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PopularViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * Delegates to recycleHolder, which runs the base detach handling and then clears any
         * animation left on the row view.
         */
        @Override
        public void onViewDetachedFromWindow(FifthDetailActivity.PopularAdapter.PopularViewHolder holder) {
            recycleHolder(holder);
        }

        public void recycleHolder(FifthDetailActivity.PopularAdapter.PopularViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindHolder(PopularViewHolder holder, final int position) {
            try {
                // Same icon rule as DetailAdapter: an empty image path switches to the fallback
                // path, and ad1 shows while loading and if the load fails.
                if (apps.get(position).getImagePath().equals(""))
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl +
                            apps.get(position).getFallbackImagePath())
                            .apply(new RequestOptions().placeholder(
                                    AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(holder.icon);

                else Glide.with(context).asBitmap().load(AppHelper.serverUrl +
                        apps.get(position).getImagePath()).apply(new RequestOptions().placeholder(
                        AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                        .into(holder.icon);
                holder.nameText.setText(apps.get(position).getAppName());
                // Same tap order as DetailAdapter: record the download using the position from
                // bind time, then open the market page.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(
                                apps.get(position).getAppId(),apps.get(position).getPackageName(),context).execute();
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public class PopularViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
            ImageView icon;
            TextView nameText;
            LinearLayout container;

            public PopularViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = (TextView)itemView.findViewById(AppResources.ViewIds.txtAppName);
                container = (LinearLayout)itemView.findViewById(AppResources.ViewIds.LL_Main);
                // Makes the icon a square a quarter of the screen wide, with one-hundredth of the
                // width as margin and padding above and below. For example, a 1080 px screen gives
                // a 270 by 270 icon with 10 px each, since 1080/100 rounds down in integer
                // division.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        screenWidth/4,screenWidth/4);
                layoutParams.topMargin = screenWidth/100;
                layoutParams.bottomMargin = screenWidth/100;
                layoutParams.gravity = Gravity.CENTER;
                icon.setLayoutParams(layoutParams);
                icon.setAdjustViewBounds(true);
                icon.setPadding(0,screenWidth/100 , 0, screenWidth/100);
            }
        }
    }
}
