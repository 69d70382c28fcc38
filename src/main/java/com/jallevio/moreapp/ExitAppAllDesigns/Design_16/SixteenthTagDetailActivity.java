/*
 * Lists the apps for one tag, chosen on the previous page, as horizontal cards. onCreate passes
 * AppHelper.sessionToken to AppRepository.getAppsByTag and shows AppHelper.deviceId as the title,
 * so both must be set before this activity starts; the tag button handler in
 * SixteenthDesignActivity does this. A toolbar replaces the action bar with its built-in title
 * hidden, and its navigation button routes to onBackPressed. Cards are bound the same way as the
 * other page's app cards: half-screen width, a banner or icon image, and a tap that records the
 * app and opens its market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class SixteenthTagDetailActivity extends AppCompatActivity {

    RecyclerView appList;
    AppRepository repository;
    ArrayList<AppItem> apps;

    /**
     * Called from onCreate after apps has been filled. The adapter keeps a reference to that list.
     */
    private void initViews() {

        ImageView backImage = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        appList = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        // Uses the same bundled background asset as the featured page.
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d16/1.webp"));
        LinearLayoutManager appLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        appList.setLayoutManager(appLayoutManager);
        TagDetailAppAdapter appAdapter = new TagDetailAppAdapter(apps, SixteenthTagDetailActivity.this);
        appList.setAdapter(appAdapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_sixteenth_tag);

        repository = new AppRepository(this);
        apps = new ArrayList<>();
        // The list holds only the apps for the stored tag key. An empty result just yields an
        // empty row.
        apps.addAll(repository.getAppsByTag(AppHelper.sessionToken));

        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        // setSupportActionBar must come before the getSupportActionBar calls below, which
        // configure this toolbar.
        setSupportActionBar(toolbar);

        // The built-in title is hidden, and the tag text goes into the layout's own txtTitle view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleText = (TextView) findViewById(AppResources.ViewIds.txtTitle);
        titleText.setText(AppHelper.deviceId);

        toolbar.setSubtitle("");

        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Enabling home-as-up shows the navigation button whose click is handled below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
        // Navigation taps call onBackPressed. This class does not override it, so the default
        // behaviour closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds the tag's apps into cards in the horizontal row.
     */
    public class TagDetailAppAdapter extends RecyclerView.Adapter<TagDetailAppAdapter.TagDetailAppViewHolder> {

        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public TagDetailAppAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // The context must be an Activity for this cast. The screen width is read once, when
            // the adapter is built.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public TagDetailAppViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            return createAppViewHolder(parent, pos);
        }


        @Override
        public void onBindViewHolder(TagDetailAppAdapter.TagDetailAppViewHolder holder, int position) {
            bindApp(holder, position);
        }


        /**
         * Runs the superclass onViewDetachedFromWindow first, then clears any animation left on the item view.
         */
        @Override
        public void onViewDetachedFromWindow(TagDetailAppAdapter.TagDetailAppViewHolder holder) {
            clearRecycledItem(holder);
        }

        public void clearRecycledItem(TagDetailAppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        public void bindApp(TagDetailAppViewHolder holder, final int position) {
            try {
                if (position == 0) {
                    // The first card gets 50% of the screen width and a 3% left margin. For
                    // example, a 720 px screen gives 360 px and 21 px (2160 / 100, truncated), the
                    // same values the holder constructor sets.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = screenWidth * 3 / 100;
                    params.leftMargin = margin;
                    holder.mainLayout.setLayoutParams(params);
                }

                // The marquee runs only while the view is selected.
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);


                // Use the icon when the app has no banner image
                if (apps.get(position).getBanner().equals("")) {
                    // Both image branches prefix the path with AppHelper.serverUrl and fall back
                    // to ad1 while loading and on error.
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getIcon())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getBanner())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                }


                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getShortDescription());
                // The final position captured here picks the app to record first and then open in
                // the market.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(
                                apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Binding errors are only printed, so a failing card stays partly filled.
                e.printStackTrace();
            }
        }

        public TagDetailAppViewHolder createAppViewHolder(ViewGroup viewGroup, int pos) {
            // Reuses the card layout of the featured page, so the same view ids must exist in it.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.d16_popular_adapter, viewGroup, false);
            return new TagDetailAppViewHolder(v);
        }


        public class TagDetailAppViewHolder extends RecyclerView.ViewHolder {
            ImageView croppedImage, themeImage;
            TextView nameText, descText;
            RelativeLayout mainLayout;

            public TagDetailAppViewHolder(View v) {
                super(v);

                croppedImage = (ImageView) v.findViewById(AppResources.ViewIds.imgCroppdImage);
                themeImage = (ImageView) v.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = (TextView) v.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) v.findViewById(AppResources.ViewIds.txtShortDesc);
                mainLayout = (RelativeLayout) v.findViewById(AppResources.ViewIds.RL_Main);

                // Every holder gets the half-width size and the 3% left margin as soon as it is
                // created.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = screenWidth * 3 / 100;
                params.leftMargin = margin;
                mainLayout.setLayoutParams(params);
            }
        }

    }
}
