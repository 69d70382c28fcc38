/*
 * Shows apps as a three-column grid, choosing the list from AppHelper.deviceId the same way the
 * list screen does. onCreate loads items from AppRepository, sets up a toolbar titled with
 * deviceId and builds the grid with its adapter. The adapter sizes each tile's image from the
 * screen width and loads the image from the server. Tapping a tile records a download and opens
 * the app's store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
 * Three-column grid of apps for AppHelper.deviceId. ThirdDesignActivity opens it for Top 10
 * and New Release.
 */
public class ThirdDetailGridActivity extends AppCompatActivity {

    ArrayList<AppItem> items;
    AppRepository dataProvider;
    RecyclerView recyclerView;
    /**
     * Screen width in pixels, set late in onCreate. The adapter and its holders read the adapter's
     * own width field instead, which its constructor fills.
     */
    int screenWidth;

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cat);
        ImageView mainBG = (ImageView) findViewById(R.id.imgMainBg);
        mainBG.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/1.webp"));

        // Three columns per row, so seven apps fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        ThirdDetailGridAdapter adapter = new ThirdDetailGridAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);
        dataProvider = new AppRepository(ThirdDetailGridActivity.this);
        items = new ArrayList<AppItem>();
        // Any other title falls through to the full list. A null deviceId throws here.
        if (AppHelper.deviceId.equals("Top 10")) {
            items.addAll(dataProvider.getTopTenApps());

        } else if (AppHelper.deviceId.equals("New Release")) {
            items.addAll(dataProvider.getNewReleaseApps());
        } else if (AppHelper.deviceId.equals("Trending")) {
            items.addAll(dataProvider.getTrendingApps());
        } else {
            items.addAll(dataProvider.getAllApps());
        }

        // Hides the action bar's title so that only txtTitle, set to deviceId, names the category.
        // The navigation arrow below routes to onBackPressed.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupRecyclerView();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // setupRecyclerView runs a second time here. Each run assigns a new layout manager and a
        // new adapter over the same items list, so the adapter from this later call is the one
        // shown.
        setupRecyclerView();

    }

    /**
     * A non-static inner adapter. Its view holders read this adapter's screenWidth, which is why
     * the constructor sets that field before any holder is created.
     */
    public class ThirdDetailGridAdapter extends RecyclerView.Adapter<ThirdDetailGridAdapter.GridViewHolder> {

        ArrayList<AppItem> items;
        Context context;
        int screenWidth;

        public ThirdDetailGridAdapter(ArrayList<AppItem> items, Context context) {
            this.items = items;
            this.context = context;
            // context must be an Activity for this cast to succeed. Any other Context throws
            // ClassCastException.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(GridViewHolder viewHolder, final int position) {
            bindHolder(viewHolder, position);
        }

        @Override
        public void onViewDetachedFromWindow(GridViewHolder holder) {
            clearRecycled(holder);
        }

        public void clearRecycled(final GridViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Binds only an image and a name. Tiles have no description, unlike the list screen.
         */
        public void bindHolder(GridViewHolder holder, final int position) {
            try {

                // An empty image string falls back to the icon path, and both are prefixed with
                // AppHelper.serverUrl, with ad1 as the placeholder and error image. A null image
                // throws, and the catch prints it.
                if (items.get(position).getImage().equals("")) {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getIcon())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.popularImage);
                } else {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.popularImage);
                }

                holder.name.setText(items.get(position).getName());

                // Uses the position captured at bind. It records the download, then opens the
                // market page for that package.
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

        public GridViewHolder createHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d3_detail_adapter1, viewGroup, false);
            return new GridViewHolder(view);
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {

            ImageView starsImage;
            ImageView popularImage;
            TextView name;
            LinearLayout mainLayout;

            public GridViewHolder(View view) {
                super(view);
                // ImgStarts is looked up only so it can be hidden below.
                this.starsImage = (ImageView) view.findViewById(R.id.ImgStarts);
                this.popularImage = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                this.name = (TextView) view.findViewById(R.id.txtAppName);
                this.mainLayout = (LinearLayout) view.findViewById(R.id.LL_Main);


                //region Set Icon & Stars
                starsImage.setVisibility(View.GONE);
                {
                    // The tile image is a square a quarter of the screen wide. Its top and bottom
                    // margin and padding are each one hundredth of the width, using integer
                    // division. On a 1080-pixel screen that gives 270 by 270 with margins and
                    // padding of 10.
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
                    iconParams.topMargin = screenWidth / 100;
                    iconParams.bottomMargin = screenWidth / 100;
                    iconParams.gravity = Gravity.CENTER;
                    popularImage.setLayoutParams(iconParams);
                    popularImage.setAdjustViewBounds(true);
                    popularImage.setPadding(0, screenWidth / 100, 0, screenWidth / 100);
                }
                //endregion
            }
        }
    }

}
