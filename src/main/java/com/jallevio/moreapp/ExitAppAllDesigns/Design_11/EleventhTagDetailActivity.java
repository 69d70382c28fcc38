/*
 * Lists the apps for one tag in a three-column grid, where each cell opens the app's store page.
 * onCreate loads the apps from AppRepository using AppHelper.sessionToken as the tag, titles the
 * toolbar with AppHelper.deviceId and calls initViews to set the background and attach TagAdapter.
 * Each view holder sizes its stars and icon images once, from the screen width read in the
 * adapter's constructor. bindItem then fills in the icon, name and tap action.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

public class EleventhTagDetailActivity extends AppCompatActivity {

    ImageView backImage;
    RecyclerView recyclerView;
    AppRepository dataHelper;
    ArrayList<AppItem> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_seventh_tag);
        dataHelper = new AppRepository(this);
        tags = new ArrayList<>();
        // The value of AppHelper.sessionToken is the tag argument used to query the repository.
        tags.addAll(dataHelper.getAppsByTag(AppHelper.sessionToken));
        Toolbar myToolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(myToolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(AppResources.ViewIds.txtTitle);
        title.setText(AppHelper.deviceId);
        myToolbar.setSubtitle("");
        myToolbar.setTitle("");
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(AppResources.ViewIds.recyclerView_cat);
        backImage = findViewById(AppResources.ViewIds.ImgBack);
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/14.webp"));

        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        EleventhTagDetailActivity.TagAdapter tagAdapter = new EleventhTagDetailActivity.TagAdapter(tags, this);
        recyclerView.setAdapter(tagAdapter);
    }

    /**
     * Non-static inner class, so setItemLayout can call the activity's getResources.
     */
    public class TagAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList<AppItem> items;
        int screenWidth;

        public TagAdapter(ArrayList<AppItem> items, Context context) {
            this.items = items;
            this.context = context;
            // Casts the context to Activity to reach the window manager, so the adapter must be
            // built with an Activity, as initViews does with this.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {

            ImageView starsImage, popularImage;
            TextView titleText;
            LinearLayout container;

            public TagViewHolder(View itemView) {
                super(itemView);
                starsImage = itemView.findViewById(AppResources.ViewIds.ImgStarts);
                popularImage = itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                titleText = itemView.findViewById(AppResources.ViewIds.txtAppName);
                container = itemView.findViewById(AppResources.ViewIds.LL_Main);
                // Sizes are set when the holder is created, not on each bind, because they depend
                // only on the screen width and density.
                setItemLayout(starsImage);

                // The icon is a square a quarter of the screen wide, with 1% margins and padding
                // above and below. For a 1080 px width that is 270x270 with 10 px margins and 10
                // px padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
                layoutParams.topMargin = screenWidth / 100;
                layoutParams.bottomMargin = screenWidth / 100;
                layoutParams.gravity = Gravity.CENTER;
                popularImage.setLayoutParams(layoutParams);
                popularImage.setAdjustViewBounds(true);
                popularImage.setPadding(0, screenWidth / 100, 0, screenWidth / 100);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return createItemHolder(viewGroup, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
            bindItem((TagViewHolder) recyclerViewHolder, position);
        }

        /**
         * Delegates to clearRecycledAnimation, which also calls the superclass hook, so nothing
         * extra is needed here.
         */
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            clearRecycledAnimation((EleventhTagDetailActivity.TagAdapter.TagViewHolder) holder);
        }

        public void clearRecycledAnimation(EleventhTagDetailActivity.TagAdapter.TagViewHolder viewHolder) {
            super.onViewDetachedFromWindow(viewHolder);
            // Stops any animation still running on the item's root view
            viewHolder.itemView.clearAnimation();
        }

        /**
         * Every density bucket from 1.0 up gives the stars image a height of 3% of the screen
         * width with wrap_content width, centred with 2% margins. For 1080 px that is 32 px high
         * with 21 px margins. Below density 1.0 the image keeps its XML layout.
         */
        private void setItemLayout(ImageView starsButton) {
            double density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams layoutParams;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
            } else {
                return;
            }
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = screenWidth * 2 / 100;
            layoutParams.bottomMargin = screenWidth * 2 / 100;
            starsButton.setLayoutParams(layoutParams);
            starsButton.setAdjustViewBounds(true);
        }

        /**
         * Fills one cell and wires its tap. Any exception is caught and printed, which can leave
         * the cell partly filled.
         */
        public void bindItem(final EleventhTagDetailActivity.TagAdapter.TagViewHolder holder, final int position) {
            try {

                // The stars bitmap is decoded from assets again on every bind.
                holder.starsImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d20/8.webp"));
                // Falls back to the default icon when no icon path is set
                if (items.get(position).getIconPath().equals("")) {
                    // ad1 shows while the icon loads and stays if the load fails.
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getDefaultIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.popularImage);
                } else {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getIconPath())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.popularImage);
                }
                holder.titleText.setText(items.get(position).getAppName());

                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time to record the download for that
                        // app and open its store page.
                        new AppHelper.RecordDownloadTask(items.get(position).getAppId(),items.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, items.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public TagViewHolder createItemHolder(ViewGroup parent, int index) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the cell; the parent only
            // supplies layout params.
            View rootView = layoutInflater.inflate(AppResources.LayoutIds.d20_popular_adapter1, parent, false);
            TagViewHolder tagViewHolder = new TagViewHolder(rootView);
            return tagViewHolder;
        }
    }
}
