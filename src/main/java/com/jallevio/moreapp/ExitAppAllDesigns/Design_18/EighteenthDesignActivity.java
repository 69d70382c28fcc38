/*
 * Builds a store-style screen with one featured app card, a horizontal strip of every app from
 * AppRepository and a horizontal strip of hashtag tags. onCreate loads all apps and measures the
 * screen width, then initViews finds the views, picks the featured app as the first entry of a
 * shuffled list, sizes parts of the card as percentages of screen width for each density bucket,
 * and attaches both adapters and the click listeners. Section taps and tag taps write labels into
 * static AppHelper fields (deviceId, sessionToken) and then start the next activity, with no
 * extras on the Intent. Pressing back either shows an exit dialog or just finishes, depending on
 * AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.model.StringPair;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class EighteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout mainLayout,topChartLayout,top10Layout,newReleaseLayout,hotAppsLayout;
    FrameLayout installLayout,mainCardLayout;
    AppRepository dataHelper;
    ImageView backgroundImage, backImage,appIcon,starsImage,installImage,moreAppImage,appIconBack;
    /**
     * Index 0 of this list is the featured app; the card text, icon and category, and the install
     * click, all read that element.
     */
    ArrayList<AppItem> displayedApps;
    ArrayList<AppItem> popularApps;
    /**
     * Width of the default display in pixels, set in onCreate before initViews, because every
     * percentage-based size here is computed from it.
     */
    int screenWidth;
    RecyclerView categoryRecycler, tagRecycler;
    TextView appNameText, categoryText;
    MaskableFrameLayout maskedLayout;
    /**
     * Set in initViews and shown or hidden in onBackPressed; being static, it is one field shared
     * by every instance of this activity.
     */
    public static RelativeLayout dialogLayout;

    /**
     * Must run after setContentView, and after popularApps and screenWidth are set, because it may
     * fall back to popularApps and sizes views from screenWidth.
     */
    private void initViews() {
        dialogLayout = findViewById(AppResources.ViewIds.RL_Dialog);

        backgroundImage = findViewById(AppResources.ViewIds.ImgMainBack);
        backImage = findViewById(AppResources.ViewIds.ImgBack);

        mainLayout = findViewById(AppResources.ViewIds.LL_Main);
        topChartLayout = findViewById(AppResources.ViewIds.LL_TopChart);
        top10Layout = findViewById(AppResources.ViewIds.LL_Top10);
        newReleaseLayout = findViewById(AppResources.ViewIds.LL_NewRelease);
        hotAppsLayout = findViewById(AppResources.ViewIds.LL_HotApps);
        installLayout = findViewById(AppResources.ViewIds.FL_Install);
        mainCardLayout = findViewById(AppResources.ViewIds.FL_MainCard);

        starsImage = findViewById(AppResources.ViewIds.ImgStarts);
        installImage = findViewById(AppResources.ViewIds.imgInstall);
        moreAppImage = findViewById(AppResources.ViewIds.imgMoreApp);
        appIconBack = findViewById(AppResources.ViewIds.imgAppIconBack);
        appIcon = findViewById(AppResources.ViewIds.imgAppIcon);

        appNameText = findViewById(AppResources.ViewIds.txtAppName);
        categoryText = findViewById(AppResources.ViewIds.txtAppCatName);
        maskedLayout=findViewById(AppResources.ViewIds.masked);

        // A marquee TextView only scrolls while it is selected, so setSelected(true) is what
        // starts the long category name scrolling.
        categoryText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        categoryText.setSelected(true);


        // Both branches make displayedApps refer to an existing list, so the ArrayList created
        // just before each assignment is replaced at once. The shuffle on the next step reorders
        // that shared list in place: either AppHelper.installedApps or popularApps.
        if(AppHelper.installedApps.size()!=0)
        {
            displayedApps=new ArrayList<>();
            displayedApps=AppHelper.installedApps;
        }
        else
        {
            displayedApps=new ArrayList<>();
            displayedApps=popularApps;
        }
        // When popularApps is the list chosen, this shuffle runs before PopularAdapter is built
        // from the same list, so the popular strip shows the shuffled order too.
        Collections.shuffle(displayedApps);


        // If installedApps and popularApps are both empty, get(0) throws IndexOutOfBoundsException
        // and the screen fails to open.
        appNameText.setText(displayedApps.get(0).getAppName());
        // An empty icon path means the app has no custom icon, so the default icon path is loaded
        // instead; both are appended to AppHelper.serverUrl to form the URL.
        if (displayedApps.get(0).getIconPath().equals(""))
        {
            Glide.with(EighteenthDesignActivity.this).asBitmap().load(AppHelper.serverUrl+displayedApps.get(0).getDefaultIconPath()).into(appIcon);
        }
        else
        {
            Glide.with(EighteenthDesignActivity.this).asBitmap().load(AppHelper.serverUrl+displayedApps.get(0).getIconPath()).into(appIcon);
        }
        String categoryString= displayedApps.get(0).getCategoryIds();
        // An empty category string shows the repository's default category name.
        if(categoryString.equals(""))
        {
            categoryText.setText(dataHelper.getDefaultCategoryName());
        }
        else
        {
            // Category ids are comma separated and only the first is shown; for "5,9" the card
            // looks up the name for "5".
            String[] categoryNames =categoryString.split(",");
            categoryText.setText(""+dataHelper.getCategoryName(categoryNames[0]));
        }

        categoryRecycler = findViewById(AppResources.ViewIds.recyclerView_cat);
        tagRecycler = findViewById(AppResources.ViewIds.recyclerView_cat_Tag);

        // Runs after the views are found and screenWidth is set, since it resizes the card, icon,
        // mask and buttons from that width.
        applyLayoutParams();

        // Each image is decoded from the app's assets through AppHelper.loadAssetBitmap rather
        // than from drawable resources.
        backgroundImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/bg1.webp"));
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/p1/4.webp"));
        installImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/p1/2.webp"));
        moreAppImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/p1/3.webp"));
        appIconBack.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/p1/1.webp"));
        starsImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/8.webp"));




        // Horizontal strip of every app from the repository, in the order left by the shuffle
        // above when that list was the one shuffled.
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        PopularAdapter categoryAdapter = new PopularAdapter(popularApps, this);
        categoryRecycler.setAdapter(categoryAdapter);


        // Tags are copied into a new list, so the adapter holds its own list rather than the one
        // returned by getTags.
        ArrayList<StringPair> tagsArray =new ArrayList<>();
        tagsArray.addAll(dataHelper.getTags());
        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        tagRecycler.setLayoutManager(tagsLayoutManager);
        TagAdapter tagsAdapter = new TagAdapter(tagsArray, this);
        tagRecycler.setAdapter(tagsAdapter);

        // All seven clickable views share this activity's onClick, which tells them apart by view
        // id.
        topChartLayout.setOnClickListener(this);
        top10Layout.setOnClickListener(this);
        newReleaseLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        moreAppImage.setOnClickListener(this);
        installImage.setOnClickListener(this);
    }

    /**
     * Chooses a branch by display density, with all sizes as percentages of screenWidth and
     * integer division truncating. For a width of 1080: top margin and padding 1080*13/100 = 140,
     * icon backing 378 square, mask 432 square with top margin -(21+5) = -26, buttons 324 wide
     * with 21 side margins. Densities below 1.0 match no branch and keep the sizes from the layout
     * file.
     */
    private void applyLayoutParams()
    {
        FrameLayout.LayoutParams mainCardParams,iconLayoutParam,gifParam;
        LinearLayout.LayoutParams layoutParams;
        float x = getResources().getDisplayMetrics().density;
        if (x >= 4.0) {
            {
                //xxxhdpi
                Log.e("D ","xxxhdpi");
                mainCardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mainCardParams.topMargin = screenWidth *13/100;
                mainCardLayout.setLayoutParams(mainCardParams);

                mainLayout.setPadding(0,screenWidth *13/100,0,0);
                iconLayoutParam = new FrameLayout.LayoutParams(screenWidth * 35/100,screenWidth * 35/100);
                iconLayoutParam.gravity = Gravity.CENTER;
                appIconBack.setLayoutParams(iconLayoutParam);
                appIconBack.setAdjustViewBounds(true);

                gifParam = new FrameLayout.LayoutParams(screenWidth *40/100,screenWidth *40/100);
                gifParam.gravity = Gravity.CENTER;
                // The negative top margin pulls the masked frame up so it sits over the icon
                // backing instead of below it.
                gifParam.topMargin = -(screenWidth *2/100+5) ;
                maskedLayout.setLayoutParams(gifParam);

                // One params object is shared by the install and more-apps images, so both get the
                // same width and margins.
                layoutParams = new LinearLayout.LayoutParams(screenWidth *30/100, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = screenWidth *2/100;
                layoutParams.rightMargin = screenWidth *2/100;
                installImage.setLayoutParams(layoutParams);
                moreAppImage.setLayoutParams(layoutParams);
                installImage.setAdjustViewBounds(true);
                moreAppImage.setAdjustViewBounds(true);
            }
        }
        else if ((x >= 3.0) && (x < 4.0)) {
            {
                //xxhdpi
                Log.e("D ","xxhdpi");
                mainCardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mainCardParams.topMargin = screenWidth *13/100;
                mainCardLayout.setLayoutParams(mainCardParams);

                mainLayout.setPadding(0,screenWidth *13/100,0,0);
                iconLayoutParam = new FrameLayout.LayoutParams(screenWidth * 35/100,screenWidth * 35/100);
                iconLayoutParam.gravity = Gravity.CENTER;
                appIconBack.setLayoutParams(iconLayoutParam);
                appIconBack.setAdjustViewBounds(true);

                gifParam = new FrameLayout.LayoutParams(screenWidth *40/100,screenWidth *40/100);
                gifParam.gravity = Gravity.CENTER;
                gifParam.topMargin = -(screenWidth *2/100+5) ;
                maskedLayout.setLayoutParams(gifParam);

                layoutParams = new LinearLayout.LayoutParams(screenWidth *30/100, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = screenWidth *2/100;
                layoutParams.rightMargin = screenWidth *2/100;
                installImage.setLayoutParams(layoutParams);
                moreAppImage.setLayoutParams(layoutParams);
                installImage.setAdjustViewBounds(true);
                moreAppImage.setAdjustViewBounds(true);
            }
        }
        else if ((x >= 2.0) && (x < 3.0)) {
            {
                //xhdpi
                Log.e("D ","xhdpi");
                mainCardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mainCardParams.topMargin = screenWidth *13/100;
                mainCardLayout.setLayoutParams(mainCardParams);

                mainLayout.setPadding(0,screenWidth *13/100,0,0);
                iconLayoutParam = new FrameLayout.LayoutParams(screenWidth * 35/100,screenWidth * 35/100);
                iconLayoutParam.gravity = Gravity.CENTER;
                appIconBack.setLayoutParams(iconLayoutParam);
                appIconBack.setAdjustViewBounds(true);

                gifParam = new FrameLayout.LayoutParams(screenWidth *40/100,screenWidth *40/100);
                gifParam.gravity = Gravity.CENTER;
                gifParam.topMargin = -(screenWidth *2/100+5) ;
                maskedLayout.setLayoutParams(gifParam);
            }
        }
        else if ((x >= 1.5) && (x < 2.0)) {
            {
                //hdpi
                Log.e("D ","hdpi");
                mainCardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mainCardParams.topMargin = screenWidth *13/100;
                mainCardLayout.setLayoutParams(mainCardParams);

                mainLayout.setPadding(0,screenWidth *13/100,0,0);
                iconLayoutParam = new FrameLayout.LayoutParams(screenWidth * 35/100,screenWidth * 35/100);
                iconLayoutParam.gravity = Gravity.CENTER;
                appIconBack.setLayoutParams(iconLayoutParam);
                appIconBack.setAdjustViewBounds(true);

                gifParam = new FrameLayout.LayoutParams(screenWidth *40/100,screenWidth *40/100);
                gifParam.gravity = Gravity.CENTER;
                gifParam.topMargin = -(screenWidth *2/100+5) ;
                maskedLayout.setLayoutParams(gifParam);
            }
        }
        else if ((x >= 1.0) && (x < 1.5)) {
            {
                //mdpi
                Log.e("D ","mdpi");
                mainCardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mainCardParams.topMargin = screenWidth *13/100;
                mainCardLayout.setLayoutParams(mainCardParams);

                mainLayout.setPadding(0,screenWidth *13/100,0,0);
                iconLayoutParam = new FrameLayout.LayoutParams(screenWidth * 35/100,screenWidth * 35/100);
                iconLayoutParam.gravity = Gravity.CENTER;
                appIconBack.setLayoutParams(iconLayoutParam);
                appIconBack.setAdjustViewBounds(true);

                gifParam = new FrameLayout.LayoutParams(screenWidth *40/100,screenWidth *40/100);
                gifParam.gravity = Gravity.CENTER;
                gifParam.topMargin = -(screenWidth *2/100+5) ;
                maskedLayout.setLayoutParams(gifParam);

                layoutParams = new LinearLayout.LayoutParams(screenWidth *30/100, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = screenWidth *2/100;
                layoutParams.rightMargin = screenWidth *2/100;
                installImage.setLayoutParams(layoutParams);
                moreAppImage.setLayoutParams(layoutParams);
                installImage.setAdjustViewBounds(true);
                moreAppImage.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * Binds each StringPair tag as a "#value" chip; a tap stores the pair's key and value in
     * AppHelper and opens TagDetailActivity.
     */
    public class TagAdapter extends RecyclerView.Adapter {
        ArrayList<StringPair> tags;
        Context context;
        int screenWidth;
        /**
         * Seven chip backgrounds, handed out in turn as view holders are created.
         */
        int[] tagBackgrounds = new int[]{
                AppResources.DrawableRes.d18_1_tag,
                AppResources.DrawableRes.d18_2_tag,
                AppResources.DrawableRes.d18_3_tag,
                AppResources.DrawableRes.d18_4_tag,
                AppResources.DrawableRes.d18_5_tag,
                AppResources.DrawableRes.d18_6_tag,
                AppResources.DrawableRes.d18_7_tag};

        public TagAdapter(ArrayList<StringPair> tags, Context context) {
            this.tags = tags;
            this.context = context;
            // Takes its own display width from the activity passed in, so the context must be an
            // Activity or this cast throws ClassCastException.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTagHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTag((TagViewHolder) holder, position);
        }

        public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d18_cat_tag_adapter, parent, false);
            return new TagViewHolder(view);
        }

        /**
         * Adapter-wide counter read and advanced by each TagViewHolder constructor to pick the
         * next background; it counts holders created, not positions bound.
         */
        int tagIndex = 0;

        public void bindTag(final TagViewHolder holder, final int position) {

            // Any exception while binding is only printed, leaving that row partly bound instead
            // of crashing the list.
            try {

                // Only the first chip gets a left margin of 3% of the width (1080*3/100 = 32),
                // which indents the start of the strip.
                if (position == 0) {
                    LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    frameLayoutParams.leftMargin = screenWidth * 3/100;
                    holder.tagFrame.setLayoutParams(frameLayoutParams);
                }

                holder.tagText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.tagText.setSelected(true);
                holder.tagText.setText("#" + tags.get(position).getValue());
                holder.tagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key goes to AppHelper.sessionToken and the value to
                        // AppHelper.deviceId before the activity starts, so they hold the tapped
                        // tag when TagDetailActivity is created.
                        AppHelper.sessionToken = tags.get(position).getKey();
                        AppHelper.deviceId = tags.get(position).getValue();
                        Intent intent = new Intent(context, TagDetailActivity.class);
                        startActivity(intent);
                        // Slide transition: the new screen enters from the right and this one
                        // leaves to the left; the same pair is used for every screen opened here.
                        overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView tagImage;
            TextView tagText;
            FrameLayout tagFrame;

            public TagViewHolder(View itemView) {
                super(itemView);
                tagImage = itemView.findViewById(AppResources.ViewIds.imgTag);
                tagText = itemView.findViewById(AppResources.ViewIds.txtInstall);
                tagFrame = itemView.findViewById(AppResources.ViewIds.Fl_Main);

                // cycle through the tag backgrounds, starting over after the last one
                if (tagIndex != tagBackgrounds.length) {
                    tagText.setBackgroundResource(tagBackgrounds[tagIndex]);
                } else {
                    // With seven backgrounds, the eighth holder finds tagIndex at 7, resets it to
                    // 0 and reuses the first background. Since the colour is set once per holder,
                    // a recycled holder keeps its colour whatever tag it shows next.
                    tagIndex = 0;
                    tagText.setBackgroundResource(tagBackgrounds[tagIndex]);
                }
                // setPadding takes raw pixels, so the 40-pixel side padding looks narrower on
                // denser screens.
                tagText.setPadding(40, 0, 40, 0);

                tagIndex++;
            }
        }

    }

    /**
     * Binds every app into a 40%-wide card with icon, name, category and an install image; tapping
     * a card records a download for that app and opens its market page.
     */
    public class PopularAdapter extends RecyclerView.Adapter {
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public PopularAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAppHolder(parent, viewType);
        }

        /**
         * Clears any running animation on the item view before the holder is reused for another
         * position.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            releaseHolder((PopularViewHolder) holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindApp((PopularViewHolder) holder, position);
        }

        public void releaseHolder(PopularViewHolder holder) {
            super.onViewRecycled(holder);
            holder.itemView.clearAnimation();
        }

        public PopularViewHolder createAppHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d18_popular_adapter, parent, false);
            return new PopularViewHolder(view);
        }

        /**
         * Sets the install image height from screen width by density: 10% on xxhdpi and above (108
         * for 1080), 12% on hdpi and mdpi (720*12/100 = 86), width wrapping the content.
         */
        private void setImageSize(ImageView view) {

            float x = getResources().getDisplayMetrics().density;

            if (x >= 4.0) {
                {
                    Log.e("D ","xxxhdpi");
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth*45/100);

                    FrameLayout.LayoutParams imageParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  screenWidth*10/100);
                    view.setLayoutParams(imageParams1);
                }
            }
            else if ((x >= 3.0) && (x< 4.0)) {
                {
                    Log.e("D ","xxhdpi");
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  screenWidth*45/100);

                    FrameLayout.LayoutParams imageParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  screenWidth*10/100);
                    view.setLayoutParams(imageParams1);
                }
            }
            else if ((x >= 2.0) && (x< 3.0)) {
                {
                    // xhdpi keeps the size given by the layout
                    Log.e("D ","xhdpi");
                    // This early return skips setAdjustViewBounds as well, just like densities
                    // below 1.0.
                    return;
                }
            }
            else if ((x >= 1.5) && (x< 2.0)) {
                {
                    Log.e("D ","hdpi");
                    FrameLayout.LayoutParams  imageParams = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, screenWidth*45/100);

                    FrameLayout.LayoutParams imageParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  screenWidth*12/100);
                    view.setLayoutParams(imageParams1);
                }
            }
            else if ((x >= 1.0) && (x< 1.5)) {
                {
                    Log.e("D ","mdpi");
                    FrameLayout.LayoutParams  imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth*45/100);

                    FrameLayout.LayoutParams imageParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  screenWidth*12/100);
                    view.setLayoutParams(imageParams1);
                }
            }
            else {
                return;
            }

            // Reached only by the four branches that set a height, letting the image keep its
            // aspect ratio inside that height.
            view.setAdjustViewBounds(true);
        }


        public void bindApp(final PopularViewHolder holder, final int position) {
            try {

                // The first card's width is set again at bind time to the same 40% used when each
                // holder is created.
                if (position == 0) {
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidth * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    holder.itemLayout.setLayoutParams(frameLayoutParams);
                }

                holder.categoryText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.categoryText.setSelected(true);
                // The install image is decoded from assets on every bind, not once per holder.
                holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context,"d18/p1/2.webp"));
                if (apps.get(position).getIconPath().equals(""))
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getDefaultIconPath()).into(holder.iconImage);
                else
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getIconPath()).into(holder.iconImage);

                holder.nameText.setText(apps.get(position).getAppName());
                // Cards show the item's own category name, while the featured card looks a name up
                // from its first category id.
                holder.categoryText.setText(apps.get(position).getCategoryName());
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The download is recorded through an AppHelper.RecordDownloadTask before
                        // the market page for the package is opened.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class PopularViewHolder extends RecyclerView.ViewHolder {
            ImageView iconImage,installImage;
            TextView nameText, categoryText;
            LinearLayout itemLayout;

            public PopularViewHolder(View itemView) {
                super(itemView);
                installImage=itemView.findViewById(AppResources.ViewIds.imgInstall);
                iconImage = itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = itemView.findViewById(AppResources.ViewIds.txtAppName);
                categoryText = itemView.findViewById(AppResources.ViewIds.txtAppCatName);
                itemLayout = itemView.findViewById(AppResources.ViewIds.LL_Main);
                // Each card is 40% of the screen wide, e.g. 1080*40/100 = 432, so about two and a
                // half cards fit across the strip.
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidth * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
                itemLayout.setLayoutParams(frameLayoutParams);
                // Relies on the adapter's screenWidth, which the adapter constructor has already
                // set before any holder is created.
                setImageSize(installImage);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_design_eighteenth);

        // popularApps is filled before initViews, which may fall back to it for the featured app
        // and builds the popular strip from it.
        popularApps = new ArrayList<>();
        dataHelper = new AppRepository(this);
        popularApps.addAll(dataHelper.getAllApps());

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar =findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar must come first, otherwise getSupportActionBar returns no action bar
        // for this toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitle("");
        toolbar.setSubtitle("");

        initViews();
    }

    /**
     * Required by the interface chain and left empty, so changes in pointer capture have no effect
     * here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * When AppHelper.authSecret equals "ExitApp", back opens the exit dialog over a visible
     * overlay; any other value just finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if(AppHelper.authSecret.equals("ExitApp"))
        {
            dialogLayout.setVisibility(View.VISIBLE);
            EighteenthDesignDialog cdd = new EighteenthDesignDialog(EighteenthDesignActivity.this);
            // A touch outside the dialog does not close it, so one of its two buttons has to be
            // used.
            cdd.setCanceledOnTouchOutside(false);
            cdd.setAnimate(true);
            cdd.setYesListener(new EighteenthDesignDialog.YesClickListener() {
                @Override
                public void onClick3(EighteenthDesignDialog etRatingDialog) {
                    etRatingDialog.dismiss();

                    // finishAffinity closes this task's activities and System.exit(0) then ends
                    // the whole process, so nothing after this runs.
                    finishAffinity();
                    System.exit(0);

                }
            });
            cdd.setNoListener(new EighteenthDesignDialog.NoClickListener() {
                @Override
                public void onClick2(EighteenthDesignDialog etRatingDialog) {

                    // The overlay is hidden before the dialog is dismissed, and this activity is
                    // then closed.
                    dialogLayout.setVisibility(View.GONE);
                    etRatingDialog.dismiss();
                    finish();
                }
            });
            cdd.show();
        }
        else
        {
            finish();
        }

    }
    @Override
    public void onClick(View view) {
        // Each section stores a label in AppHelper.deviceId before launching its screen. Top
        // Chart, New Release, All Apps and More Apps open the list screen; Top 10 and Hot Apps open
        // the grid screen.
        if(view.getId() == AppResources.ViewIds.LL_TopChart)
        {
            AppHelper.deviceId ="Top Chart";
            Intent intent = new Intent(this, EighteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if(view.getId() == AppResources.ViewIds.LL_Top10)
        {
            AppHelper.deviceId ="Top 10";
            Intent intent = new Intent(this, EighteenthDesignDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if(view.getId() == AppResources.ViewIds.LL_NewRelease)
        {
            AppHelper.deviceId ="New Release";
            Intent intent = new Intent(this, EighteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if(view.getId() == AppResources.ViewIds.LL_HotApps)
        {
            AppHelper.deviceId ="Hot Apps";
            Intent intent = new Intent(this, EighteenthDesignDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if(view.getId() == AppResources.ViewIds.ImgBack)
        {
            AppHelper.deviceId ="All Apps";
            Intent intent = new Intent(this, EighteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if(view.getId() == AppResources.ViewIds.imgMoreApp)
        {
            AppHelper.deviceId ="More Apps";
            Intent intent = new Intent(this, EighteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if(view.getId() == AppResources.ViewIds.imgInstall)
        {
            // Uses displayedApps.get(0), the same app shown on the featured card, to record the
            // download and open its market page.
            new AppHelper.RecordDownloadTask(displayedApps.get(0).getAppId(),displayedApps.get(0).getPackageName(),EighteenthDesignActivity.this ).execute();
            AppHelper.openMarketApp(this,displayedApps.get(0).getPackageName());
        }
    }
}
