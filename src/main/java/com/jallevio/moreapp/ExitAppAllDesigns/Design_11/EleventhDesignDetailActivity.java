/*
 * Shows one app's details above a horizontal strip of icons, with the list picked by the global
 * AppHelper.deviceId string. onCreate loads that list from AppRepository, stores the screen width,
 * sets up the toolbar and calls initViews. initViews binds the views, sizes them for the screen
 * density, attaches the adapter and calls updateDetails for the item at selectedIndex. Tapping an
 * icon in the strip writes selectedIndex, which the activity and adapter share, calls
 * updateDetails and rebinds the strip so the selection mark follows. Each refresh plays an out
 * animation and then an in animation on the main layout.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class EleventhDesignDetailActivity extends AppCompatActivity {

    ImageView installButton, starsButton, shareButton, likeButton, appIcon, mainBgImage;
    TextView appNameText, appCatNameText, appDescText;
    RecyclerView recyclerView;
    AppRepository dataHelper;
    ArrayList<AppItem> designs;
    LinearLayout mainLayout;
    /**
     * Index into designs of the app shown in the detail panel, read by updateDetails, the click
     * listeners and the adapter's selection mark. It starts at 0, so the list needs at least one
     * item when updateDetails first runs, or designs.get(0) throws.
     */
    int selectedIndex = 0;
    /**
     * Screen width in pixels, set in onCreate before initViews runs. Every size in
     * adjustImageSizes is a percentage of it.
     */
    int screenWidth;

    /**
     * Starts the out animation on the view and chains the in animation from its end callback, so
     * the view goes out and then comes back in. updateDetails sets the new text right after
     * starting this, so the content changes while the out animation is still running.
     */
    private void animateOut(final View view) {
        final Animation crossFadeOut = AnimationUtils.loadAnimation(this, AppResources.AnimIds.activity_left_out);
        crossFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same view, so the in animation begins only once the out animation has finished.
                animateIn(view);
            }
        });
        view.startAnimation(crossFadeOut);
    }

    /**
     * Sizes the app icon and the buttons as fixed percentages of screenWidth, picked by display
     * density bucket. Every bucket from density 1.0 up gives the same sizes. For a 1080 px width
     * that is a 324x324 icon, 216x216 share and like buttons, an install button 324 high with its
     * width following the image, and stars 54 high with 21 px top and bottom margins.
     */
    private void adjustImageSizes() {
        double density = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams;
        // Density buckets are tested from highest to lowest, so each value lands in the first
        // bucket whose lower bound it meets.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Multiplying before dividing keeps the integer percentage. For 1080, 1080*30/100 is
            // 324, while 1080*(30/100) would be 0.
            layoutParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            shareButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            likeButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            installButton.setLayoutParams(layoutParams);
            // With a fixed height and a wrap_content width, adjustViewBounds lets the image width
            // follow the bitmap's aspect ratio.
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsButton.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);

            // This params object is not applied inside the branch. After the chain it becomes the
            // stars layout, with gravity and margins added.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 5 / 100);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            layoutParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            shareButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            likeButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            installButton.setLayoutParams(layoutParams);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsButton.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 5 / 100);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            layoutParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            shareButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            likeButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            installButton.setLayoutParams(layoutParams);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsButton.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);
            // On xhdpi the stars image keeps its layout from XML
            return;
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            layoutParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            shareButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            likeButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            installButton.setLayoutParams(layoutParams);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsButton.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 5 / 100);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            layoutParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            appIcon.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            shareButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            likeButton.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 30 / 100);
            layoutParams.gravity = Gravity.LEFT;
            installButton.setLayoutParams(layoutParams);
            installButton.setAdjustViewBounds(true);
            appIcon.setAdjustViewBounds(true);
            starsButton.setAdjustViewBounds(true);
            likeButton.setAdjustViewBounds(true);
            shareButton.setAdjustViewBounds(true);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 5 / 100);
        } else {
            // Below density 1.0, no view is resized and everything keeps its XML layout.
            return;
        }

        // Shared tail for the buckets that did not return. It applies the 5% height params built
        // in the branch to the stars image and adds 2% top and bottom margins, which is 21 px each
        // for a 1080 px width.
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.topMargin = screenWidth * 2 / 100;
        layoutParams.bottomMargin = screenWidth * 2 / 100;
        starsButton.setLayoutParams(layoutParams);
        starsButton.setAdjustViewBounds(true);
    }

    /**
     * Plays the in animation. Its end callback does nothing, so the chain that animateOut started
     * stops here.
     */
    private void animateIn(final View view) {
        final Animation crossFadeIn = AnimationUtils.loadAnimation(this, AppResources.AnimIds.activity_right_in);
        crossFadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        view.startAnimation(crossFadeIn);
    }

    /**
     * Order matters here. The list must be filled before initViews hands it to the adapter.
     * screenWidth must be set before initViews calls adjustImageSizes. setSupportActionBar must
     * run before getSupportActionBar, which would otherwise return null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_eleventh_design_detail);
        dataHelper = new AppRepository(this);
        designs = new ArrayList<>();
        // Only the three exact labels choose a dedicated list; any other value falls through to
        // getOtherApps.
        if (AppHelper.deviceId.equals("Top 10")) {
            designs.addAll(dataHelper.getTopTenApps());
        } else if (AppHelper.deviceId.equals("New Release")) {
            designs.addAll(dataHelper.getNewReleaseApps());
        } else if (AppHelper.deviceId.equals("Trending")) {
            designs.addAll(dataHelper.getTrendingApps());
        } else {
            designs.addAll(dataHelper.getOtherApps());
        }
        // Width of the default display in pixels, read once. It is not refreshed if the window
        // changes size.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        Toolbar myToolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(myToolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(AppResources.ViewIds.txtTitle);
        // The toolbar title shows the same label that chose the list.
        title.setText(AppHelper.deviceId);
        myToolbar.setSubtitle("");
        myToolbar.setTitle("");
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        // The navigation icon acts like the back key.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Views must be found before adjustImageSizes and updateDetails use them, and the adapter must
     * be created after designs is filled.
     */
    private void initViews() {
        recyclerView = findViewById(AppResources.ViewIds.recyclerView_cat);
        mainLayout = findViewById(AppResources.ViewIds.LL_Main);
        installButton = findViewById(AppResources.ViewIds.imgInstall);
        starsButton = findViewById(AppResources.ViewIds.imgStarts);
        shareButton = findViewById(AppResources.ViewIds.imgShare);
        likeButton = findViewById(AppResources.ViewIds.imgLike);
        appIcon = findViewById(AppResources.ViewIds.imgAppIcon);
        mainBgImage = findViewById(AppResources.ViewIds.imgMainBg);
        appNameText = findViewById(AppResources.ViewIds.txtAppName);
        appCatNameText = findViewById(AppResources.ViewIds.txtAppCatName);
        appDescText = findViewById(AppResources.ViewIds.txtAppDesc);
        // A marquee only scrolls while the TextView is selected, so setSelected(true) keeps long
        // descriptions moving.
        appDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDescText.setSelected(true);

        installButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/18.webp"));
        starsButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/s8.webp"));
        shareButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/16.webp"));
        likeButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/17.webp"));
        mainBgImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/14.webp"));

        adjustImageSizes();

        // Horizontal and not reversed, so the first app sits at the left of the strip.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the same designs list object, so both use the same indexes for
        // selectedIndex.
        EleventhDesignDetailActivity.DesignAdapter designAdapter = new EleventhDesignDetailActivity.DesignAdapter(designs, this);
        recyclerView.setAdapter(designAdapter);

        updateDetails();
    }

    /**
     * Refreshes the detail panel from designs.get(selectedIndex) and reattaches the button
     * listeners on each call. The listeners read selectedIndex when clicked, not when attached, so
     * they always act on the app currently shown.
     */
    public void updateDetails() {
        animateOut(mainLayout);
        appNameText.setText(designs.get(selectedIndex).getAppName());
        appDescText.setText(designs.get(selectedIndex).getDescription());
        // Falls back to the default icon when no icon path is set
        if (designs.get(selectedIndex).getIconPath().equals("")) {
            // The image URL is AppHelper.serverUrl followed by the item's relative path, loaded as
            // a bitmap into the large icon.
            Glide.with(this).asBitmap()
                    .load(AppHelper.serverUrl + designs.get(selectedIndex).getDefaultIconPath())
                    .into(appIcon);
        } else {
            Glide.with(this).asBitmap()
                    .load(AppHelper.serverUrl + designs.get(selectedIndex).getIconPath())
                    .into(appIcon);
        }

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts RecordDownloadTask with the selected app's id and package, then opens its
                // store page. The store opens without waiting for the task.
                new AppHelper.RecordDownloadTask(designs.get(selectedIndex).getAppId(),designs.get(selectedIndex).getPackageName(), EleventhDesignDetailActivity.this).execute();
                AppHelper.openMarketApp(EleventhDesignDetailActivity.this, designs.get(selectedIndex).getPackageName());
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.shareApp(EleventhDesignDetailActivity.this, designs.get(selectedIndex).getAppName(), designs.get(selectedIndex).getPackageName());
            }
        });
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the activity is passed, with no data from the selected item.
                AppHelper.rateApp(EleventhDesignDetailActivity.this);
            }
        });
    }

    /**
     * Non-static inner class, so it reads and writes the activity's selectedIndex and calls its
     * updateDetails.
     */
    public class DesignAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList<AppItem> items;

        public class DesignViewHolder extends RecyclerView.ViewHolder {
            ImageView appIcon, selectedMark;

            public DesignViewHolder(View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                selectedMark = itemView.findViewById(AppResources.ViewIds.imgSelected);
            }
        }

        public DesignAdapter(ArrayList<AppItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // The second argument is the view type that RecyclerView passes, despite its name. The
            // adapter has only one type and ignores it.
            return createItemHolder(viewGroup, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
            bindItem((DesignViewHolder) recyclerViewHolder, position);
        }

        /**
         * Loads the row icon, shows the selection mark only on the row whose position equals
         * selectedIndex, and sets the tap handler. An exception is caught and printed, which can
         * leave the row partly bound.
         */
        public void bindItem(DesignViewHolder viewHolder, final int position) {
            try {

                if (items.get(position).getIconPath().equals("")) {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getDefaultIconPath())
                            .into(viewHolder.appIcon);
                } else {
                    Glide.with(context).asBitmap()
                            .load(AppHelper.serverUrl + items.get(position).getIconPath())
                            .into(viewHolder.appIcon);
                }

                // Marks are hidden with GONE rather than INVISIBLE, so a recycled row cannot keep
                // a stale mark or its space.
                if (selectedIndex == position) {
                    viewHolder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedMark.setVisibility(View.GONE);
                }

                viewHolder.appIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at bind time. Because the data set is rebound after
                        // each tap, every row's listener is reset with its current position.
                        selectedIndex = position;
                        updateDetails();
                        // Rebinds the list so the selection mark moves
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public DesignViewHolder createItemHolder(ViewGroup parent, int index) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed only to resolve layout params.
            View rootView = layoutInflater.inflate(AppResources.LayoutIds.d11_detail_adapter, parent, false);
            DesignViewHolder designViewHolder = new DesignViewHolder(rootView);
            return designViewHolder;
        }
    }

}
