/*
 * Builds a screen that shows apps in three ways: a ViewPager slider that moves through five
 * featured apps every 1.5 seconds, a horizontal strip of hashtag tags, and five category tiles
 * plus menu entries that open a detail screen. onCreate loads the app and tag lists from
 * AppRepository, then initViews wires the views and starts the slider timer, and onDestroy cancels
 * that timer. Each navigation passes its input through static fields on AppHelper (deviceId, and
 * also sessionToken for tags), not intent extras, so every launch overwrites what the previous one
 * set. Back either shows an exit dialog or just finishes, depending on AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.model.StringPair;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity registers itself as the click listener for all five category tiles, so onClick
 * below has to tell them apart by view id.
 */
public class EleventhDesignActivity extends AppCompatActivity implements View.OnClickListener {
    AppRepository dataHelper;
    RecyclerView tagRecycler;
    ImageView mainBgImage;
    LinearLayout topChartLayout, top10Layout, trendingLayout, newReleaseLayout, hotAppsLayout;
    /**
     * Static overlay behind the exit dialog; onBackPressed makes it visible and the dialog's No
     * button hides it again.
     */
    public static RelativeLayout dialogLayout;
    ViewPager viewPager;
    /**
     * Apps from the repository that feed the slider; startAutoScroll may replace this list with a
     * padded one before the adapter is built.
     */
    ArrayList<AppItem> themeList;
    /**
     * Index of the next slider page to show; the timer runnable advances it and wraps it back to 0
     * after reaching 5, which matches the adapter's five pages.
     */
    int currentPage = 0;
    /**
     * Set once in onCreate and read by ThemeSliderAdapter when it sizes and places each page's
     * overlay, so it must be set before the first page is instantiated.
     */
    int screenWidth;
    /**
     * Kept as a field so that onDestroy can cancel it; otherwise it would keep posting page
     * changes after the activity is gone.
     */
    private Timer slideTimer;
    ImageView topChartImage, top10Image, trendingImage, newReleaseImage, hotAppsImage;

