/*
 * Shows a vertical list of app entries and opens an entry's store page when it is tapped. onCreate
 * loads the entries from AppRepository using AppHelper.sessionToken into appList, sets up the
 * toolbar, and only then calls setupRecyclerView, which hands that same list to the inner adapter.
 * The adapter inflates one row layout per holder. Each new holder is sized as percentages of the
 * screen width and given the next tag background in a cycle. Binding loads asset bitmaps and a
 * Glide image from AppHelper.serverUrl. A tap starts a download-record task and then opens the
 * market listing.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class TagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    AppRepository helper;

    /**
     * The adapter stores this reference rather than a copy, so the list must be filled before
     * setupRecyclerView runs.
     */
    ArrayList<AppItem> appList;

    /**
     * Needs setContentView to have run first, because recyclerView_cat is looked up in the
     * inflated layout.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TagDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passes the activity itself because the adapter constructor casts its context to Activity
        // to read the display width.
        TagDetailAdapter adapter = new TagDetailAdapter(appList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_eighteenth_design_detail);

        helper = new AppRepository(this);
        appList = new ArrayList<>();

        // Results are appended to the empty list. An empty result leaves getItemCount at 0 and the
        // list blank.
        appList.addAll(helper.getAppList(AppHelper.sessionToken));

        Toolbar toolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden and title and subtitle are blanked below, so only txtTitle
        // shows text in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView txtTitle = findViewById(AppResources.ViewIds.txtTitle);
        txtTitle.setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow does nothing by itself; the navigation listener set below turns it into a
        // back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        setupRecyclerView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    public class TagDetailAdapter extends RecyclerView.Adapter<TagDetailAdapter.AppViewHolder> {
        ArrayList<AppItem> apps;
        Context context;

        /**
         * Width in pixels, read once in the constructor. Every size in applyItemLayout is an
         * integer percentage of it, truncated by integer division.
         */
        int screenWidth;

        /**
         * Seven tag drawables, handed out in turn by tagIndex as holders are created.
         */
        int[] tagBackgrounds = {AppResources.DrawableRes.d18_1_tag, AppResources.DrawableRes.d18_2_tag,
                AppResources.DrawableRes.d18_3_tag, AppResources.DrawableRes.d18_4_tag,
                AppResources.DrawableRes.d18_5_tag, AppResources.DrawableRes.d18_6_tag,
                AppResources.DrawableRes.d18_7_tag};
        /**
         * Shared by all holders and advanced once per created holder, not per position. A row's
         * tag therefore depends on which recycled holder it receives.
         */
        int tagIndex = 0;

        public TagDetailAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            this.screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        // Sizes the item views relative to the screen width, per density bucket
        private void applyItemLayout(FrameLayout llMainTmplt, ImageView imgStar, ImageView imgAppIconBack, TextView txtInstall) {
            // Density 4.0 or more picks the first branch, 3.0 up to 4.0 the second, and so on down
            // to 1.0. Below 1.0 no branch matches and the views keep their layout-file sizes. For
            // example, with screenWidth 1080 the card height is 1080*45/100 = 486, the icon
            // backing is 378 square, the star height is 54, its margins are 32 and 21, and the
            // install padding is 108.
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                llMainTmplt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenWidth * (45)) / 100));
                // LinearLayout params, so imgStar's parent in the row layout is expected to be a
                // LinearLayout; the FrameLayout params below assume FrameLayout parents in the
                // same way.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (screenWidth * (5)) / 100);
                layoutParams.topMargin = (screenWidth * (3)) / 100;
                layoutParams.bottomMargin = (screenWidth * (2)) / 100;
                imgStar.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParamsImg = new FrameLayout.LayoutParams((screenWidth * (35)) / 100, (screenWidth * (35)) / 100);
                layoutParamsImg.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParamsImg);
                imgAppIconBack.setAdjustViewBounds(true);
                imgStar.setAdjustViewBounds(true);
                txtInstall.setPadding((screenWidth * (10)) / 100, 0, (screenWidth * (10)) / 100, 0);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                llMainTmplt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenWidth * (45)) / 100));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (screenWidth * (5)) / 100);
                layoutParams.topMargin = (screenWidth * (3)) / 100;
                layoutParams.bottomMargin = (screenWidth * (2)) / 100;
                imgStar.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParamsImg = new FrameLayout.LayoutParams((screenWidth * (35)) / 100, (screenWidth * (35)) / 100);
                layoutParamsImg.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParamsImg);
                imgAppIconBack.setAdjustViewBounds(true);
                imgStar.setAdjustViewBounds(true);
                txtInstall.setPadding((screenWidth * (10)) / 100, 0, (screenWidth * (10)) / 100, 0);
            } else if (density >= 2.0 && density < 3.0) {
                // The xhdpi and hdpi branches leave imgStar's params and adjustViewBounds as the
                // layout file set them.
                Log.e("D ", "xhdpi");
                llMainTmplt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenWidth * (45)) / 100));

                FrameLayout.LayoutParams layoutParamsImg = new FrameLayout.LayoutParams((screenWidth * (35)) / 100, (screenWidth * (35)) / 100);
                layoutParamsImg.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParamsImg);

                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding((screenWidth * (10)) / 100, 0, (screenWidth * (10)) / 100, 0);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                llMainTmplt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenWidth * (45)) / 100));
                FrameLayout.LayoutParams layoutParamsImg = new FrameLayout.LayoutParams((screenWidth * (35)) / 100, (screenWidth * (35)) / 100);
                layoutParamsImg.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParamsImg);

                imgAppIconBack.setAdjustViewBounds(true);
                txtInstall.setPadding((screenWidth * (10)) / 100, 0, (screenWidth * (10)) / 100, 0);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                llMainTmplt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenWidth * (45)) / 100));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (screenWidth * (5)) / 100);
                // Matches the upper branches except that the top margin is 2% of the width instead
                // of 3%.
                layoutParams.topMargin = (screenWidth * (2)) / 100;
                layoutParams.bottomMargin = (screenWidth * (2)) / 100;
                imgStar.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams layoutParamsImg = new FrameLayout.LayoutParams((screenWidth * (35)) / 100, (screenWidth * (35)) / 100);
                layoutParamsImg.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParamsImg);

                imgAppIconBack.setAdjustViewBounds(true);
                imgStar.setAdjustViewBounds(true);
                txtInstall.setPadding((screenWidth * (10)) / 100, 0, (screenWidth * (10)) / 100, 0);
            }

        }

        @Override
        public int getItemCount() {
            // Follows the current size of the shared list.
            return apps.size();
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            bindAppItem(holder, position);
        }

        /**
         * Calls the base onViewDetachedFromWindow before clearing the animation; the override
         * routes here.
         */
        public void recycleHolder(AppViewHolder holder) {
            // Calls the base class directly through super. Calling onViewDetachedFromWindow here
            // would re-enter the override below and recurse without end.
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row once it leaves the window.
            holder.itemView.clearAnimation();
        }

        @Override
        public void onViewDetachedFromWindow(AppViewHolder holder) {
            recycleHolder(holder);
        }

        public void bindAppItem(final AppViewHolder holder, final int position) {
            // Any exception during binding is printed and swallowed, leaving the row with whatever
            // was set before the failure.
            try {

                // Both asset bitmaps are decoded again on every bind.
                holder.imgStar.setImageBitmap(AppHelper.loadAssetBitmap(context, "d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(AppHelper.loadAssetBitmap(context, "d18/1.webp"));
                // Falls back to the other image path when no icon path is set
                if (apps.get(position).getIconPath().equals("")) {

                    // The full URL is AppHelper.serverUrl followed by the entry's path. ad1 shows
                    // while loading and stays if the load fails.
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getImagePath()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into((holder.imgAppIcon));
                } else {

                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getIconPath()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into((holder.imgAppIcon));
                }

                holder.txtAppName.setText(apps.get(position).getAppName());


                // A new listener replaces the old one on each bind, so it always uses the position
                // of the latest bind.
                holder.llTmplt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The download record is started before the market is opened, and it takes
                        // the app id and package name of the tapped entry.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the view itself.
            View v1 = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d18_detail_adapter, parent, false);
            AppViewHolder viewHolder = new AppViewHolder(v1);
            return viewHolder;
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llTmplt;
            FrameLayout llMainTmplt;
            FrameLayout flRotateInstall;

            ImageView imgAppIcon, imgAppIconBack, imgStar;
            TextView txtAppName, txtAppCatName, txtInstall;


            public AppViewHolder(View itemView) {
                super(itemView);

                imgAppIcon = itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                imgAppIconBack = itemView.findViewById(AppResources.ViewIds.imgAppIconBack);
                txtInstall = itemView.findViewById(AppResources.ViewIds.txtInstall);
                imgStar = itemView.findViewById(AppResources.ViewIds.ImgStarts);
                txtAppName = itemView.findViewById(AppResources.ViewIds.txtAppName);
                txtAppCatName = itemView.findViewById(AppResources.ViewIds.txtAppCatName);
                llTmplt = itemView.findViewById(AppResources.ViewIds.LL_Main);
                llMainTmplt = itemView.findViewById(AppResources.ViewIds.cardView);
                flRotateInstall = itemView.findViewById(AppResources.ViewIds.FL_Install);

                // Sizing happens once per created holder, not per bind, so reused holders keep
                // their sizes.
                applyItemLayout(llMainTmplt, imgStar, imgAppIconBack, txtInstall);

                // Cycles through the tag backgrounds, one per created holder
                if (tagIndex != tagBackgrounds.length) {
                    txtInstall.setBackgroundResource(tagBackgrounds[tagIndex]);
                } else {
                    tagIndex = 0;
                    txtInstall.setBackgroundResource(tagBackgrounds[tagIndex]);
                }
                // Incremented after use, so the next holder gets the following drawable.
                tagIndex++;
            }
        }
    }
}
