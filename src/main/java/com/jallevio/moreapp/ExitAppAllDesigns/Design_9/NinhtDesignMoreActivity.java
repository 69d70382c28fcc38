/*
 * Shows the full list of promoted apps for this design, with one randomly picked app in a trending
 * banner above it. onCreate loads every app from AppRepository and reads the screen width in
 * pixels, and only then calls initViews, which needs both. initViews pairs each icon file under
 * the d9/icons assets with an app by list position and hands the two lists to the inner
 * MoreAppAdapter. Tapping the more image opens NinthDesignDetailActivity. Tapping the banner or a
 * row starts a RecordDownloadTask for that app and opens its market page through AppHelper.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.AnimIds;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;
import com.jallevio.moreapp.utils.AppHelper.RecordDownloadTask;

import java.util.ArrayList;
import java.util.Collections;

public class NinhtDesignMoreActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView moreButton, backButton;
    ArrayList<AppItem> apps;
    TextView appName, shortDesc;
    LinearLayout trendingLayout;
    AppRepository dataHelper;
    RecyclerView categoryList;
    int screenWidth;
    /**
     * Element 0 after the shuffle is both the app shown in the banner and the app the banner click
     * opens, so the two stay in step as long as nothing reorders this list later.
     */
    ArrayList<AppItem> shuffledApps;


    private void initViews() {

        backButton = (ImageView) findViewById(ViewIds.ImgBack);
        moreButton = (ImageView) findViewById(ViewIds.ImgMore);
        appName = (TextView) findViewById(ViewIds.txtAppName);
        shortDesc = (TextView) findViewById(ViewIds.txtShortDesc);

        // A marquee only scrolls while its view is selected, so setSelected(true) is what starts a
        // long description moving.
        shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDesc.setSelected(true);

        trendingLayout = (LinearLayout) findViewById(ViewIds.LL_AppTrending);


        categoryList = (RecyclerView) findViewById(ViewIds.recyclerView_cat);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 50 / 100);
        // The list fills its parent and is pushed down by a top margin of 35% of the screen width.
        // On a 1080 px wide screen that is 1080 * 35 / 100 = 378 px; multiplying before dividing
        // keeps integer math from truncating the percentage to zero.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = screenWidth * 35 / 100;
        categoryList.setLayoutParams(params);

        moreButton.setOnClickListener(NinhtDesignMoreActivity.this);
        moreButton.setImageBitmap(AppHelper.loadAssetBitmap(NinhtDesignMoreActivity.this, "d9/3.webp"));
        backButton.setImageBitmap(AppHelper.loadAssetBitmap(NinhtDesignMoreActivity.this, "d9/2.webp"));

        ArrayList<String> t_names = new ArrayList<String>();
        // The number of rows comes from the number of files under d9/icons, not from the app
        // count; each entry is later passed to loadAssetBitmap as an icon path.
        t_names.addAll(AppHelper.listAssetFiles(this, "d9/icons"));
        ArrayList<AppItem> filtered_apps = new ArrayList<AppItem>();
        // When there are more icon files than apps, repeatAppsForNames supplies the list the
        // adapter indexes by row. Otherwise the repository list is used directly, and with more
        // apps than icons the extra apps get no row.
        if (t_names.size() > apps.size()) {
            filtered_apps = AppHelper.repeatAppsForNames(t_names, apps);
        } else {
            filtered_apps = apps;
        }
        // Only the apps are shuffled, so on each launch a different app can land beside each icon
        // while the icon order stays as listed.
        Collections.shuffle(filtered_apps);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(llm);
        MoreAppAdapter adapter = new MoreAppAdapter(t_names, filtered_apps, NinhtDesignMoreActivity.this);
        categoryList.setAdapter(adapter);

        // The banner prefers AppHelper.installedApps and falls back to the repository list only
        // when that list is empty.
        if (AppHelper.installedApps.size() != 0) {
            shuffledApps = new ArrayList<AppItem>();
            // This takes a copy of the shared AppHelper.installedApps list, so the shuffle
            // below leaves that list in its order for every other reader.
            shuffledApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            shuffledApps = new ArrayList<AppItem>();
            shuffledApps = apps;
        }
        Collections.shuffle(shuffledApps);
        // At least one app must be in the chosen list; if both lists are empty, get(0) throws
        // IndexOutOfBoundsException during onCreate.
        appName.setText(shuffledApps.get(0).getAppName());
        shortDesc.setText(shuffledApps.get(0).getShortDesc());
        trendingLayout.setOnClickListener(NinhtDesignMoreActivity.this);

    }

    @Override
    public void onClick(View v) {

        // The more image opens the detail list, and overridePendingTransition must follow
        // startActivity directly to apply the slide to that transition. The banner branch acts on
        // shuffledApps.get(0), the same app initViews put in the banner: it records the download
        // first and then opens the market page.
        if (v.getId() == ViewIds.ImgMore) {
            Intent intent = new Intent(NinhtDesignMoreActivity.this, NinthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
        } else if (v.getId()==ViewIds.LL_AppTrending) {
            (new RecordDownloadTask(shuffledApps.get(0).getAppId(),shuffledApps.get(0).getPackageName(),NinhtDesignMoreActivity.this)).execute();
            AppHelper.openMarketApp(NinhtDesignMoreActivity.this, shuffledApps.get(0).getPackageName());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initViews, or every findViewById there returns
        // null.
        setContentView(LayoutIds.activity_ninth_design_more);


        apps = new ArrayList<AppItem>();
        dataHelper = new AppRepository(this);
        // apps must be filled before initViews, which compares its size with the icon count and
        // may use it as the banner source.
        apps.addAll(dataHelper.getAllApps());


        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // This is the default display's width in raw pixels; initViews scales the list's top
        // margin from it.
        screenWidth = display.getWidth();

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // The action bar title is hidden and the toolbar's title and subtitle are emptied, so the
        // toolbar shows only the layout's own views.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        initViews();
    }


    /**
     * Row i shows iconPaths[i] beside apps[i]. The apps list therefore has to be at least as long
     * as iconPaths, because the row count comes from the icons.
     */
    public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {

        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;

        public MoreAppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
        }

        public class MoreAppViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView titleView;
            TextView descView;
            LinearLayout container;

            /**
             * The d9_detail_adapter row layout has to contain all four ids. A missing view leaves
             * its field null, and bindItem's catch then absorbs the resulting exception.
             */
            public MoreAppViewHolder(View v) {
                super(v);
                iconView = (ImageView) v.findViewById(ViewIds.imgAppIcon);
                titleView = (TextView) v.findViewById(ViewIds.txtAppName);
                descView = (TextView) v.findViewById(ViewIds.txtAppDesc);
                container = (LinearLayout) v.findViewById(ViewIds.LL_Main);
            }
        }


        @Override
        public int getItemCount() {
            // There is one row per icon file; apps past that count are never shown.
            return iconPaths.size();
        }

        @Override
        public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MoreAppViewHolder bindItem = this.inflateViewHolder(parent, viewType);
            return bindItem;
        }

        @Override
        public void onBindViewHolder(MoreAppViewHolder holder, int position) {
            this.bindItem(holder, position);

        }


        /**
         * This runs on every bind, including recycled holders, so the click listener is replaced
         * each time and captures the position just bound. Any exception, such as an apps list
         * shorter than the icons, is printed, and the row keeps whatever was set before the
         * failure; the icon is set before the texts.
         */
        public void bindItem(MoreAppViewHolder holder, final int position) {
            try {
                holder.descView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descView.setSelected(true);
                holder.iconView.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
                holder.titleView.setText(apps.get(position).getAppName());
                holder.descView.setText(apps.get(position).getShortDesc());

                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        (new RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context)).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public MoreAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            MoreAppViewHolder holder;
            LayoutInflater inflater;
            inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row itself. The parent is still
            // passed so the row's layout parameters are resolved against it.
            View view = inflater.inflate(LayoutIds.d9_detail_adapter, parent, false);
            holder = new MoreAppViewHolder(view);
            return holder;
        }


    }

}
