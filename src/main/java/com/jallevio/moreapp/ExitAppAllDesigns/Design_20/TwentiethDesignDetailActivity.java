/*
 * Shows a vertical list of apps for the category whose label an earlier screen stored in
 * AppHelper.deviceId. onCreate chooses the AppRepository list from that label and shows the label
 * as the toolbar title text. It then calls initRecycler, so the adapter receives the filled list.
 * DetailAppAdapter binds each row with artwork, a name and a scrolling description, and passes row
 * taps to AppHelper to record the download and open the market.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class TwentiethDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<AppItem> apps;
    AppRepository appRepository;

    /**
     * Must run after apps is filled. The adapter keeps this same list reference, so the rows match
     * whatever onCreate loaded.
     */
    private void initRecycler() {
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        final LinearLayoutManager nightLayoutManager = new LinearLayoutManager(TwentiethDesignDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(nightLayoutManager);
        TwentiethDesignDetailActivity.DetailAppAdapter detailAppAdapter = new TwentiethDesignDetailActivity.DetailAppAdapter(apps, this);
        recyclerView.setAdapter(detailAppAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_twentieth_design_detail);

        appRepository = new AppRepository(TwentiethDesignDetailActivity.this);
        apps = new ArrayList<>();

        // "Top 10" loads the top apps, "New Release" the new-release apps and "Top Chart" the
        // recent apps.
        if (AppHelper.deviceId.equals("Top 10")) {
            apps.addAll(appRepository.getTopApps());
        } else if (AppHelper.deviceId.equals("New Release")) {
            apps.addAll(appRepository.getNewReleaseApps());
        } else if (AppHelper.deviceId.equals("Top Chart")) {
            apps.addAll(appRepository.getRecentApps());
        } else {
            // Any other label lands here and loads trending apps. That includes "Trending" and a
            // label left over from an earlier screen.
            apps.addAll(appRepository.getTrendingApps());
        }

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is turned off and the toolbar's title and subtitle are cleared, so
        // only the txtTitle view shows the label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView textView = (TextView) findViewById(AppResources.ViewIds.txtTitle);

        // Shows the label that chose the list. A leftover label from an earlier screen is shown as
        // it is, even though the else branch loaded trending apps for it.
        textView.setText(AppHelper.deviceId);

        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // Shows the up arrow. The listener set below sends its tap through onBackPressed, which
        // closes this screen.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initRecycler();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Binds one app per row: a marquee description, fixed download and share images from assets,
     * artwork loaded by Glide, and tap handlers.
     */
    public class DetailAppAdapter extends RecyclerView.Adapter<TwentiethDesignDetailActivity.DetailAppAdapter.DetailAppViewHolder> {

        ArrayList<AppItem> apps;
        Context context;

        public DetailAppAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public TwentiethDesignDetailActivity.DetailAppAdapter.DetailAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(TwentiethDesignDetailActivity.DetailAppAdapter.DetailAppViewHolder holder, int position) {
            bindView(holder, position);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public void bindView(final TwentiethDesignDetailActivity.DetailAppAdapter.DetailAppViewHolder holder, final int position) {

            try {

                // A marquee only scrolls while its TextView is selected, so selection is set again
                // on every bind.
                holder.appDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.appDescText.setSelected(true);

                holder.downloadImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignDetailActivity.DetailAppAdapter.this.context, "d20/d7.webp"));
                holder.shareImage.setImageBitmap(AppHelper.loadAssetBitmap(TwentiethDesignDetailActivity.DetailAppAdapter.this.context, "d20/d8.webp"));

                // Same fallback as the home grid. An empty image URL uses the icon URL, both are
                // prefixed with AppHelper.serverUrl, and ad1 shows while loading and on error.
                if (apps.get(position).getImageUrl().equals("")) {
                    Glide.with(TwentiethDesignDetailActivity.DetailAppAdapter.this.context).asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getIconUrl())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.appIcon);
                } else {
                    Glide.with(TwentiethDesignDetailActivity.DetailAppAdapter.this.context).asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.appIcon);
                }

                holder.appNameText.setText(apps.get(position).getName());
                holder.appDescText.setText(apps.get(position).getDescription());
                // Records the download for this row's id and package, then opens the market page
                // for that package.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new AppHelper.RecordDownloadTask(apps.get(position).getId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
                // The holder sets the share icon to GONE, so this listener gets no taps unless
                // that visibility is changed.
                holder.shareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppHelper.shareApp(context, apps.get(position).getName(), apps.get(position).getPackageName());
                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }

        public TwentiethDesignDetailActivity.DetailAppAdapter.DetailAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d20_detail_adapter, parent, false);
            return new TwentiethDesignDetailActivity.DetailAppAdapter.DetailAppViewHolder(view);
        }


        public class DetailAppViewHolder extends RecyclerView.ViewHolder {

            ImageView appIcon, downloadImage, shareImage;
            TextView appNameText, appDescText;
            LinearLayout mainLayout;

            public DetailAppViewHolder(View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                downloadImage = itemView.findViewById(AppResources.ViewIds.imgDownload);
                shareImage = itemView.findViewById(AppResources.ViewIds.imgShare);
                appNameText = itemView.findViewById(AppResources.ViewIds.txtAppName);
                appDescText = itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                mainLayout = itemView.findViewById(AppResources.ViewIds.LL_Main);

                // Every row's share icon is hidden when its holder is created, and bindView does
                // not make it visible again.
                shareImage.setVisibility(View.GONE);
            }

        }
    }


}
