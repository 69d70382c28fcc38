/*
 * Shows a vertical list with one row per icon file in the d8/icons asset folder, pairing each icon
 * with the name and description of the app record at the same index. onCreate loads every app from
 * AppRepository and reads the screen width before setupRecycler runs, because setupRecycler needs
 * the app list and each row holder sizes its install icon from that width. The inner AppAdapter
 * reads icons and app data from two parallel lists by position. Tapping a row records a download
 * for that app and opens its market page, and the toolbar's up arrow goes back.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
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

public class EightDesignDetailActivity extends AppCompatActivity {
    RecyclerView appRecycler;
    /**
     * Screen width in pixels, read once in onCreate; the install icon size in each row is a
     * percentage of it.
     */
    int screenWidth;
    /**
     * Every app from AppRepository, filled in onCreate before setupRecycler reads it.
     */
    ArrayList<AppItem> apps;
    AppRepository appLoader;

    private void setupRecycler() {
        appRecycler = findViewById(AppResources.ViewIds.recyclerView_cat);
        // Its size decides how many rows the list has, so the app list handed to the adapter must
        // be at least this long.
        ArrayList<String> iconPaths = new ArrayList<>();
        iconPaths.addAll(AppHelper.listAssetFiles(this, "d8/icons"));

        ArrayList<AppItem> appsToUse = new ArrayList<>();
        // More icons than apps: the app list is repeated to cover every icon
        if (iconPaths.size() > apps.size()) {
            appsToUse = AppHelper.repeatAppsForNames(iconPaths, apps);
        } else {
            // appsToUse is then the apps field itself, not a copy, so the shuffle below also
            // reorders apps; rows stop at the icon count, so with 10 apps and 6 icons only the
            // first 6 shuffled apps appear.
            appsToUse = apps;
        }
        // A new random order on each creation of the screen, so the same icon is paired with a
        // different app each time.
        Collections.shuffle(appsToUse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        appRecycler.setLayoutManager(layoutManager);
        AppAdapter adapter = new AppAdapter(iconPaths, appsToUse, this);
        appRecycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_eight_design_detail);
        apps = new ArrayList<>();
        appLoader = new AppRepository(this);
        apps.addAll(appLoader.getAllApps());
        // getWidth returns pixels, for example 1080, and the sizes in the adapter are fractions of
        // this value.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setContentView, so the RecyclerView can be found, and after apps and
        // screenWidth are set.
        setupRecycler();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling, which by default finishes this
                // screen.
                onBackPressed();
            }
        });
    }

    /**
     * Inner, not static, so it can read the activity's screenWidth and getResources while sizing
     * views.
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
                // Runs once per holder when it is created, not on each bind, so a recycled row
                // keeps the size it got here.
                adjustIconSize(installIcon);
            }
        }


        public AppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
        }

        // Only xxhdpi screens get an explicit size for the install icon
        private void adjustIconSize(ImageView installIcon) {
            // density is the display scale factor, 1.0 at mdpi; with density 3.0 and a width of
            // 1080 the icon gets 324 by 162 pixels, while 2.5 falls to the xhdpi branch and
            // anything below 1.0 matches no branch.
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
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
            }
        }

        @Override
        public int getItemCount() {
            // One row per icon; setupRecycler makes sure the app list is at least this long, so
            // apps.get(position) stays in range.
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
            // Any failure while binding is only printed, so the row can be left partly filled
            // instead of the app crashing.
            try {
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while its TextView is selected, so long descriptions move
                // only because of this line.
                holder.descText.setSelected(true);
                holder.installIcon.setImageBitmap(AppHelper.loadAssetBitmap(context, "d8/dialog/5.webp"));
                holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getDescription());

                // A new listener is set on every bind and captures the position at bind time;
                // neither list changes after the adapter is built, so that position still names
                // the right app on click.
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
            // attachToRoot is false because the RecyclerView adds the row view itself; parent is
            // passed only for its layout parameters.
            v = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.d8_detail_adapter, parent, false);
            return new AppViewHolder(v);
        }
    }
}
