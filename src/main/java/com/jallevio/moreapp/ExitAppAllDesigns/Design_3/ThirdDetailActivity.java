/*
 * Shows a vertical, scrolling list of apps, with the content chosen from the shared
 * AppHelper.deviceId. onCreate loads the matching list from AppRepository into items and titles
 * the toolbar with the same string. setupRecyclerView then hands that list to the inner adapter.
 * The adapter binds each row with a server image, a name and a scrolling description, and a tap on
 * a row records a download and opens the app's store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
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
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Vertical list of apps for the category named in AppHelper.deviceId, which must be set
 * before this activity starts.
 */
public class ThirdDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Assigned and filled in onCreate before setupRecyclerView, which passes this same list object
     * to the adapter. If it were still null, getItemCount would throw.
     */
    ArrayList<AppItem> items;
    AppRepository dataProvider;
    ImageView mainBgImage;

    /**
     * Depends on items already being assigned, which is why onCreate calls it only after the list
     * is loaded.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cat);
        mainBgImage = (ImageView) findViewById(R.id.imgMainBg);
        mainBgImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/1.webp"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ThirdDetailAppAdapter adapter = new ThirdDetailAppAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);
        dataProvider = new AppRepository(this);
        items = new ArrayList<AppItem>();
        // Any other title, such as "Top Chart" or "Hot Apps", falls through to the full list. A
        // null deviceId throws here.
        if (AppHelper.deviceId.equals("Top 10")) {
            items.addAll(dataProvider.getTopTenApps());
        } else if (AppHelper.deviceId.equals("New Release")) {
            items.addAll(dataProvider.getNewReleaseApps());
        } else if (AppHelper.deviceId.equals("Trending")) {
            items.addAll(dataProvider.getTrendingApps());
        } else {
            items.addAll(dataProvider.getAllApps());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title, so only the custom txtTitle view shows the category
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        // The title text is deviceId itself. A Top Chart tap therefore shows "Top Chart" even
        // though it loads the full list.
        textView.setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupRecyclerView();

        // The navigation arrow calls onBackPressed, so it behaves exactly like the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * A non-static inner adapter that keeps the given list by reference. The constructor casts
     * context to Activity to read the display width, so any other kind of Context throws
     * ClassCastException.
     */
    public class ThirdDetailAppAdapter extends RecyclerView.Adapter<ThirdDetailAppAdapter.AppViewHolder> {

        ArrayList<AppItem> items;
        Context context;
        int screenWidth;

        public ThirdDetailAppAdapter(ArrayList<AppItem> items, Context context) {
            this.items = items;
            this.context = context;
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);

        }

        @Override
        public void onBindViewHolder(AppViewHolder viewHolder, final int position) {
            bindHolder(viewHolder, position);
        }

        @Override
        public void onViewDetachedFromWindow(AppViewHolder holder) {
            // Clears any running animation when a row leaves the window, so a recycled row does
            // not come back mid-animation.
            clearRecycled(holder);
        }

        public void clearRecycled(final AppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindHolder(AppViewHolder holder, final int position) {
            try {
                // Marquee ellipsizing scrolls only while the view is selected, hence
                // setSelected(true) for long descriptions.
                holder.desc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.desc.setSelected(true);
                // An empty image string selects the icon path instead. Either path is appended to
                // AppHelper.serverUrl, and ad1 shows while loading and on failure. A null image
                // throws here, the catch prints it and the rest of the row stays unbound.
                if (items.get(position).getImage().equals("")) {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getIcon())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.icon);
                } else {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.icon);
                }
                holder.name.setText(items.get(position).getName());
                holder.desc.setText(items.get(position).getDescription());
                // The listener looks up items.get(position) at click time, using the position
                // captured at bind. It starts the download-record task and then opens the market
                // page for that package.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(items.get(position).getAppId(), items.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, items.get(position).getPackageName());
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public AppViewHolder createHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d3_detail_adapter, viewGroup, false);
            return new AppViewHolder(view);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView desc;
            LinearLayout mainLayout;

            public AppViewHolder(View view) {
                super(view);
                this.icon = (ImageView) view.findViewById(R.id.imgAppIcon);
                this.name = (TextView) view.findViewById(R.id.txtAppName);
                this.desc = (TextView) view.findViewById(R.id.txtAppDesc);
                this.mainLayout = (LinearLayout) view.findViewById(R.id.LL_Main);
            }
        }
    }

}
