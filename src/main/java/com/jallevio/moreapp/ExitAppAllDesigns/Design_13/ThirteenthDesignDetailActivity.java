/*
 * Lists every app from AppRepository in a vertical RecyclerView. Each row shows the app's name, a
 * scrolling description and an image loaded with Glide from AppHelper.serverUrl. onCreate loads
 * the list and sets up a toolbar with no title whose navigation arrow calls onBackPressed, then
 * setupViews hands the list to AppListAdapter. Tapping a row starts the download-record task and
 * opens the market page, as the install button on ThirteenthDesignActivity does.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Context;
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

public class ThirteenthDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout mainLayout;
    ArrayList<AppItem> apps;
    AppRepository dataStore;
    int screenWidth;

    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        mainLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_MainBack);
        ImageView backImage = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The adapter keeps this same list object, so the list must be filled before setupViews,
        // as onCreate does.
        AppListAdapter adapter = new AppListAdapter(apps, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_therteenth_design_detail);
        apps = new ArrayList<>();
        dataStore = new AppRepository(this);
        apps.addAll(dataStore.getApps());
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The title and subtitle are cleared both through the action bar and directly on the
        // toolbar, leaving only the up arrow visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViews();
        // The navigation arrow goes through onBackPressed rather than finish, so it behaves the
        // same as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Inner class, so each adapter holds a reference to its activity; it binds from the list and
     * context passed to its constructor, not from the activity's fields.
     */
    public class AppListAdapter extends RecyclerView.Adapter {
        ArrayList<AppItem> apps;
        Context context;

        public AppListAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same d13_detail_adapter layout whatever viewType is passed.
            AppViewHolder holder = inflateViewHolder(parent, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates AppViewHolder instances.
            bindItem((AppViewHolder) holder, position);
        }

        /**
         * The whole bind is inside try/catch, so an exception, such as a null image path, stops
         * the rest of that row's binding and is only printed.
         */
        public void bindItem(AppListAdapter.AppViewHolder holder, final int position) {
            try {
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while the TextView is selected, so the description is
                // marked selected on every bind.
                holder.descText.setSelected(true);
                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getShortDesc());
                // Fall back to the second image path when the first one is empty
                if (apps.get(position).getImagePath().equals("")) {
                    // The placeholder and the error image are both ad1, so a row shows that
                    // drawable while loading and also when the load fails.
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(holder.appIcon);
                } else {
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getImagePath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(holder.appIcon);
                }
                // The listener captures this bind's position; it is replaced on each rebind, so a
                // recycled row uses its new position.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute(new Boolean[0]);
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.d13_detail_adapter, parent, false);
            AppViewHolder holder = new AppViewHolder(itemView);
            return holder;
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView appIcon;
            TextView installText, nameText, descText;
            LinearLayout rootLayout;

            public AppViewHolder(View convertView) {
                super(convertView);
                appIcon = (ImageView) convertView.findViewById(AppResources.ViewIds.imgAppIcon);
                installText = (TextView) convertView.findViewById(AppResources.ViewIds.imgAppInstall);
                nameText = (TextView) convertView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) convertView.findViewById(AppResources.ViewIds.txtAppDesc);
                rootLayout = (LinearLayout) convertView.findViewById(AppResources.ViewIds.LL_Main);
            }
        }
    }
}