    /**
     * Requires setContentView and the dataHelper and themeList setup in onCreate to have run
     * first, because it looks up views and reads both data sources.
     */
    private void initViews() {

        dialogLayout = findViewById(R.id.RL_Dialog);
        tagRecycler = findViewById(R.id.recyclerView_Tag);
        viewPager = findViewById(R.id.viewpager);
        topChartLayout = findViewById(R.id.LL_TopChart);
        top10Layout = findViewById(R.id.LL_Top10);
        trendingLayout = findViewById(R.id.LL_Trending);
        newReleaseLayout = findViewById(R.id.LL_NewRelease);
        hotAppsLayout = findViewById(R.id.LL_HotApps);

        mainBgImage = findViewById(R.id.imgMainBg);

        topChartImage = findViewById(R.id.imgTopChart);
        top10Image = findViewById(R.id.imgTop10);
        trendingImage = findViewById(R.id.imgTrending);
        newReleaseImage = findViewById(R.id.imgNewRelease);
        hotAppsImage = findViewById(R.id.imgHotApps);

        // Tile and background images come from assets through AppHelper, not from drawable
        // resources.
        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/4.webp"));
        top10Image.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/6.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/7.webp"));
        newReleaseImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/5.webp"));
        hotAppsImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/8.webp"));

        mainBgImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d11/14.webp"));

        // The tags are copied into a new list that the TagAdapter owns, so it does not hold the
        // repository's list directly.
        ArrayList<StringPair> tags = new ArrayList<>();
        tags.addAll(dataHelper.getTags());
        // A horizontal, non-reversed layout manager turns the tag strip into a single scrolling
        // row.
        LinearLayoutManager linearLayoutCategoryManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagRecycler.setLayoutManager(linearLayoutCategoryManager);
        TagAdapter tagAdapter = new TagAdapter(tags, this);
        tagRecycler.setAdapter(tagAdapter);
        // The slider is started before the tile listeners are attached, and it is started only
        // once per onCreate.
        startAutoScroll();

        topChartLayout.setOnClickListener(this);
        top10Layout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
        newReleaseLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);

    }

    /**
     * Sets up the featured-app pager and a repeating timer that moves it forward; it must run on
     * the main thread because the Handler it creates binds to the current thread's looper.
     */
    private void startAutoScroll() {

        // The adapter always reports five pages and calls items.get(position) for positions 0 to
        // 4, so a list with fewer than five apps is replaced by AppHelper.repeatApps(5, themeList)
        // to cover those indexes.
        if (themeList.size() < 5) {
            themeList = AppHelper.repeatApps(5, themeList);
        }

        ThemeSliderAdapter slide_adapter = new ThemeSliderAdapter(this, themeList);
        viewPager.setAdapter(slide_adapter);
        // Keeping three pages on each side alive means most of the five pages stay inflated rather
        // than being rebuilt as the slider cycles.
        viewPager.setOffscreenPageLimit(3);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((screenWidth * 90) / 100));
        viewPager.setCurrentItem(0);

        // The Handler is created here on the UI thread, so runnables posted to it from the Timer's
        // background thread run on the UI thread, where ViewPager may be changed.
        final Handler handler = new Handler();
        final Runnable adRunnable = new Runnable() {
            public void run() {

                try {
                    // Trace: the ticks call setCurrentItem with 0, 1, 2, 3, 4, then currentPage
                    // reaches 5, is reset, and the next tick shows 0 again, so the pages loop in
                    // order.
                    if (currentPage == 5) {
                        currentPage = 0;
                    }
                    // The post-increment shows the current index and then advances it; the first
                    // tick shows page 0, which is already the current item.
                    viewPager.setCurrentItem(currentPage++, true);
                } catch (EmptyStackException ex) {
                    ex.printStackTrace();
                }
            }
        };
        slideTimer = new Timer();
        // The first tick comes 1500 ms after scheduling and then one every 1500 ms; the TimerTask
        // itself only hands work to the handler.
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(adRunnable);
            }
        }, 1500, 1500);
    }

    /**
     * Reads the platform's boolean resource config_showNavigationBar by name; getIdentifier
     * returns 0 when no such resource exists, and in that case the result is false.
     */
    public boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        } else {
            return false;
        }
    }

    /**
     * The pager adapter for the featured slider: page count comes from the five fixed asset
     * images, while each page's name, description and click target come from the item at the same
     * index.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<String> imageNames;
        private ArrayList<AppItem> items;

        public ThemeSliderAdapter(Context context, ArrayList<AppItem> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
            imageNames = new ArrayList<>();
            imageNames.add("d11/9.webp");
            imageNames.add("d11/10.webp");
            imageNames.add("d11/11.webp");
            imageNames.add("d11/12.webp");
            imageNames.add("d11/13.webp");
        }

        @Override
        public int getCount() {
            // The count is fixed at five by imageNames and does not depend on items, which is why
            // the item list is padded to at least five entries before this adapter is built.
            return imageNames.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = null;
            try {
                imageLayout = inflater.inflate(R.layout.d11_theme_slider_adapter, container, false);

                ImageView PopularTheme = (ImageView) imageLayout.findViewById(R.id.ImgPopularTheme);
                ImageView InstallImage = (ImageView) imageLayout.findViewById(R.id.imgInstall);
                ImageView StartsImage = (ImageView) imageLayout.findViewById(R.id.imgStarts);
                TextView AppName = (TextView) imageLayout.findViewById(R.id.txtAppName);
                TextView AppDesc = (TextView) imageLayout.findViewById(R.id.txtAppDesc);
                LinearLayout MainLayout = (LinearLayout) imageLayout.findViewById(R.id.LL_Main);

                // A marquee only scrolls while the TextView is selected, so setSelected(true) is
                // needed for a long description to move.
                AppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                AppDesc.setSelected(true);

                DisplayMetrics metrics = EleventhDesignActivity.this.getResources().getDisplayMetrics();
                double density = metrics.density;

                // Each density bucket sets margins and offsets as percentages of screenWidth; for
                // example, with a width of 1080 at density 3.0 the margins are 1080*9/100 = 97 px,
                // the overlay Y is 810 px and the install button is 129 px tall, all with integer
                // division. A density below 1.0 matches no branch and keeps the inflated layout.
                if (density >= 4.0) {
                    // "xxxhdpi"
                    Log.e("D ", "xxxhdpi");

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = ((screenWidth * 9) / 100);
                    params.rightMargin = ((screenWidth * 9) / 100);
                    MainLayout.setLayoutParams(params);
                    MainLayout.setY((screenWidth * 75) / 100);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 12) / 100);
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.topMargin = (screenWidth * 2) / 100;
                    InstallImage.setLayoutParams(layoutParams);
                    InstallImage.setAdjustViewBounds(true);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 5) / 100);
                    layoutParams1.gravity = Gravity.CENTER;
                    layoutParams1.topMargin = (screenWidth * 3) / 100;
                    layoutParams1.bottomMargin = (screenWidth * 2) / 100;
                    StartsImage.setLayoutParams(layoutParams1);
                    StartsImage.setAdjustViewBounds(true);

                } else if (density >= 3.0 && density < 4.0) {
                    // "xxhdpi"
                    Log.e("D ", "xxhdpi");

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = ((screenWidth * 9) / 100);
                    params.rightMargin = ((screenWidth * 9) / 100);
                    MainLayout.setLayoutParams(params);
                    MainLayout.setY((screenWidth * 75) / 100);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 12) / 100);
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.topMargin = (screenWidth * 2) / 100;
                    InstallImage.setLayoutParams(layoutParams);
                    InstallImage.setAdjustViewBounds(true);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 5) / 100);
                    layoutParams1.gravity = Gravity.LEFT;
                    layoutParams1.topMargin = (screenWidth * 3) / 100;
                    layoutParams1.bottomMargin = (screenWidth * 2) / 100;
                    StartsImage.setLayoutParams(layoutParams1);
                    StartsImage.setAdjustViewBounds(true);

                } else if (density >= 2.0 && density < 3.0) {
                    // "xhdpi"
                    Log.e("D ", "xhdpi");

                    // Only the xhdpi bucket checks for a navigation bar: with one, it uses 11%
                    // margins and a 67% offset (118 and 723 px at width 1080); without one, it
                    // uses 9% margins and a 72% offset. This bucket leaves the install and star
                    // image sizes as inflated.
                    if (EleventhDesignActivity.this.hasNavigationBar(EleventhDesignActivity.this.getResources())) {

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.LEFT;
                        params.leftMargin = ((screenWidth * 11) / 100);
                        params.rightMargin = ((screenWidth * 11) / 100);
                        MainLayout.setLayoutParams(params);
                        MainLayout.setY((screenWidth * 67) / 100);

                    } else {

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.LEFT;
                        params.leftMargin = ((screenWidth * 9) / 100);
                        params.rightMargin = ((screenWidth * 9) / 100);
                        MainLayout.setLayoutParams(params);
                        MainLayout.setY((screenWidth * 72) / 100);

                    }

                    InstallImage.setAdjustViewBounds(true);


                } else if (density >= 1.5 && density < 2.0) {
                    // "hdpi"
                    Log.e("D ", "hdpi");

                    // The hdpi and mdpi buckets use the same numbers: 12% side margins and an
                    // overlay at 62% of the width.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = ((screenWidth * 12) / 100);
                    params.rightMargin = ((screenWidth * 12) / 100);
                    MainLayout.setLayoutParams(params);
                    MainLayout.setY((screenWidth * 62) / 100);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 12) / 100);
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.topMargin = (screenWidth * 2) / 100;
                    InstallImage.setLayoutParams(layoutParams);
                    InstallImage.setAdjustViewBounds(true);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 5) / 100);
                    layoutParams1.gravity = Gravity.LEFT;
                    layoutParams1.topMargin = (screenWidth * 2) / 100;
                    layoutParams1.bottomMargin = (screenWidth * 2) / 100;
                    StartsImage.setLayoutParams(layoutParams1);
                    StartsImage.setAdjustViewBounds(true);

                } else if (density >= 1.0 && density < 1.5) {
                    // "mdpi" & "tvdpi"
                    Log.e("D ", "mdpi");

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = ((screenWidth * 12) / 100);
                    params.rightMargin = ((screenWidth * 12) / 100);
                    MainLayout.setLayoutParams(params);
                    MainLayout.setY((screenWidth * 62) / 100);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 12) / 100);
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.topMargin = (screenWidth * 2) / 100;
                    InstallImage.setLayoutParams(layoutParams);
                    InstallImage.setAdjustViewBounds(true);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 5) / 100);
                    layoutParams1.gravity = Gravity.LEFT;
                    layoutParams1.topMargin = (screenWidth * 2) / 100;
                    layoutParams1.bottomMargin = (screenWidth * 2) / 100;
                    StartsImage.setLayoutParams(layoutParams1);
                    StartsImage.setAdjustViewBounds(true);

                }

                PopularTheme.setAdjustViewBounds(true);

                // The image comes from imageNames and the text from items, both by the same
                // position, so page N pairs the Nth asset image with the Nth app.
                PopularTheme.setImageBitmap(AppHelper.loadAssetBitmap(context, imageNames.get(position)));
                InstallImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d11/3.webp"));
                StartsImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d11/s8.webp"));
                AppName.setText(items.get(position).getName());
                AppDesc.setText(items.get(position).getDescription());

                // position is final and captured, so the listener always acts on the app this page
                // was built for, even after the pager moves on.
                MainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // First the download is recorded for the app's id and package, then the
                        // market page for the same package opens.
                        new AppHelper.RecordDownloadTask(items.get(position).getId(), items.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, items.get(position).getPackageName());
                    }
                });

                // Any exception while building the page is printed and not rethrown, and whatever
                // imageLayout holds at that point is returned.
                container.addView(imageLayout, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works because instantiateItem returned the page view itself as the key object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Key and view are the same object, so an equality check is enough to match them.
            return view.equals(object);
        }

    }

    /**
     * Adapter for the horizontal hashtag strip; it has a single view type and each row opens the
     * tag detail screen.
     */
    public class TagAdapter extends RecyclerView.Adapter {
        ArrayList<StringPair> tags;
        Context context;
        int screenWidth;

        public TagAdapter(ArrayList<StringPair> tags1, Context context) {
            tags = tags1;
            this.context = context;
            // The context is cast to Activity to reach the window manager, so this adapter must be
            // given an Activity, or the cast throws ClassCastException.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TagViewHolder holderTag = createTagHolder(parent, viewType);
            return holderTag;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagViewHolder holderTag = (TagViewHolder) holder;
            bindTag(holderTag, position);
        }

        public void bindTag(TagViewHolder holder, final int position) {
            try {
                // Only the first tag gets a leading margin of 3% of the screen width (32 px at
                // width 1080), which indents the start of the row.
                if (position == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = ((screenWidth * 3) / 100);
                    holder.tagFrame.setLayoutParams(params);
                }
                holder.tagText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.tagText.setSelected(true);
                // The padding values are raw pixels, not dp, so the tag's horizontal padding looks
                // different on screens of different density.
                holder.tagText.setPadding(35, 0, 35, 0);
                holder.tagText.setText("#" + tags.get(position).getName());
                holder.tagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag's id goes into sessionToken and its name into deviceId just
                        // before the launch; the detail screen is started with an empty intent, so
                        // these static fields carry the tag to it.
                        AppHelper.sessionToken = tags.get(position).getId();
                        AppHelper.deviceId = tags.get(position).getName();
                        Intent intent = new Intent(context, EleventhTagDetailActivity.class);
                        // startActivity and overridePendingTransition here are the enclosing
                        // activity's methods, reached from the inner class.
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Inflates d11_cat_tag_adapter without attaching it, because RecyclerView adds the row
         * itself.
         */
        public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d11_cat_tag_adapter, parent, false);
            TagViewHolder tagViewHolder = new TagViewHolder(view);
            return tagViewHolder;
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView tagImage;
            TextView tagText;
            FrameLayout tagFrame;

            public TagViewHolder(View itemView) {
                super(itemView);
                tagImage = (ImageView) itemView.findViewById(R.id.imgTag);
                tagText = (TextView) itemView.findViewById(R.id.txtInstall);
                tagFrame = (FrameLayout) itemView.findViewById(R.id.Fl_Main);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calling equals on authSecret throws NullPointerException if authSecret is null. Only the
        // exact value "ExitApp" leads to the confirmation dialog; any other value closes just this
        // screen.
        if (AppHelper.authSecret.equals("ExitApp")) {
            dialogLayout.setVisibility(View.VISIBLE);
            final ExitAppDialog dialog = new ExitAppDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);
            dialog.setYesClickListener(new ExitAppDialog.YesClickListener() {
                @Override
                public void onYesClick(ExitAppDialog dialog) {
                    dialog.dismiss();
                    // Yes finishes every activity in this task's affinity stack and then ends the
                    // process with System.exit.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNoClickListener(new ExitAppDialog.NoClickListener() {
                @Override
                public void onNoClick(ExitAppDialog dialog) {
                    // No hides the overlay and closes only this screen, the same as the
                    // plain-finish path.
                    dialogLayout.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each tile puts its category label in AppHelper.deviceId, which is the only input the
        // detail screen receives.
        if (id == R.id.LL_TopChart) {
            // Top Chart
            AppHelper.deviceId = "Top Chart";
            // All five branches differ only in the label stored in deviceId; each one opens the
            // same detail activity with the same right-in, left-out slide.
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            // Top 10
            AppHelper.deviceId = "Top 10";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            // Trending
            AppHelper.deviceId = "Trending";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            // New Release
            AppHelper.deviceId = "New Release";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            // Hot Apps
            AppHelper.deviceId = "Hot Apps";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentView(R.layout.activity_design_eleventh);

        themeList = new ArrayList<>();
        dataHelper = new AppRepository(this);
        themeList.addAll(dataHelper.getApps());
        // The data and screenWidth are set before initViews because startAutoScroll reads
        // themeList at once and the slider pages read screenWidth as they are built.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (slideTimer != null) {
            // Cancelling stops further ticks, and clearing the field keeps a later onDestroy from
            // cancelling it twice.
            slideTimer.cancel();
            slideTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Four of the five tile categories are also menu items, and they set the same deviceId
        // labels as onClick; there is no menu entry for Top Chart.
        if (id == R.id.action_Trending) {
            AppHelper.deviceId = "Trending";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_NewRelease) {
            AppHelper.deviceId = "New Release";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_HotApp) {
            AppHelper.deviceId = "Hot Apps";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }else if(id==R.id.action_Top10){
            AppHelper.deviceId = "Top 10";
            Intent intent = new Intent(this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
        // The superclass result is returned even when a branch above handled the item.
        return super.onOptionsItemSelected(item);
    }
}
