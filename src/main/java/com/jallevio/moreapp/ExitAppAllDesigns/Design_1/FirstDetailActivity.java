/*
 * Lists sponsored apps on a full screen: two featured entries at the top, and below them a
 * vertical RecyclerView whose rows pair each icon file in assets d1/icons with an app entry.
 * onCreate loads every entry from AppRepository in stored order, sets up a toolbar whose
 * navigation arrow acts like Back, and then calls bindViews. bindViews pads the list through
 * AppHelper when it is short and hands the icon paths and entries to the inner AppAdapter. Tapping
 * a featured entry or a row adds one to that app's click count, starts a download record and opens
 * the app's store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

/**
 * Handles taps on the two top entries itself; list rows get their own listeners inside AppAdapter.
 */
public class FirstDetailActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView categoryList;
    ImageView appIcon, centerImage;
    LinearLayout appLayout1, adLayout2;
    /**
     * Entries in repository order, not shuffled. Index 0 is the banner app and index 1 is the
     * second top entry.
     */
    ArrayList<AppItem> apps;
    AppRepository clickStore;
    /**
     * Called from onCreate, after setContentView and after apps is filled.
     */
    private void bindViews() {
        categoryList = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        appIcon = (ImageView) findViewById(AppResources.ViewIds.imgAppIcon1);
        centerImage =(ImageView) findViewById(AppResources.ViewIds.centerImage);
        appLayout1 = (LinearLayout) findViewById(AppResources.ViewIds.LL_App1);
        adLayout2 = (LinearLayout) findViewById(AppResources.ViewIds.LL_ad2);

        TextView appName = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        TextView shortdesc = (TextView) findViewById(AppResources.ViewIds.txtShortDesc);
        TextView shortdesc4 = (TextView) findViewById(AppResources.ViewIds.txtAppDesc);
        TextView appName1 = (TextView) findViewById(AppResources.ViewIds.txtAppName1);

        shortdesc4.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortdesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortdesc4.setSelected(true);
        shortdesc.setSelected(true);
        // Indices 0 and 1 are read directly below, so a list with fewer than two entries is padded
        // through repeatApps with a target of 4.
        if(apps.size()<2){
            apps = AppHelper.repeatApps(4,apps);
        }
        // Fall back to the icon image when no banner is set
        if(apps.get(0).getBannerPath().equals("")){
            // The URL is AppHelper.serverUrl followed by the stored relative path. ad1 is shown
            // while the image loads and if loading fails.
            Glide.with(this)
                    .asBitmap()
                    .load(AppHelper.serverUrl +apps.get(0).getIconPath())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1)
                    )
                    .into(centerImage);
        }else{
            Glide.with(this)
                    .asBitmap()
                    .load(AppHelper.serverUrl +apps.get(0).getBannerPath())
                    .apply(new RequestOptions()
                            .placeholder(AppResources.DrawableRes.ad1)
                            .error(AppResources.DrawableRes.ad1)
                    )
                    .into(centerImage);
        }
        shortdesc.setText(apps.get(0).getShortDesc());
        appName.setText(apps.get(0).getAppName());
        shortdesc4.setText(apps.get(1).getShortDesc());
        appName1.setText(apps.get(1).getAppName());
        // The first top entry's icon is a bundled asset, not the icon from the server.
        appIcon.setImageBitmap(AppHelper.loadAssetBitmap(this,"d1/01.webp"));
        ArrayList<String> iconPaths = new ArrayList<>();
        ArrayList<AppItem> updateApps = new ArrayList<>();
        // The number of rows comes from the number of files in assets d1/icons, not from the size
        // of the app list.
        iconPaths.addAll(AppHelper.listAssetFiles(FirstDetailActivity.this, "d1/icons"));

        // AppAdapter reads apps and iconPaths at the same position. When there are more icons than
        // entries, the list is rebuilt through repeatAppsForNames; otherwise the adapter shares
        // the activity's own apps list.
        if (iconPaths.size()>apps.size()){
            updateApps = AppHelper.repeatAppsForNames(iconPaths, apps);
        }else{
            updateApps = apps;
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(mLayoutManager);
        AppAdapter mAdapter = new AppAdapter(iconPaths,updateApps, this);
        categoryList.setAdapter(mAdapter);

        appLayout1.setOnClickListener(this);
        adLayout2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // LL_App1 maps to entry 0 and LL_ad2 to entry 1. Both follow the same count, record and
        // open sequence as the list rows.
        int i = view.getId();
        if(i ==AppResources.ViewIds.LL_App1){
            int count = clickStore.getClickCount(apps.get(0).getAppId());
            clickStore.setClickCount(apps.get(0).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(0).getAppId(),
                    apps.get(0).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(0).getPackageName());
        }else if(i ==AppResources.ViewIds.LL_ad2){
            int count = clickStore.getClickCount(apps.get(1).getAppId());
            clickStore.setClickCount(apps.get(1).getAppId(), (count +1)+ "");
            new AppHelper.RecordDownloadTask(apps.get(1).getAppId(),
                    apps.get(1).getPackageName(),this).execute();
            AppHelper.openMarketApp(this, apps.get(1).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_first_detail);

        clickStore = new AppRepository(this);
        apps = new ArrayList<AppItem>();
        // This screen always uses the full repository list, unlike FirstDesignActivity, which may
        // copy the installed apps instead.
        apps.addAll(clickStore.getAllApps());

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Sponsored - AD");
        toolbar.setSubtitle("");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        bindViews();
        // The up arrow calls onBackPressed, which this class does not override, so it closes this
        // screen and returns to the one that started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * An inner, non-static class, so clickStore in its click handler is the enclosing activity's
     * field. Its own apps field hides the activity's field and holds either that same list or the
     * padded copy.
     */
    public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;
        int offset =0;
        public AppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> updateApps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = updateApps;
            this.context = context;
        }
        @Override
        public int getItemCount() {
            return iconPaths.size();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
            return inflateHolder(viewgroup,i);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
            bindItem((AppViewHolder) viewholder, i);
        }

        /**
         * Fills row i from apps and iconPaths. Any exception, such as an index past the end of
         * apps, is printed and the row is left partly bound.
         */
        public void bindItem(final AppViewHolder viewHolder, final int i) {
            try {
                viewHolder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                viewHolder.descText.setSelected(true);
                viewHolder.nameText.setText(apps.get(i).getAppName());
                viewHolder.descText.setText(apps.get(i).getShortDesc());
                // The listener captures i at bind time; each rebind of a recycled holder replaces
                // it with a listener for the new position.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int count = clickStore.getClickCount(apps.get(i).getAppId());
                        clickStore.setClickCount(apps.get(i).getAppId(), (count +1)+ "");
                        new AppHelper.RecordDownloadTask(apps.get(i).getAppId(),
                                apps.get(i).getPackageName(),context).execute();
                        AppHelper.openMarketApp(context, apps.get(i).getPackageName());
                    }
                });
                // The icon bitmap is loaded from assets each time a row is bound.
                viewHolder.imgIcon.setImageBitmap(AppHelper.loadAssetBitmap(context,iconPaths.get(i)));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        /**
         * The row is inflated with the parent so it gets matching layout params, but it is not
         * attached, because RecyclerView attaches it itself.
         */
        public AppViewHolder inflateHolder(ViewGroup parent, int viewType) {
            AppViewHolder appViewHolder;
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d1_detail_adapter, parent, false);
            appViewHolder = new AppViewHolder(view);
            return appViewHolder;
        }

        /**
         * Looks the row's views up once, so every rebind of this holder reuses them.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView imgIcon;
            TextView nameText, descText;
            LinearLayout itemLayout;
            public AppViewHolder(View itemView) {
                super(itemView);
                imgIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                nameText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                itemLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);
            }
        }
    }
}
