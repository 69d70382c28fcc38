/*
 * Builds a screen that promotes other apps. onCreate loads the app catalogue and tags through
 * AppRepository, then initViews fills a featured banner with a randomly chosen app, a horizontal
 * row of tag chips and two horizontal icon rows, each row backed by its own inner adapter. Icons
 * are read from asset folders and paired by position with a shuffled app list. Tapping the banner
 * or an icon records a download through RecordDownloadTask and opens that app's store page.
 * Tapping a tag hands the tag to the tag detail screen through AppHelper's static fields, and the
 * back key either shows an exit dialog or finishes, depending on AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.model.StringPair;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SeventhDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Catalogue loaded in onCreate; it must be filled before initViews runs, because both icon
     * rows and the banner fallback read it.
     */
    ArrayList<AppItem> allApps;
    /**
     * Element 0 is the banner app: its name and description are shown in initViews, and the LL_ad
     * click opens the same element, so the text and the tap target always match.
     */
    ArrayList<AppItem> shuffledApps;
    LinearLayout llAd;
    AppRepository dataLoader;
    TextView txtShortDesc, txtAppName;
    RecyclerView recyclerCatTag, recyclerCatTagTwo, recyclerSpecial;
    ImageView imgBack, imgAd, imgAdGif, imgLine;
    /**
     * Static, so it holds the overlay of the most recently initialised instance; it is shown when
     * the exit dialog opens and hidden again by the dialog's No action.
     */
    public static RelativeLayout dialogLayout;


    /**
     * Requires onCreate to have set the content view, dataLoader and allApps first. View lookups
     * come before adjustLogoSize and the image loading, because both use imgAd and the other
     * fields found here.
     */
    private void initViews() {
        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);
        recyclerCatTag = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_catTag);
        recyclerCatTagTwo = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat_Tag);
        recyclerSpecial = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_Special);
        imgBack = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        imgAd = (ImageView) findViewById(AppResources.ViewIds.imgAd);
        imgAdGif = (ImageView) findViewById(AppResources.ViewIds.imgAdGIF);
        imgLine = (ImageView) findViewById(AppResources.ViewIds.imgLine);
        llAd = (LinearLayout) findViewById(AppResources.ViewIds.LL_ad);
        txtAppName = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        txtShortDesc = (TextView) findViewById(AppResources.ViewIds.txtShortDesc);
        // A marquee only scrolls while the TextView is selected, so setSelected(true) is what
        // starts the scrolling.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);
        adjustLogoSize();

        //Image Resource
        imgBack.setImageBitmap(AppHelper.loadAssetBitmap(this, "d7/bg.webp"));
        imgAd.setImageBitmap(AppHelper.loadAssetBitmap(this, "d7/1.webp"));
        imgLine.setImageBitmap(AppHelper.loadAssetBitmap(this, "d7/2.webp"));
        Glide.with(this)
                .asGif()
                .load(AppResources.DrawableRes.d7_gif_4)
                .into(imgAdGif);
        // Loads the rotation animation and runs it on the banner logo as soon as the screen is
        // built.
        Animation myAnim = AnimationUtils.loadAnimation(this, AppResources.AnimIds.d7_rotaion);
        imgAd.startAnimation(myAnim);

        // The repository's tags are copied into a new list that the tag adapter keeps.
        ArrayList<StringPair> tags = new ArrayList<>();
        tags.addAll(dataLoader.getAllTags());

        // Installed apps take precedence when that shared list has any entries; otherwise the
        // whole catalogue is used as the pool for the banner.
        if (AppHelper.installedApps.size() != 0) {
            shuffledApps = new ArrayList<>();
            // This is a copy, not a reference: the ArrayList built on the line above is dropped,
            // and the shuffle below leaves the shared list in its order.
            shuffledApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            // Fallback pool: a copy of allApps, so shuffling it does not reorder the catalogue.
            shuffledApps = new ArrayList<>();
            shuffledApps = new ArrayList<>(allApps);
        }

        // Shuffling and then taking index 0 picks a random app. If both the installed list and the
        // catalogue are empty, get(0) throws IndexOutOfBoundsException and the screen does not
        // finish building.
        Collections.shuffle(shuffledApps);
        txtAppName.setText(shuffledApps.get(0).getName());
        txtShortDesc.setText(shuffledApps.get(0).getShortDesc());

        // The tag row scrolls horizontally, left to right (reverseLayout false).
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerCatTag.setLayoutManager(mLayoutManager);
        TagAdapter adapter = new TagAdapter(tags, this);
        recyclerCatTag.setAdapter(adapter);
        recyclerCatTag.setHasFixedSize(true);

        //Icon Row
        setupIconRow();
        //More Icon Row
        setupMoreIconRow();


        // Only llAd is registered with this listener here, so the LL_ad branch of onClick is the
        // one this method wires up.
        llAd.setOnClickListener(this);
    }

    /**
     * The file names under d7/icons are shuffled, so the order of the icons changes on each visit.
     */
    private void setupIconRow() {
        ArrayList<String> themeNames = new ArrayList<>();
        themeNames.addAll(AppHelper.listAssetFiles(this, "d7/icons"));
        Collections.shuffle(themeNames);

        ArrayList<AppItem> themeTitles = new ArrayList<>();

        // Example: 12 icon files and 8 apps take the first branch and pass both lists to
        // repeatAppsForNames. With 5 icons and 8 apps, allApps is used as is, and the adapter
        // shows only 5 items because its count comes from themeNames.
        if (themeNames.size() > allApps.size()) {
            themeTitles = AppHelper.repeatAppsForNames(themeNames, allApps);
        } else {
            // This is the same list object as allApps, not a copy, so the shuffle below reorders
            // allApps itself, and setupMoreIconRow starts from that order.
            themeTitles = allApps;
        }

        // The apps are shuffled separately from the icon names, so which app goes with which icon
        // is random.
        Collections.shuffle(themeTitles);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerCatTagTwo.setLayoutManager(mLayoutManager1);
        ThemeAdapter themeAdapter = new ThemeAdapter(themeNames, themeTitles, this);
        recyclerCatTagTwo.setAdapter(themeAdapter);
        recyclerCatTagTwo.setHasFixedSize(true);
    }

    /**
     * Works like setupIconRow but reads d7/icons_m and leaves the names in listing order; only the
     * apps are shuffled.
     */
    private void setupMoreIconRow() {
        ArrayList<String> names = new ArrayList<>();
        names.addAll(AppHelper.listAssetFiles(this, "d7/icons_m"));

        ArrayList<AppItem> titles = new ArrayList<>();

        if (names.size() > allApps.size()) {
            titles = AppHelper.repeatAppsForNames(names, allApps);
        } else {
            // Again a reference to allApps, so the shuffle below reorders the catalogue a second
            // time.
            titles = allApps;
        }

        Collections.shuffle(titles);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerSpecial.setLayoutManager(mLayoutManager2);
        PopularAdapter popularAdapter = new PopularAdapter(names, titles, this);
        recyclerSpecial.setAdapter(popularAdapter);
        recyclerSpecial.setHasFixedSize(true);
    }

    /**
     * Sizes the banner logo from the screen width in pixels, one density range at a time.
     * Densities of 1.5 up to 3.0 and below 1.0 return early and keep the size from the XML layout.
     */
    private void adjustLogoSize() {
        double d = SeventhDesignActivity.this.getResources().getDisplayMetrics().density;

        int deviceWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp_ad = null;

        // Example: width 1080 at density 3.0 gives 1080*20/100 = 216 px square and a top margin of
        // -(3240/100) = -32 px, which pulls the logo upward.
        if (d >= 4.0) {
            lp_ad = new LinearLayout.LayoutParams((deviceWidth * 20) / 100, (deviceWidth * 20) / 100);
            lp_ad.topMargin = -((deviceWidth * 3) / 100);

        } else if (d >= 3.0 && d < 4.0) {
            lp_ad = new LinearLayout.LayoutParams((deviceWidth * 20) / 100, (deviceWidth * 20) / 100);
            lp_ad.topMargin = -((deviceWidth * 3) / 100);

        } else if (d >= 2.0) {
            // Because higher densities are handled above, this branch catches densities from 2.0
            // up to 3.0.
            return;
        } else if (d >= 1.5 && d < 2.0) {
            return;
        } else if (d >= 1.0 && d < 1.5) {
            // Example for this range: width 320 gives a 64 px square and a top margin of
            // -(640/100) = -6 px.
            Log.e("D ", "mdpi");
            lp_ad = new LinearLayout.LayoutParams((deviceWidth * 20) / 100, (deviceWidth * 20) / 100);
            lp_ad.topMargin = -((deviceWidth * 2) / 100);
        } else {
            return;
        }

        // Reached only when one of the branches built lp_ad, so lp_ad is not null here.
        lp_ad.gravity = Gravity.CENTER;

        imgAd.setLayoutParams(lp_ad);
        imgAd.setAdjustViewBounds(true);
    }

    /**
     * The dialog appears only when AppHelper.authSecret equals "ExitApp"; in every other case back
     * simply closes this activity.
     */
    @Override
    public void onBackPressed() {
        if(AppHelper.authSecret.equals("ExitApp")){
            // The overlay is shown before the dialog and stays visible until the No action hides
            // it.
            dialogLayout.setVisibility(View.VISIBLE);
            final ExitAdDialog exit = new ExitAdDialog(this);
            // Touches outside the dialog do not dismiss it.
            exit.setCanceledOnTouchOutside(false);
            exit.setAnimate(true);
            exit.setYesListener(new ExitAdDialog.YesClickListener() {
                @Override
                public void onClick9(ExitAdDialog exitAdDialog) {
                    exitAdDialog.dismiss();
                    // finishAffinity closes this activity and those below it in the same task, and
                    // System.exit(0) then ends the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            exit.setNoListener(new ExitAdDialog.NoClickListener() {
                @Override
                public void onClick8(ExitAdDialog exitAdDialog) {
                    // No hides the overlay, dismisses the dialog and finishes only this activity.
                    dialogLayout.setVisibility(View.GONE);
                    exitAdDialog.dismiss();
                    finish();
                }
            });
            exit.show();

        }else {
            finish();
        }

    }

    /**
     * The two checks are independent ifs, and the LL_ad branch returns after opening the store.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == AppResources.ViewIds.txtGetMore) {
            startActivity(new Intent(this, SixthDetailActivity.class));
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }

        if (view.getId() == AppResources.ViewIds.LL_ad) {
            // Records the download and opens the store for shuffledApps element 0, the same app
            // whose name and description the banner shows.
            new AppHelper.RecordDownloadTask(shuffledApps.get(0).getAppId(), shuffledApps.get(0).getPackageName(), this).execute();
            AppHelper.openMarketApp(this, shuffledApps.get(0).getPackageName());
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(AppResources.LayoutIds.activity_seventh_design);
        allApps = new ArrayList<>();
        dataLoader = new AppRepository(this);
        // dataLoader and allApps are both filled here, before initViews reads them.
        allApps.addAll(dataLoader.getAllApps());
        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar. The title is
        // hidden, and the toolbar's title and subtitle are cleared as well.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        initViews();
    }

    /**
     * Shows each tag as a chip with the text "#value". The screen width in pixels is read once,
     * when the adapter is built.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

        ArrayList<StringPair> tags;
        Context context;
        int deviceWidth;

        public TagAdapter(ArrayList<StringPair> tags, Context context) {
            this.tags = tags;
            this.context = context;
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            deviceWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(TagViewHolder tagViewHolder, int i) {
            bindItem(tagViewHolder, i);
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        /**
         * Applies the chip background and horizontal padding in raw pixels for each density range.
         * Example: density 2.0 gives 40 px on each side. Densities below 1.0 match no branch and
         * keep the layout's own background and padding.
         */
        private void styleTag(TextView txtTag) {
            double d = SeventhDesignActivity.this.getResources().getDisplayMetrics().density;

            if (d >= 4.0) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d7_tag_container);
                txtTag.setPadding(50, 0, 50, 0);
            } else if (d >= 3.0 && d < 4.0) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d7_tag_container);
                txtTag.setPadding(50, 0, 50, 0);
            } else if (d >= 2.0) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d7_tag_container);
                txtTag.setPadding(40, 0, 40, 0);
            } else if (d >= 1.5 && d < 2.0) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d7_tag_container);
                txtTag.setPadding(35, 0, 35, 0);
            } else if (d >= 1.0 && d < 1.5) {
                Log.e("D ", "mdpi");
                txtTag.setBackgroundResource(AppResources.DrawableRes.d7_tag_container);
                txtTag.setPadding(35, 0, 35, 0);
            }

        }

        /**
         * Any exception while binding is caught and printed, which leaves that row partly bound
         * instead of crashing the list.
         */
        public void bindItem(final TagViewHolder holder, final int position) {
            try {
                // Only the first chip gets a left margin of 3% of the screen width, for example
                // 1080*3/100 = 32 px, which indents the start of the row.
                if (position == 0) {
                    LinearLayout.LayoutParams m = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    m.leftMargin = (deviceWidth * 3) / 100;
                    holder.flTag.setLayoutParams(m);
                }

               styleTag(holder.txtTag);
                holder.txtTag.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtTag.setSelected(true);
                holder.txtTag.setText("#" + tags.get(position).getValue());
                holder.txtTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Intent carries no extras. The tag's key and value are written to
                        // AppHelper.sessionToken and AppHelper.deviceId just before the tag detail
                        // screen starts.
                        AppHelper.sessionToken = tags.get(position).getKey();
                        AppHelper.deviceId = tags.get(position).getValue();
                        Intent i = new Intent(context, SeventhTagDetailActivity.class);
                        startActivity(i);
                        overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public TagViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d7_cat_tag_adapter, parent, false);
            return new TagViewHolder(view);
        }


        public class TagViewHolder extends RecyclerView.ViewHolder {
            TextView txtTag;
            FrameLayout flTag;

            public TagViewHolder(View itemView) {
                super(itemView);

                // The chip text is found under the id txtInstall and the chip frame under Fl_Main
                // in the tag item layout.
                txtTag = itemView.findViewById(AppResources.ViewIds.txtInstall);
                flTag = itemView.findViewById(AppResources.ViewIds.Fl_Main);

            }
        }
    }

    /**
     * Pairs icon asset names with apps by position. The item count comes from iconNames, so apps
     * must have at least as many entries, which setupIconRow arranges.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

        ArrayList<String> iconNames;
        ArrayList<AppItem> apps;
        Context context;
        int deviceWidth;

        public ThemeAdapter(ArrayList<String> iconNames, ArrayList<AppItem> apps, Context context) {
            this.iconNames = iconNames;
            this.apps = apps;
            this.context = context;
            deviceWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        }

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(ThemeViewHolder themeViewHolder, int i) {
            bindItem(themeViewHolder, i);
        }

        @Override
        public int getItemCount() {
            return iconNames.size();
        }


        /**
         * Runs the base detach handling and then clears any animation on the item view;
         * onViewDetachedFromWindow below delegates here.
         */
        public void releaseItem(ThemeViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        public void bindItem(final ThemeViewHolder holder, final int position) {
            try {
                // The first card is widened to half the screen and indented. Example: width 1080
                // gives a 540 px image with a 32 px left margin and a 540 px content block with a
                // 21 px margin.
                if (position == 0) {
                    FrameLayout.LayoutParams m = new FrameLayout.LayoutParams((deviceWidth * 50) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    m.leftMargin = (deviceWidth * 3) / 100;
                    holder.imgBack.setLayoutParams(m);

                    FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 50) / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                    lp1.gravity = Gravity.CENTER;
                    lp1.leftMargin = (deviceWidth * 2) / 100;
                    holder.llMain.setLayoutParams(lp1);

                }

                holder.imgBack.setAdjustViewBounds(true);
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                // The icon for this position is decoded from assets on each bind; the overlay
                // image below is the same asset for every item.
                holder.imgPopular.setImageBitmap(AppHelper.loadAssetBitmap(context, iconNames.get(position)));
                holder.imgView.setImageBitmap(AppHelper.loadAssetBitmap(context, "d7/8.webp"));
                holder.txtAppName.setText(apps.get(position).getName());
                // Tapping a card records a download and opens the store page for the app at this
                // position.
                holder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public ThemeViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d7_theme_adapter, parent, false);
            return new ThemeViewHolder(view);
        }

        /**
         * Detach is routed through releaseItem, so the item's animation is cleared when it leaves
         * the window.
         */
        @Override
        public void onViewDetachedFromWindow(ThemeViewHolder holder) {
            releaseItem(holder);
        }


        public class ThemeViewHolder extends RecyclerView.ViewHolder {

            ImageView imgBack, imgPopular, imgView;
            TextView txtAppName, txtInstall;
            LinearLayout llMain;

            public ThemeViewHolder(View itemView) {
                super(itemView);

                imgBack = itemView.findViewById(AppResources.ViewIds.imgback);
                imgPopular = itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                imgView = itemView.findViewById(AppResources.ViewIds.ImgView);
                txtAppName = itemView.findViewById(AppResources.ViewIds.txtAppName);
                txtInstall = itemView.findViewById(AppResources.ViewIds.txtInstall);
                llMain = itemView.findViewById(AppResources.ViewIds.LL_Main);

                // Every holder starts at half the screen width with no margins; bindItem adds the
                // extra margins only for position 0.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((deviceWidth * 50) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                imgBack.setLayoutParams(lp);

                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 50) / 100, FrameLayout.LayoutParams.MATCH_PARENT);
                lp1.gravity = Gravity.CENTER;
                llMain.setLayoutParams(lp1);
                imgBack.setAdjustViewBounds(true);

            }
        }
    }

    /**
     * Builds the second icon row. Item count comes from iconPaths, and each position pairs an icon
     * with an app from the list that setupMoreIconRow prepared.
     */
    public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.PopularViewHolder> {

        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;
        int deviceWidth;

        public PopularAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
            deviceWidth = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        }

        @Override
        public PopularViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(PopularViewHolder popularViewHolder, int i) {
            bindItem(popularViewHolder, i);
        }

        @Override
        public int getItemCount() {
            return iconPaths.size();
        }

        /**
         * Every density of 1.0 or more gets the same sizes: the card is 50% of the width with a 2%
         * left margin, and the content is 45% wide and centred. Below 1.0 the method returns
         * before the vertical offsets are applied.
         */
        private void styleItem(FrameLayout cardView, LinearLayout llMain, TextView txtInstall) {
            double d = SeventhDesignActivity.this.getResources().getDisplayMetrics().density;

            if (d >= 4.0) {
                LinearLayout.LayoutParams x = new LinearLayout.LayoutParams((deviceWidth * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                x.leftMargin = (deviceWidth * 2) / 100;
                cardView.setLayoutParams(x);

                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 45) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp1.gravity = Gravity.CENTER;
                llMain.setLayoutParams(lp1);
            } else if (d >= 3.0 && d < 4.0) {
                LinearLayout.LayoutParams x = new LinearLayout.LayoutParams((deviceWidth * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                x.leftMargin = (deviceWidth * 2) / 100;
                cardView.setLayoutParams(x);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 45) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp1.gravity = Gravity.CENTER;
                llMain.setLayoutParams(lp1);
            } else if (d >= 2.0) {
                LinearLayout.LayoutParams x = new LinearLayout.LayoutParams((deviceWidth * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                x.leftMargin = (deviceWidth * 2) / 100;
                cardView.setLayoutParams(x);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 45) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp1.gravity = Gravity.CENTER;
                llMain.setLayoutParams(lp1);
            } else if (d >= 1.5 && d < 2.0) {
                LinearLayout.LayoutParams x = new LinearLayout.LayoutParams((deviceWidth * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                x.leftMargin = (deviceWidth * 2) / 100;
                cardView.setLayoutParams(x);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 45) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp1.gravity = Gravity.CENTER;
                llMain.setLayoutParams(lp1);
            } else if (d >= 1.0 && d < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams x = new LinearLayout.LayoutParams((deviceWidth * 50) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
                x.leftMargin = (deviceWidth * 2) / 100;
                cardView.setLayoutParams(x);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((deviceWidth * 45) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp1.gravity = Gravity.CENTER;
                llMain.setLayoutParams(lp1);
            } else {
                return;
            }

            // Example: width 1080 puts the content at y = 129 px (1080*12/100 truncated) and the
            // install label at y = 270 px, both measured from the parent's top.
            llMain.setY((deviceWidth * 12) / 100);
            txtInstall.setY((deviceWidth * 25) / 100);
        }

        public void releaseItem(PopularViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        /**
         * Like ThemeAdapter.bindItem, except that no view gets a position-0 margin here, because
         * sizing is done once in the holder constructor.
         */
        public void bindItem(final PopularViewHolder holder, final int position) {
            try {
                holder.imgBack.setAdjustViewBounds(true);
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);
                holder.imgBack.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
                holder.imgView.setImageBitmap(AppHelper.loadAssetBitmap(context, "d7/4.webp"));
                holder.txtAppName.setText(apps.get(position).getName());
                holder.txtAppDesc.setText(apps.get(position).getName());
                holder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the download and opens the store for the app at this position,
                        // the same as a tap in the other row.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public PopularViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d7_popullar_adapter, parent, false);
            return new PopularViewHolder(view);
        }

        @Override
        public void onViewDetachedFromWindow(PopularViewHolder holder) {
            releaseItem(holder);
        }


        public class PopularViewHolder extends RecyclerView.ViewHolder {

            ImageView imgBack, imgPopular, imgView;
            TextView txtAppName, txtAppDesc, txtInstall;
            FrameLayout cardView;
            LinearLayout llMain;

            public PopularViewHolder(View itemView) {
                super(itemView);

                imgBack = itemView.findViewById(AppResources.ViewIds.imgback);
                imgPopular = itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                imgView = itemView.findViewById(AppResources.ViewIds.ImgView);
                txtAppName = itemView.findViewById(AppResources.ViewIds.txtAppName);
                txtAppDesc = itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                txtInstall = itemView.findViewById(AppResources.ViewIds.txtInstall);
                llMain = itemView.findViewById(AppResources.ViewIds.LL_Main);
                cardView = itemView.findViewById(AppResources.ViewIds.cardView);
                // The sizing runs once per created holder, not on each bind, so a recycled view
                // keeps the sizes it was given when it was first inflated.
                styleItem(cardView, llMain, txtInstall);

                imgBack.setAdjustViewBounds(true);

            }
        }
    }
}
