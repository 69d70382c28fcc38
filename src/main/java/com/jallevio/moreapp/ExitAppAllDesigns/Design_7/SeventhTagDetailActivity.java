/*
 * Lists the apps for the current tag in a three-column grid under a toolbar. Each cell shows a
 * star image, a banner or icon loaded over the network, and the app name. onCreate loads the apps
 * from AppRepository by AppHelper.sessionToken, then setupRecyclerView hands that list to the
 * inner AppAdapter. The adapter and its view holder size images from the screen width. A cell
 * click starts AppHelper.RecordDownloadTask and opens the app's store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

public class SeventhTagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    AppRepository appManager;
    ArrayList<AppItem> apps;


    /**
     * Needs apps filled first, because the adapter keeps a reference to this same list.
     */
    private void setupRecyclerView() {

        ImageView imgBack = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);

        // The background is decoded from a bundled asset, not loaded from a resource.
        Bitmap bit2 = AppHelper.loadAssetBitmap(this, "d7/bg.webp");
        imgBack.setImageBitmap(bit2);

        GridLayoutManager  gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Passes this activity as the context, which the adapter constructor casts to Activity to
        // read the screen width.
        SeventhTagDetailActivity.AppAdapter adapter = new SeventhTagDetailActivity.AppAdapter(apps , this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_seventh_tag);

        appManager = new AppRepository(this);
        apps = new ArrayList<>();

        // apps is a new list filled from the tag query; an empty result gives an empty grid.
        apps.addAll(appManager.getAppsByTag(AppHelper.sessionToken));

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is hidden and the toolbar's own title and subtitle are cleared
        // below, so txtTitle is the only heading shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        TextView title = (TextView) findViewById(AppResources.ViewIds.txtTitle);
        title.setText(AppHelper.deviceId);

        toolbar.setSubtitle("");
        toolbar.setTitle("");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs after setContentView, since it looks up views in that layout.
        setupRecyclerView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the toolbar's up arrow behave like the back key.
                onBackPressed();
            }
        });

    }


    /**
     * An inner, non-static class, so it can call the activity's getResources and its holders can
     * read screenWidth.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        /**
         * screenWidth is read once here and used for the sizes of every holder.
         */
        public AppAdapter(ArrayList<AppItem> apps, Context context){
            this.apps = apps;
            this.context = context;
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();

        }

        /**
         * Every density tier gives the same height, 3% of the screen width, with 2% top and bottom
         * margins; at width 1080 that is 32 high with margins of 21. Densities below 1.0 return
         * before any params are set, leaving the image as inflated.
         */
        private void applyImageParams(ImageView img){
            double screenDensity = getResources().getDisplayMetrics().density;

            LinearLayout.LayoutParams   mainParam ;

            if (screenDensity >= 4.0) {          // "xxxhdpi";
                Log.e("D ","xxxhdpi");

                mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth*3/100);
            }
            else if (screenDensity >= 3.0 && screenDensity < 4.0) {       //"xxhdpi";
                Log.e("D ","xxhdpi");
                mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth*3/100);

            }
            else if (screenDensity >= 2.0 ) {       //"xhdpi";
                Log.e("D ","xhdpi");
                mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth*3/100);

            }

            else if (screenDensity >= 1.5 && screenDensity < 2.0 ) {       //"hdpi";
                Log.e("D ","hdpi");
                mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth*3/100);

            }
            else if (screenDensity >= 1.0 && screenDensity < 1.5 ) {    //"mdpi";
                Log.e("D ","mdpi");
                mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenWidth*3/100);

            }
            else {
                return;
            }

            mainParam.gravity = Gravity.CENTER;
            mainParam.topMargin = screenWidth*2/100;
            mainParam.bottomMargin = screenWidth*2/100;

            img.setLayoutParams(mainParam);
            img.setAdjustViewBounds(true);


        }
        @Override
        public int getItemCount() {
            return  apps.size();
        }

        @Override
        public SeventhTagDetailActivity.AppAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SeventhTagDetailActivity.AppAdapter.AppViewHolder holder, int position) {
            bindItem((AppViewHolder) holder,position);
        }

        /**
         * This calls super.onViewDetachedFromWindow, because the override calls clearHolder.
         * Calling the override here would recurse without end.
         */
        public void clearHolder(SeventhTagDetailActivity.AppAdapter.AppViewHolder holder){
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the cell when it leaves the window.
            holder.itemView.clearAnimation();
        }

        public void bindItem(SeventhTagDetailActivity.AppAdapter.AppViewHolder holder, final int position) {
            try{

                // The star bitmap is decoded from assets again on every bind.
                Bitmap bit3 = AppHelper.loadAssetBitmap(context, "d20/8.webp");
                holder.starIcon.setImageBitmap(bit3);

                // fall back to the icon when no banner image is set
                if((apps.get(position).getBannerPath()).equals("")){
                    // Both paths are appended to AppHelper.serverUrl, and ad1 shows while loading
                    // and on failure. If getBannerPath returns null, equals throws, and the catch
                    // below leaves the name and click listener unset for that cell.
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                }else{
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getBannerPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                }

                holder.appName.setText(apps.get(position).getAppName());

                // The listener captures the bind-time position, which stays valid because the
                // shown code never changes apps after the adapter is created.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The download record task is started before the store page opens.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context).execute(new Boolean[0]);
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            }catch(Exception exp){
                // Any exception during binding is printed, and the cell stays only partly bound.
                exp.printStackTrace();
            }
        }


        public SeventhTagDetailActivity.AppAdapter.AppViewHolder createHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d20_popular_adapter1, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onViewDetachedFromWindow(SeventhTagDetailActivity.AppAdapter.AppViewHolder holder) {
            // Delegates to clearHolder, which calls the base method itself.
            clearHolder(holder);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView starIcon;
            ImageView themeImage;
            TextView appName;
            LinearLayout mainLayout;

            /**
             * Sizes are set once per holder, not on every bind.
             */
            public AppViewHolder(View itemView) {
                super(itemView);

                starIcon = (ImageView)  itemView.findViewById(AppResources.ViewIds.ImgStarts);
                themeImage = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                appName = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                mainLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);

                // The star keeps its inflated size on densities below 1.0.
                applyImageParams(starIcon);

                // The theme image is a square a quarter of the screen width, with 1% margins and
                // vertical padding; at width 1080 that is 270 by 270 with 10 px spacing.
                LinearLayout.LayoutParams themeimageparam =
                new LinearLayout.LayoutParams(screenWidth/4, screenWidth/4);
                themeimageparam.topMargin = screenWidth/100;
                themeimageparam.bottomMargin = screenWidth/100;
                themeimageparam.gravity = Gravity.CENTER;
                themeImage.setLayoutParams(themeimageparam);
                themeImage.setAdjustViewBounds(true);
                themeImage.setPadding(0, screenWidth/100, 0, screenWidth/100);

            }
        }
    }


}
