/*
 * Shows a scrolling list of app rows as an activity, with its app list chosen from the text in
 * AppHelper.sessionToken and its artwork variant taken from AppHelper.retryCount. onCreate loads
 * the apps from AppRepository, lists the icon paths in the variant's asset folder, shuffles them,
 * and hands both lists to PatternAdapter. The adapter pairs the icon and the app at each position,
 * styles every row by the variant number, and on a row tap records the download and opens the
 * app's store page. Both AppHelper fields are read once in onCreate, and sessionToken must not be
 * null because equals is called on it.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.DrawableRes;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class PatternDetailFragment extends AppCompatActivity {
    AppRepository repository;
    ImageView imgBack;
    ImageView imgMain;
    /**
     * Apps for the chosen list; filled once in onCreate and passed to the adapter unchanged when
     * there are at least as many apps as icons.
     */
    ArrayList<AppItem> apps;
    /**
     * Copied from AppHelper.retryCount; it picks the d4/<n>/ asset folder and, in
     * applyInstallStyle, the row colors for values 1 to 5.
     */
    int designNumber;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.fragment_pattern_detail);
        this.repository = new AppRepository(this);
        this.apps = new ArrayList();
        // "Top 10 Collections", "New Release" and "Trending" pick their own lists; any other token
        // falls through to the default apps.
        if (AppHelper.sessionToken.equals("Top 10 Collections")) {
            this.apps.addAll(this.repository.getTopTenApps());
        } else if (AppHelper.sessionToken.equals("New Release")) {
            this.apps.addAll(this.repository.getNewReleaseApps());
        } else if (AppHelper.sessionToken.equals("Trending")) {
            this.apps.addAll(this.repository.getRecentApps());
        } else {
            this.apps.addAll(this.repository.getDefaultApps());
        }
        // Copied as an int, so later changes to AppHelper.retryCount do not restyle this screen.
        this.designNumber = AppHelper.retryCount;
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden and blanked; the visible heading is the separate
        // txtTitle view, set from the session token.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        ((TextView) findViewById(ViewIds.txtTitle)).setText(AppHelper.sessionToken);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        this.imgBack = (ImageView) findViewById(ViewIds.ImgBack);
        this.imgMain = (ImageView) findViewById(ViewIds.imgMain);
        this.recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView_catTag);
        // Asset paths come from the variant, e.g. variant 3 loads d4/3/1.webp for the main image
        // and d4/3/10.webp for the back button.
        this.imgMain.setImageBitmap(AppHelper.loadAssetBitmap(this, "d4/" + this.designNumber + "/1.webp"));
        this.imgBack.setImageBitmap(AppHelper.loadAssetBitmap(this, "d4/" + this.designNumber + "/10.webp"));
        ArrayList<String> imagelist = new ArrayList();
        // Each entry is later passed to loadAssetBitmap as an asset path, and the number of
        // entries sets the row count through getItemCount.
        imagelist.addAll(AppHelper.listAssetFiles(this, "d4/" + this.designNumber + "/icons"));
        // Shuffling changes the icon order on each creation, so the pairing of icons to apps
        // differs between visits.
        Collections.shuffle(imagelist);
        ArrayList<AppItem> appItems;
        // With more icons than apps, repeatAppsForNames builds the row list from both; otherwise
        // the apps are used directly and any beyond the icon count are never shown, e.g. 8 icons
        // and 12 apps give 8 rows using apps 0 to 7.
        if (imagelist.size() > this.apps.size()) {
            appItems = AppHelper.repeatAppsForNames(imagelist, this.apps);
        } else {
            appItems = this.apps;
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(new PatternAdapter(imagelist, appItems, this));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        this.recyclerView.setHasFixedSize(true);
        // The back image closes this activity and returns to the previous screen.
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatternDetailFragment.this.finish();
            }
        });
    }

    /**
     * Binds one row per icon path, reading appList at the same position for the name, description
     * and tap target.
     */
    public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {
        ArrayList<AppItem> appList;
        int screenWidth;
        ArrayList<String> imageList;
        /**
         * Must be an Activity, as the constructor casts it to reach the window manager.
         */
        Context context;

        public class PatternViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppLogo;
            TextView txtAppName;
            TextView txtAppDesc;
            FrameLayout flMain;
            TextView txtInstall;
            ImageView imgMenu;

            public PatternViewHolder(View itemView) {
                super(itemView);
                this.flMain = (FrameLayout) itemView.findViewById(ViewIds.Fl_Main);
                this.imgMenu = (ImageView) itemView.findViewById(ViewIds.imgMenu);
                this.imgAppLogo = (ImageView) itemView.findViewById(ViewIds.imgAppLogo);
                this.txtAppName = (TextView) itemView.findViewById(ViewIds.txtAppName);
                this.txtAppDesc = (TextView) itemView.findViewById(ViewIds.txtAppDesc);
                this.txtInstall = (TextView) itemView.findViewById(ViewIds.txtInstall);
            }
        }

        public PatternAdapter(ArrayList<String> imagelist, ArrayList<AppItem> appItems, Context ctx) {
            this.imageList = imagelist;
            this.appList = appItems;
            this.context = ctx;
            // onCreate passes the activity itself, which satisfies the cast.
            Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
            this.screenWidth = display.getWidth();
        }

        @Override
        public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d4_detail_adapter, parent, false);
            return new PatternViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PatternViewHolder holder, final int position) {
            // Any exception while binding is caught and printed, so a failing row stays partly
            // filled rather than stopping the app.
            try {
                // Styling runs first on every bind; with designNumber fixed for the screen,
                // recycled holders always get the same colors.
                applyInstallStyle(holder.txtInstall, holder.txtAppName, holder.txtAppDesc);
                holder.imgMenu.setImageBitmap(AppHelper.loadAssetBitmap(this.context, "d4/" + PatternDetailFragment.this.designNumber + "/3.webp"));
                holder.imgAppLogo.setImageBitmap(AppHelper.loadAssetBitmap(this.context, this.imageList.get(position)));
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee scrolling only runs on a selected view, so both marquee text views are
                // selected here.
                holder.txtInstall.setSelected(true);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(this.appList.get(position).getAppName());
                holder.txtAppDesc.setText(this.appList.get(position).getAppDescription());
                // Each bind sets a new listener that replaces the old one and reads appList at the
                // position given to this bind.
                holder.flMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record task is started before openMarketApp, both with this row's
                        // package name; the empty Boolean array passes execute no arguments.
                        new AppHelper.RecordDownloadTask(PatternAdapter.this.appList.get(position).getAppId(), PatternAdapter.this.appList.get(position).getPackageName(), PatternAdapter.this.context).execute(new Boolean[0]);
                        AppHelper.openMarketApp(PatternAdapter.this.context, PatternAdapter.this.appList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows the icon list, so every row has an icon; appList must hold at
            // least this many entries or binding throws and is caught above.
            return this.imageList.size();
        }

        // Text colors and install background for the current design variant (1-5)
        private void applyInstallStyle(TextView installView, TextView nameView, TextView descView) {
            // i holds the install background drawable; any variant outside 1 to 5 returns early,
            // leaving the views' text colors and background unchanged.
            int i = 0;
            if (PatternDetailFragment.this.designNumber == 1) {
                nameView.setTextColor(Color.parseColor("#f7f91e"));
                descView.setTextColor(Color.parseColor("#2cffe5"));
                installView.setTextColor(Color.parseColor("#2cffe5"));
                i = DrawableRes.d4_1_install;
            } else if (PatternDetailFragment.this.designNumber == 2) {
                nameView.setTextColor(Color.parseColor("#0000fd"));
                descView.setTextColor(Color.parseColor("#250d1f"));
                installView.setTextColor(Color.parseColor("#250d1f"));
                i = DrawableRes.d4_2_install;
            } else if (PatternDetailFragment.this.designNumber == 3) {
                nameView.setTextColor(Color.parseColor("#0000fd"));
                descView.setTextColor(Color.parseColor("#43412a"));
                installView.setTextColor(Color.parseColor("#43412a"));
                i = DrawableRes.d4_3_install;
            } else if (PatternDetailFragment.this.designNumber == 4) {
                nameView.setTextColor(Color.parseColor("#0000fd"));
                descView.setTextColor(Color.parseColor("#474236"));
                installView.setTextColor(Color.parseColor("#474236"));
                i = DrawableRes.d4_4_install;
            } else if (PatternDetailFragment.this.designNumber == 5) {
                nameView.setTextColor(Color.parseColor("#fff20d"));
                descView.setTextColor(Color.parseColor("#29e0e9"));
                installView.setTextColor(Color.parseColor("#29e0e9"));
                i = DrawableRes.d4_5_install;
            } else {
                return;
            }
            // Reached only for variants 1 to 5, so i is always a chosen drawable here, never 0.
            installView.setBackgroundResource(i);
        }
    }
}
