/*
 * Shows a three-column grid of apps for one category and opens an app's store page when its cell
 * is tapped. onCreate chooses the list from AppRepository by the string in AppHelper.deviceId,
 * which also becomes the toolbar title. The inner adapter binds each AppItem to a cell inflated
 * from d20_popular_adapter1. Cell images are sized from the screen width when each holder is
 * built, and the thumbnail or icon is loaded with Glide from AppHelper.serverUrl.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class TwentiethDesignDetailGridActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and handed by reference to the adapter, which reads it directly.
     */
    ArrayList<AppItem> apps;
    RecyclerView recyclerView;
    int screenWidth;
    AppRepository dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_twentieth_design_detail);
        dataSource = new AppRepository(this);
        apps = new ArrayList<>();

        // Only these three exact strings pick a special list; any other value falls back to
        // getDefaultCategoryApps. A null deviceId would throw here.
        if (AppHelper.deviceId.equals("Top 10")) {
            apps.addAll(dataSource.getTopApps());
        } else if (AppHelper.deviceId.equals("New Release")) {
            apps.addAll(dataSource.getNewReleaseApps());
        } else if (AppHelper.deviceId.equals("Trending")) {
            apps.addAll(dataSource.getTrendingApps());
        } else {
            apps.addAll(dataSource.getDefaultCategoryApps());
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // attach the toolbar and configure the action bar
        setSupportActionBar(toolbar);
        // The built-in title is hidden and emptied, so only txtTitle shows the category name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupGrid();

        // The up arrow behaves like the back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        // Each setupGrid call builds a new layout manager and adapter, replacing those from the
        // first call. The adapter reads the width itself, so the screenWidth set just above does
        // not affect it.
        setupGrid();
    }

    private void setupGrid() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cat);
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        PopularAppAdapter adapter = new PopularAppAdapter(apps, this);
        recyclerView.setAdapter(adapter);
    }

    public class PopularAppAdapter extends RecyclerView.Adapter<PopularAppAdapter.AppViewHolder> {
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public PopularAppAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // The cast needs an Activity context; the width is the raw display width in pixels.
            WindowManager wm = ((Activity) context).getWindowManager();
            Display display = wm.getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        @Override
        public PopularAppAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAppViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PopularAppAdapter.AppViewHolder holder, int position) {
            bindAppItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public void onViewDetachedFromWindow(PopularAppAdapter.AppViewHolder holder) {
            // Clears any animation left on a cell when it scrolls off screen.
            recycleItem(holder);
        }

        public void recycleItem(AppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindAppItem(AppViewHolder holder, final int position) {
            // Any failure in binding, such as a null thumbnail path, is caught and printed, and
            // the rest of that cell is left unbound.
            try {


                holder.starImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d20/8.webp"));
                // prefer the thumbnail, fall back to the icon when it is empty
                if (apps.get(position).getThumbnailPath().equals("")) {
                    // An empty thumbnail path means the icon path is loaded instead. Both are
                    // appended to AppHelper.serverUrl, and ad1 shows while loading and on failure.
                    RequestBuilder<Bitmap> imageRequest = Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getIconPath()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1));
                    imageRequest.into(holder.themeImage);
                } else {
                    RequestBuilder<Bitmap> imageRequest = Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getThumbnailPath()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1));
                    imageRequest.into(holder.themeImage);
                }
                holder.appName.setText(apps.get(position).getAppName());

                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Uses the position captured at bind time; the tap records the download
                        // and then opens the store page for that app.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void styleImage(ImageView img) {
            // Every density branch gives the same height, 3% of the width, with 2% top and bottom
            // margins; at 1080 pixels that is 32 high with 21-pixel margins. Below density 1.0 the
            // method returns and the XML layout is kept.
            double density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams imageParam;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else
                return;
            imageParam.gravity = Gravity.CENTER;
            imageParam.topMargin = screenWidth * 2 / 100;
            imageParam.bottomMargin = screenWidth * 2 / 100;
            img.setLayoutParams(imageParam);
            img.setAdjustViewBounds(true);

        }

        public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d20_popular_adapter1, parent, false);
            return new AppViewHolder(view);
        }


        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView starImage, themeImage;
            TextView appName;
            LinearLayout mainLayout;

            public AppViewHolder(View itemView) {
                super(itemView);

                // Sizing happens once per holder, not per bind, since it depends only on the
                // screen width.
                starImage = (ImageView) itemView.findViewById(R.id.ImgStarts);
                themeImage = (ImageView) itemView.findViewById(R.id.ImgPopularTheme);
                appName = (TextView) itemView.findViewById(R.id.txtAppName);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.LL_Main);

                styleImage(starImage);
                // The app image is a square a quarter of the width, 270 pixels on a 1080 screen,
                // with 10-pixel margins and padding above and below.
                LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
                imageParam.topMargin = screenWidth / 100;
                imageParam.bottomMargin = screenWidth / 100;
                imageParam.gravity = Gravity.CENTER;
                themeImage.setLayoutParams(imageParam);
                themeImage.setAdjustViewBounds(true);
                themeImage.setPadding(0, screenWidth / 100, 0, screenWidth / 100);
            }
        }
    }
}
