/*
 * Shows only the list of promoted apps, under a toolbar whose up arrow behaves like the back key.
 * onCreate loads all repository apps and sets the toolbar up as the action bar with its title
 * hidden. It then calls initViews, which pairs each icon file under d9/icons with a shuffled app
 * and hands both lists to DetailAppAdapter. Tapping a row starts a RecordDownloadTask for that app
 * and opens its market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;
import com.jallevio.moreapp.utils.AppHelper.RecordDownloadTask;

import java.util.ArrayList;
import java.util.Collections;

public class NinthDesignDetailActivity extends AppCompatActivity {
    ArrayList<AppItem> apps;
    AppRepository dataHelper;
    RecyclerView categoryList;
    int screenWidth;

    private void initViews() {

        categoryList = (RecyclerView) findViewById(ViewIds.recyclerView_cat);
        ImageView backButton = (ImageView) findViewById(ViewIds.ImgBack);
        backButton.setImageBitmap(AppHelper.loadAssetBitmap(NinthDesignDetailActivity.this, "d9/1.webp"));

        ArrayList<String> t_names = new ArrayList<String>();
        // The number of rows is the number of files under d9/icons.
        t_names.addAll(AppHelper.listAssetFiles(this, "d9/icons"));
        ArrayList<AppItem> filtered_apps = new ArrayList<AppItem>();
        // With more icons than apps, repeatAppsForNames builds the app list. Otherwise apps is
        // used as is, and the shuffle below reorders that list in place.
        if (t_names.size() > apps.size()) {
            filtered_apps = AppHelper.repeatAppsForNames(t_names, apps);
        } else {
            filtered_apps = apps;
        }
        // Only the apps are shuffled, so the icons keep the order listAssetFiles returned while
        // the app beside each icon changes per launch.
        Collections.shuffle(filtered_apps);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(llm);
        DetailAppAdapter adapter = new DetailAppAdapter(t_names, filtered_apps, NinthDesignDetailActivity.this);
        categoryList.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and list lookups, or findViewById returns
        // null.
        setContentView(LayoutIds.activity_ninht_design_detail);

        apps = new ArrayList<AppItem>();
        dataHelper = new AppRepository(this);
        // apps is filled before initViews compares its size with the icon count.
        apps.addAll(dataHelper.getAllApps());
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // The title is hidden on the action bar, and the toolbar's own title and subtitle are
        // emptied, so no text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitle("");
        toolbar.setSubtitle("");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // These calls show the up arrow on the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
        // The up arrow calls onBackPressed. This activity does not override it, so it finishes and
        // returns to the screen that opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }


    /**
     * Row i shows iconPaths[i] next to apps[i]. getItemCount uses the icon count, so apps has to
     * be at least that long.
     */
    public class DetailAppAdapter extends RecyclerView.Adapter<DetailAppAdapter.DetailAppViewHolder> {

        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;

        public DetailAppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
        }

        public class DetailAppViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView titleView;
            TextView descView;
            LinearLayout container;

            /**
             * The shared row layout must contain these four ids. A missing one leaves a null
             * field, which bindItem's catch absorbs.
             */
            public DetailAppViewHolder(View v) {
                super(v);
                iconView = (ImageView) v.findViewById(ViewIds.imgAppIcon);
                titleView = (TextView) v.findViewById(ViewIds.txtAppName);
                descView = (TextView) v.findViewById(ViewIds.txtAppDesc);
                container = (LinearLayout) v.findViewById(ViewIds.LL_Main);
            }
        }


        @Override
        public int getItemCount() {
            return iconPaths.size();
        }

        @Override
        public DetailAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DetailAppViewHolder bindItem = this.inflateViewHolder(parent, viewType);
            return bindItem;
        }

        @Override
        public void onBindViewHolder(DetailAppViewHolder holder, int position) {
            this.bindItem(holder, position);

        }


        /**
         * Rebinding a recycled holder replaces its click listener, so a tap acts on the app last
         * bound to that row. An exception, for example apps.get past the end, is printed, and the
         * row keeps whatever was set before the failure.
         */
        public void bindItem(DetailAppViewHolder holder, final int position) {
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

        public DetailAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            DetailAppViewHolder holder;
            LayoutInflater inflater;
            inflater = LayoutInflater.from(parent.getContext());
            // The row comes from the same d9_detail_adapter layout as the other two lists. It is
            // inflated unattached because RecyclerView adds it itself.
            View view = inflater.inflate(LayoutIds.d9_detail_adapter, parent, false);
            holder = new DetailAppViewHolder(view);
            return holder;
        }


    }

}
