/*
 * Builds a landing screen with one featured app at the top and, below it, the same icon-per-row
 * app list the detail screen shows. onCreate loads all apps and the pixel screen width, then
 * setupViews sizes the header from that width, fills the list and shuffles a candidate list to
 * pick the featured app from its first entry. The candidates are AppHelper.installedApps when that
 * list has entries, otherwise every loaded app. The more button opens EightDesignDetailActivity
 * with a slide transition, and the install button, like a tap on a row, records a download and
 * opens a market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import java.util.Collections;

public class EightDesignMoreActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView appIcon, backButton, moreButton;
    TextView appName, shortDesc, installButton;
    LinearLayout trendingLayout;
    RecyclerView categoryList;
    /**
     * Pixel width from onCreate; every size set in setupViews is a percentage of it.
     */
    int screenWidth;
    ArrayList<AppItem> allApps;
    AppRepository appLoader;
    /**
     * Entry 0 is the featured app: its name and description are shown in setupViews and the
     * install button acts on it, and the list is not reshuffled after that.
     */
    ArrayList<AppItem> featuredApps;

    private void setupViews() {
        appIcon = findViewById(AppResources.ViewIds.imgAppIcon1);
        backButton = findViewById(AppResources.ViewIds.ImgBack);
        moreButton = findViewById(AppResources.ViewIds.ImgMore);
        appName = findViewById(AppResources.ViewIds.txtAppName);
        shortDesc = findViewById(AppResources.ViewIds.txtShortDesc);
        installButton = findViewById(AppResources.ViewIds.txtInstall);
        shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDesc.setSelected(true);
        trendingLayout = findViewById(AppResources.ViewIds.LL_AppTrending);
        categoryList = findViewById(AppResources.ViewIds.recyclerView_cat);

        // A square of half the screen width, for example 540 by 540 pixels on a 1080 pixel wide
        // screen.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 50 / 100);
        params1.gravity = Gravity.CENTER;
        appIcon.setLayoutParams(params1);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // A negative top margin pulls the trending block up over the space above it, by 216 pixels
        // at a width of 1080.
        layoutParams.topMargin = -((screenWidth * 20) / 100);
        trendingLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER;
        // Leaves a gap above the list of 15 percent of the width, 162 pixels at 1080.
        layoutParams2.topMargin = (screenWidth * 15) / 100;
        categoryList.setLayoutParams(layoutParams2);

        // Must come after the trending layout gets its params above, because on mdpi it replaces
        // them and a later assignment would undo the change.
        adjustForDensity();
        appIcon.setAdjustViewBounds(true);
        // The activity is the listener for both views, and onClick tells them apart by view id.
        moreButton.setOnClickListener(this);
        installButton.setOnClickListener(this);

        moreButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/4.webp"));
        backButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/23.webp"));
        appIcon.setImageBitmap(AppHelper.loadAssetBitmap(this, "d8/26.webp"));

        // Its size sets the row count of the list, exactly as in the detail screen.
        ArrayList<String> iconPaths = new ArrayList<>();
        iconPaths.addAll(AppHelper.listAssetFiles(this, "d8/icons"));
        ArrayList<AppItem> appsToUse = new ArrayList<>();
        // More icons than apps: the app list is repeated to cover every icon
        if (iconPaths.size() > allApps.size()) {
            appsToUse = AppHelper.repeatAppsForNames(iconPaths, allApps);
        } else {
            // appsToUse is then the allApps list itself, so a later shuffle of allApps reorders
            // these rows too.
            appsToUse = allApps;
        }
        Collections.shuffle(appsToUse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);

        // The adapter keeps the list it is given, so reordering that list before the first layout
        // changes which rows are drawn.
        AppAdapter adapter = new AppAdapter(iconPaths, appsToUse, this);
        categoryList.setAdapter(adapter);


        // Installed apps take priority for the featured slot. A copy is taken, so the shuffle
        // below leaves AppHelper.installedApps in its order for every other reader.
        if (AppHelper.installedApps.size() != 0) {
            featuredApps = new ArrayList<>();
            featuredApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            featuredApps = new ArrayList<>();
            // Here featuredApps is the same object as allApps, so the shuffle below reorders
            // allApps; when appsToUse is also allApps, the list rows are shuffled a second time
            // before they are first drawn.
            featuredApps = allApps;
        }

        // The featured app is a random pick, made again each time the screen is created.
        Collections.shuffle(featuredApps);
        // Needs at least one entry in the chosen list; featuredApps.get(0) would throw on an empty
        // list.
        appName.setText(featuredApps.get(0).getAppName());
        shortDesc.setText(featuredApps.get(0).getDescription());
    }

    // Only mdpi screens pull the trending block further up
    private void adjustForDensity() {
        // On an mdpi screen 320 pixels wide, the trending margin becomes -80 pixels instead of the
        // -64 set in setupViews.
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = -((screenWidth * 25) / 100);
            trendingLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == AppResources.ViewIds.ImgMore) {
            // The transition animations give a slide from the right as the detail screen opens.
            startActivity(new Intent(this, EightDesignDetailActivity.class));
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        } else if (v.getId() == AppResources.ViewIds.txtInstall) {
            // Uses entry 0, the same app whose name and description are shown in the header.
            new AppHelper.RecordDownloadTask(featuredApps.get(0).getAppId(), featuredApps.get(0).getPackageName(), this).execute();
            AppHelper.openMarketApp(this, featuredApps.get(0).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_eight_design_more);
        allApps = new ArrayList<>();
        appLoader = new AppRepository(this);
        allApps.addAll(appLoader.getAllApps());
        // Pixel width, needed before setupViews because all header and list sizes derive from it.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        Toolbar toolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // Needs allApps and screenWidth already set, so it must stay after the two lines that fill
        // them.
        setupViews();


    }

    /**
     * Builds the same rows as the detail screen's adapter and differs only in which densities get
     * an explicit install icon size.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;

        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            ImageView installIcon;
            TextView nameText;
            TextView descText;
            LinearLayout container;

            public AppViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                installIcon = itemView.findViewById(AppResources.ViewIds.imgIns1);
                nameText = itemView.findViewById(AppResources.ViewIds.txtAppName);
                descText = itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                container = itemView.findViewById(AppResources.ViewIds.LL_Main);
                // Sizing happens once per holder, so recycled rows keep this size.
                adjustIconSize(installIcon);
            }
        }


        public AppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
        }

        // xhdpi and hdpi screens keep the install icon's layout size
        private void adjustIconSize(ImageView installIcon) {
            // For example, density 4.0 and a width of 1440 give 432 by 216 pixels, and density 1.0
            // with a width of 320 gives 96 by 48. Values from 1.5 up to below 3.0 leave the layout
            // size alone, and below 1.0 no branch matches.
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 15 / 100);
                installIcon.setLayoutParams(layoutParams);
                installIcon.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 15 / 100);
                installIcon.setLayoutParams(layoutParams);
                installIcon.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 15 / 100);
                installIcon.setLayoutParams(layoutParams);
                installIcon.setAdjustViewBounds(true);
            }
        }

        @Override
        public int getItemCount() {
            // One row per icon; setupViews makes the app list at least this long.
            return iconPaths.size();
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(AppViewHolder holder, final int position) {
            // A failed bind is only printed, so the screen keeps running with a partly filled row.
            try {
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);
                holder.installIcon.setImageBitmap(AppHelper.loadAssetBitmap(context, "d8/dialog/5.webp"));
                holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getDescription());

                // The captured position stays valid because neither list changes once the adapter
                // is set.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public AppViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            // The RecyclerView attaches the view itself, so attachToRoot is false.
            v = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.d8_detail_adapter, parent, false);
            return new AppViewHolder(v);
        }
    }
}
