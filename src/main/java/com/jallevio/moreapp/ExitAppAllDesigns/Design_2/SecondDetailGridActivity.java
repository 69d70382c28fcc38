/*
 * Lists one category of apps in a three-column grid, each cell showing an image and a name and
 * opening the app's store page when tapped. onCreate picks the category from the string in
 * AppHelper.deviceId, which also becomes the title: "Top 10", "New Release" and "Trending" load
 * their own repository queries and any other value loads the default category. The inner adapter
 * loads each image from AppHelper.serverUrl plus the app's image path, or its icon path when that
 * is empty, and sizes cells from the screen width it reads itself.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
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

public class SecondDetailGridActivity extends AppCompatActivity {

    AppRepository db;
    ArrayList<AppItem> appList;
    RecyclerView recyclerView;
    int screenWidth;

    /**
     * Creates a new AdGridAdapter over appList on each call, so calling it again replaces the
     * adapter and rebinds every cell.
     */
    private void setupRecycler()
    {
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        recyclerView.setLayoutManager(new GridLayoutManager(SecondDetailGridActivity.this,3));
        AdGridAdapter adapter = new AdGridAdapter(appList,SecondDetailGridActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_second_detail);

        db = new AppRepository(this);
        appList = new ArrayList<AppItem>();

        // Matching is exact and case-sensitive; any other string, including a differently cased
        // one, falls through to getDefaultCategoryApps.
        if(AppHelper.deviceId.equals("Top 10"))
        {
            appList.addAll(db.getTopTenApps());
        }
        else if(AppHelper.deviceId.equals("New Release"))
        {
            appList.addAll(db.getNewReleaseApps());
        }
        else if(AppHelper.deviceId.equals("Trending"))
        {
            appList.addAll(db.getTrendingApps());
        }
        else
        {
            appList.addAll(db.getDefaultCategoryApps());
        }

        final Toolbar toolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in txtTitle, so the toolbar's own title is hidden and cleared.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txtTitleBar = (TextView) findViewById(AppResources.ViewIds.txtTitle);
        txtTitleBar.setText(AppHelper.deviceId);

        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupRecycler();

        // The up arrow acts like the back key, closing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        setupRecycler();

    }

    /**
     * Binds appList into grid cells; the holder reads this adapter's screenWidth, so it must be
     * set in the constructor before any cell is created.
     */
    public class AdGridAdapter extends RecyclerView.Adapter<AdGridAdapter.AppViewHolder> {

        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public AdGridAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // The cast requires an Activity context; the raw width in pixels is read once for all
            // cells.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        @Override
        public int getItemCount() {
            return this.apps.size();
        }

        @Override
        public SecondDetailGridActivity.AdGridAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SecondDetailGridActivity.AdGridAdapter.AppViewHolder holder, int position) {
            bindAppView(holder, position);
        }

        @Override
        public void onViewDetachedFromWindow(SecondDetailGridActivity.AdGridAdapter.AppViewHolder holder) {
            // Calls the base detach handler and then stops any animation on the item view, so a
            // recycled cell does not carry it into its next bind.
            clearItemAnimation(holder);
        }

        public void clearItemAnimation(SecondDetailGridActivity.AdGridAdapter.AppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        public void bindAppView(SecondDetailGridActivity.AdGridAdapter.AppViewHolder holder, final int position) {
            try {

                // Use the icon when the app has no image of its own
                if(apps.get(position).getImagePath().equals("")) {
                    // Both loads use ad1 as placeholder and error image, so a missing or failing
                    // image shows ad1; the URL is serverUrl with the path appended as is.
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + this.apps.get(position).getIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.appImage);
                }
                else {
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + this.apps.get(position).getImagePath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.appImage);
                }

                holder.appName.setText(this.apps.get(position).getName());

                // The listener captures the bound position, and each rebind installs a new
                // listener with the new one.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        new AppHelper.RecordDownloadTask(apps.get(position).getId(),
                                apps.get(position).getPackageName(),
                                context).execute();

                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // When Error
                e.printStackTrace();

            }

        }

        /**
         * Inflates with attachToRoot false, since RecyclerView attaches item views itself.
         */
        public SecondDetailGridActivity.AdGridAdapter.AppViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.d2_detail_adapter1, parent, false);
            return new SecondDetailGridActivity.AdGridAdapter.AppViewHolder(view);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView starIcon, appImage;
            TextView appName;
            LinearLayout mainLayout;
            public AppViewHolder(View itemView) {
                super(itemView);
                starIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgStarts);
                appImage = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                appName = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                mainLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);


                // The star icon in the shared cell layout is never shown in this grid.
                starIcon.setVisibility(View.GONE);

                // The image becomes a square a quarter of the screen wide with 1% margins and
                // padding top and bottom, e.g. 1080 px gives a 270 px square with 10 px margins
                // and 10 px padding.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
                params.topMargin = (screenWidth/100);
                params.bottomMargin = (screenWidth/100);
                params.gravity = Gravity.CENTER;

                appImage.setLayoutParams(params);
                appImage.setAdjustViewBounds(true);
                appImage.setPadding(0,(screenWidth/100),0,(screenWidth/100));


            }
        }
    }
}
