/*
 * Shows a screen of promoted apps: a three-page ViewPager slider at the top, three category
 * headers, and a vertical RecyclerView list, all fed from the same AppItem list that onCreate
 * loads from AppRepository. Image sizes are set in code as percentages of the display width, so
 * onCreate must record screenWidth before initViews runs. Tapping a slider page or a list row
 * starts AppHelper.RecordDownloadTask and then calls AppHelper.openMarketApp for that app's
 * package. Tapping a category header or a menu item stores a label in the static
 * AppHelper.deviceId and starts one of two detail activities. Back shows an ExitConfirmDialog over
 * the RL_Dialog overlay only when AppHelper.authSecret equals "ExitApp".
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

import com.jallevio.moreapp.AppResources.AnimIds;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.MenuIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.model.ImagePair;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself so the three category header layouts share one handler,
 * onClick, which tells them apart by view id.
 */
public class NineteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView categoryRecycler;
    ViewPager viewPager;
    ArrayList<AppItem> apps;
    AppRepository appRepository;
    ImageView topChartImage, trendingImage, hotAppsImage;
    /**
     * Static, so it holds the overlay of the most recently created instance; onBackPressed shows
     * it and the No listener hides it.
     */
    public static RelativeLayout dialogLayout;
    LinearLayout topChartLayout, trendingLayout, hotAppsLayout;
    /**
     * Pixel width of the default display, read once in onCreate; every percentage size in the
     * activity and the slider adapter derives from it, and it stays zero until onCreate sets it.
     */
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_design_nineteenth);
        // Filled before initViews because both adapters store this same list object rather than a
        // copy of it.
        apps = new ArrayList<AppItem>();
        appRepository = new AppRepository(this);
        apps.addAll(appRepository.getApps());
        // Must run before initViews, since applyDensityLayout and applyIconLayout compute sizes
        // from screenWidth.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Installs the toolbar as the action bar, which is where onCreateOptionsMenu puts the
        // menu_scrolling items.
        setSupportActionBar(toolbar);
        initViews();
    }

    private void initViews() {
        //Exit dialog overlay
        dialogLayout = (RelativeLayout) findViewById(ViewIds.RL_Dialog);

        //App slider
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);

        //Category Recycler
        categoryRecycler = (RecyclerView) findViewById(ViewIds.recyclerView_cat);

        //Category Image
        topChartImage = (ImageView) findViewById(ViewIds.imgTopChart);
        hotAppsImage = (ImageView) findViewById(ViewIds.imgHotApps);
        trendingImage = (ImageView) findViewById(ViewIds.imgTrending);

        //Category Recycler
        categoryRecycler = (RecyclerView) findViewById(ViewIds.recyclerView_cat);

        //Category Header Layout
        topChartLayout = (LinearLayout) findViewById(ViewIds.LL_TopChart);
        hotAppsLayout = (LinearLayout) findViewById(ViewIds.LL_HotApps);
        trendingLayout = (LinearLayout) findViewById(ViewIds.LL_Trending);

        //click Listeners
        topChartLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);

        // Runs only after the three category images have been found, because it sets their layout
        // params directly.
        applyDensityLayout();

        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d19/8.webp"));
        hotAppsImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d19/7.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d19/6.webp"));


        // Both the slider and the recycler read apps, which onCreate has already filled at this
        // point.
        setupViewPager();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecycler.setLayoutManager(mLinearLayoutManager);
        // The adapter gets an Activity as its context, which its constructor needs for the cast
        // that reads the display width.
        PopularAdapter popularAdapter = new PopularAdapter(apps, this);
        categoryRecycler.setAdapter(popularAdapter);
    }

    //Apply Screen Density
    private void applyDensityLayout() {
        double screenDensity = (double) ((NineteenthDesignActivity.this).getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = null;
        // Every branch from density 1 upward yields the same square of 25% of screenWidth; a 1080
        // px wide display gives 25 * 1080 / 100 = 270 px per side. Multiplying before dividing
        // keeps integer precision, since 1080 / 100 * 25 would give 250.
        if (screenDensity >= 4) {
            Log.e("D ", "xxxhdpi");
            params = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (screenDensity >= 3 && screenDensity < 4) {
            Log.e("D ", "xxhdpi");
            params = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (screenDensity >= 2) {
            Log.e("D ", "xhdpi");
            params = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (screenDensity >= 1.5 && screenDensity < 2) {
            Log.e("D ", "hdpi");
            params = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else if (screenDensity >= 1 && screenDensity < 1.5) {
            Log.e("D ", "mdpi");
            params = new LinearLayout.LayoutParams(25 * screenWidth / 100, 25 * screenWidth / 100);
        } else {
            // Densities below 1 return here, before params is used, so the images keep their XML
            // layout params.
            return;
        }

        // One params object is shared by all three images, so they get the same size and
        // centering.
        params.gravity = Gravity.CENTER;
        topChartImage.setLayoutParams(params);
        hotAppsImage.setLayoutParams(params);
        trendingImage.setLayoutParams(params);

        topChartImage.setAdjustViewBounds(true);
        hotAppsImage.setAdjustViewBounds(true);
        trendingImage.setAdjustViewBounds(true);
    }

    private void setupViewPager() {
        ThemeSliderAdapter adapter = new ThemeSliderAdapter(this, apps);
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 3, every page stays within the retained range whichever
        // page is current.
        viewPager.setOffscreenPageLimit(3);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Height is 43% of the width: a 1080 px display gives 43 * 1080 / 100 = 46440 / 100,
        // truncated to 464 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 43 * width / 100);
        viewPager.setLayoutParams(params);
        // Horizontal padding of 20% on each side leaves the page area at 60% of the width, 648 px
        // on a 1080 px display; the vertical padding is 3% each, 32 px there.
        viewPager.setPadding(20 * width / 100, 3 * width / 100, 20 * width / 100, 3 * width / 100);
        // Starts on the middle of the three pages.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onBackPressed() {
        // The confirmation is shown only for this exact value; any other value finishes the
        // activity directly in the else branch.
        if (AppHelper.authSecret.equals("ExitApp")) {
            // The overlay is shown before the dialog and is hidden again only by the No listener.
            dialogLayout.setVisibility(View.VISIBLE);
            ExitConfirmDialog dialog = new ExitConfirmDialog(this);
            // Outside touches do not dismiss the dialog, which would otherwise bypass the No
            // listener that hides the overlay.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);
            dialog.setYesClickListener(new ExitConfirmDialog.YesClickListener() {
                @Override
                public void onClick5(ExitConfirmDialog dialog2) {
                    dialog2.dismiss();
                    // finishAffinity closes the activities of this task, then System.exit(0) ends
                    // the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNoClickListener(new ExitConfirmDialog.NoClickListener() {
                @Override
                public void onClick4(ExitConfirmDialog dialog3) {
                    // No still leaves this screen: it hides the overlay, dismisses the dialog, and
                    // finishes the activity.
                    dialogLayout.setVisibility(View.GONE);
                    dialog3.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }

    }

    /**
     * Page count comes from the three ImagePair entries, while text and click targets come from
     * apps at the same position, so apps must hold at least three items.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private ArrayList<AppItem> apps;
        ArrayList<ImagePair> themeImages;

        public ThemeSliderAdapter(Context context, ArrayList<AppItem> appItems) {
            this.context = context;
            this.apps = appItems;
            inflater = LayoutInflater.from(context);
            themeImages=new ArrayList<>();
            // Each ImagePair is a theme image path followed by an install image path; its index in
            // this list is the page position that uses it.
            themeImages.add(new ImagePair("d19/pager/4.webp","d19/pager/3.webp"));
            themeImages.add(new ImagePair("d19/pager/2.webp","d19/pager/1.webp"));
            themeImages.add(new ImagePair("d19/pager/5.webp","d19/pager/1.webp"));
        }

        @Override
        public int getCount() {
            return themeImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so a page matches
            // only its own view.
            return view.equals(object);
        }

        /**
         * Every branch from density 1 upward sets the install image height to 7% of screenWidth
         * with width wrapping content, e.g. 7 * 1080 / 100 = 75 px, plus a 3% top margin, 32 px;
         * below density 1 it returns and keeps the XML params.
         */
        private void applyIconLayout(ImageView imgInstall) {
            double screenDensity = (double) ((NineteenthDesignActivity.this).getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams iconParams = null;
            if (screenDensity >= 4) {
                Log.e("D ", "xxxhdpi");
                iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 7 * screenWidth / 100);
            } else if (screenDensity >= 3 && screenDensity < 4) {
                Log.e("D ", "xxhdpi");
                iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 7 * screenWidth / 100);
            } else if (screenDensity >= 2) {
                Log.e("D ", "xhdpi");
                iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 7 * screenWidth / 100);
            } else if (screenDensity >= 1.5 && screenDensity < 2) {
                Log.e("D ", "hdpi");
                iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 7 * screenWidth / 100);
            } else if (screenDensity >= 1 && screenDensity < 1.5) {
                Log.e("D ", "mdpi");
                iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 7 * screenWidth / 100);
            } else {
                return;
            }
            iconParams.gravity = Gravity.LEFT;
            iconParams.topMargin = 3 * screenWidth / 100;
            imgInstall.setLayoutParams(iconParams);
            imgInstall.setAdjustViewBounds(true);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, final int position) {
            View view = null;
            try {
                // attachToRoot is false here; the view is attached explicitly with addView at the
                // end of the try block.
                view = inflater.inflate(LayoutIds.d19_theme_slider_adapter, viewGroup, false);
                FrameLayout installLayout = (FrameLayout) view.findViewById(ViewIds.LL_Main);
                ImageView popularTheme = (ImageView) view.findViewById(ViewIds.ImgPopularTheme);
                ImageView imgInstall = (ImageView) view.findViewById(ViewIds.imgInstall);
                TextView appName = (TextView) view
                        .findViewById(ViewIds.txtAppName);
                TextView appDesc = (TextView) view
                        .findViewById(ViewIds.txtAppDesc);
                // Marquee scrolling of the description only runs while the TextView is selected,
                // hence setSelected(true).
                appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                appDesc.setSelected(true);
                int appNameColor, appDescColor;
                // Page 0 gets one pair of text colors and every other page gets a second pair.
                if (position == 0) {
                    appNameColor = Color.parseColor("#210189");
                    appDescColor = Color.parseColor("#5930DC");
                } else {
                    appNameColor = Color.parseColor("#fdf511");
                    appDescColor = Color.parseColor("#ffffff");
                }
                appName.setTextColor(appNameColor);
                appDesc.setTextColor(appDescColor);
                applyIconLayout(imgInstall);
                popularTheme.setAdjustViewBounds(true);
                // Images come from themeImages and text from apps, both indexed by the same
                // position.
                popularTheme.setImageBitmap(AppHelper.loadAssetBitmap(context,themeImages.get(position).getThemeImagePath()));
                imgInstall.setImageBitmap(AppHelper.loadAssetBitmap(context,themeImages.get(position).getInstallImagePath()));
                appName.setText(apps.get(position).getAppName());
                appDesc.setText(apps.get(position).getAppDescription());
                // The listener captures the final position, so each page acts on the AppItem at
                // its own index: it starts RecordDownloadTask with that app's id and package name,
                // then opens the market page for the package.
                installLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(),  context).execute(new Boolean[0]);
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });
                // The page has to be in the container before its key is returned, as PagerAdapter
                // requires.
                viewGroup.addView(view, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }

    /**
     * Binds one row per AppItem, sizes row images once in each holder's constructor, and cycles
     * row artwork through three ImagePair entries in bind order.
     */
    public class PopularAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList<AppItem> apps;
        /**
         * Computed separately from the activity field by casting context to Activity, so the
         * adapter must be built with an Activity context or the constructor throws
         * ClassCastException.
         */
        int screenWidth;
        ArrayList<ImagePair> themeImages;
        /**
         * Adapter-wide index of the next themeImages entry, shared by all rows and advanced on
         * every bind.
         */
        int imageIndex=0;

        public PopularAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            themeImages=new ArrayList<>();
            themeImages.add(new ImagePair("d19/rec/12.webp","d19/rec/15.webp"));
            themeImages.add(new ImagePair("d19/rec/13.webp","d19/rec/16.webp"));
            themeImages.add(new ImagePair("d19/rec/14.webp","d19/rec/17.webp"));
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PopularViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Row count follows apps, not themeImages, so once there are more than three rows the
            // artwork pairs are reused.
            return apps.size();
        }

        /**
         * Runs the superclass onViewDetachedFromWindow first, then clears any animation left on the row view.
         */
        public void recycleHolder(PopularViewHolder holder) {
            // Calling super directly is needed: this class overrides onViewDetachedFromWindow to
            // call recycleHolder, so an unqualified call would recurse without end.
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindItem(final PopularViewHolder holder, final int position) {
            try {
                holder.appDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.appDescText.setSelected(true);
                // Artwork is chosen by imageIndex, not position: binds use 0, 1, 2, then the index
                // equals size 3, resets to 0 and continues, so the pair a row shows depends on how
                // many binds came before it, rebinds during scrolling included.
                if(imageIndex!=themeImages.size()){
                    holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context,themeImages.get(imageIndex).getThemeImagePath()));
                    holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context,themeImages.get(imageIndex).getInstallImagePath()));
                    imageIndex++;
                }
                else{
                    imageIndex=0;
                    holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context,themeImages.get(imageIndex).getThemeImagePath()));
                    holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context,themeImages.get(imageIndex).getInstallImagePath()));
                    imageIndex++;
                }
                // The stars image is the same asset for every row.
                holder.starsImage.setImageBitmap(AppHelper.loadAssetBitmap(context,"d19/9.webp"));
                holder.appNameText.setText(apps.get(position).getAppName());
                holder.appDescText.setText(apps.get(position).getAppDescription());
                // As in the slider, the listener captures this row's position and uses apps at
                // that index for the recorded task and the market page.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute(new Boolean[0]);
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any exception during binding, such as a failed cast or a missing view, is only
                // printed, leaving the row partly bound.
                e.printStackTrace();
            }
        }

        /**
         * Called once per holder from the PopularViewHolder constructor, so these sizes are fixed
         * when the holder is created and not recomputed on bind.
         */
        private void applyItemLayout(ImageView starsImage, ImageView installImage) {
            double screenDensity = (double) ((NineteenthDesignActivity.this).getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = null;
            LinearLayout.LayoutParams imgStarParams = null;
            // For densities from 1 upward, except 2 to below 3, the stars image is 5% of
            // screenWidth high with 3% top and 2% bottom margins, and the install image is 12%
            // high; on a 1080 px display that is 54, 32, 21 and 129 px.
            if (screenDensity >= 4) {
                Log.e("D ", "xxxhdpi");
                imgStarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                imgStarParams.topMargin = 3 * screenWidth / 100;
                imgStarParams.bottomMargin = 2 * screenWidth / 100;
                starsImage.setLayoutParams(imgStarParams);
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 12 * screenWidth / 100);

            } else if (screenDensity >= 3 && screenDensity < 4) {
                Log.e("D ", "xxhdpi");
                imgStarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                imgStarParams.topMargin = 3 * screenWidth / 100;
                imgStarParams.bottomMargin = 2 * screenWidth / 100;
                starsImage.setLayoutParams(imgStarParams);
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 12 * screenWidth / 100);
            } else if (screenDensity >= 2) {
                Log.e("D ", "xhdpi");
                // Densities from 2 up to but not including 3 return here, so both images keep the
                // sizes from the d19_popular_adapter layout.
                return;
            } else if (screenDensity >= 1.5 && screenDensity < 2) {
                Log.e("D ", "hdpi");
                imgStarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                imgStarParams.topMargin = 3 * screenWidth / 100;
                imgStarParams.bottomMargin = 2 * screenWidth / 100;
                starsImage.setLayoutParams(imgStarParams);
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 12 * screenWidth / 100);
            } else if (screenDensity >= 1 && screenDensity < 1.5) {
                Log.e("D ", "mdpi");
                imgStarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 5 * screenWidth / 100);
                imgStarParams.topMargin = 3 * screenWidth / 100;
                imgStarParams.bottomMargin = 2 * screenWidth / 100;
                starsImage.setLayoutParams(imgStarParams);
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 12 * screenWidth / 100);
            } else {
                // Densities below 1 also return before params is used.
                return;
            }
            // params is non-null here because every branch that leaves it null has already
            // returned.
            params.gravity = Gravity.CENTER;
            installImage.setLayoutParams(params);
            installImage.setAdjustViewBounds(true);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Every detached row passes through recycleHolder, which casts it to
            // PopularViewHolder; newViewHolder only creates that type.
            recycleHolder((PopularViewHolder) holder);
        }

        public PopularViewHolder newViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches row views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d19_popular_adapter, parent, false);
            return new PopularViewHolder(itemView);
        }

        public class PopularViewHolder extends RecyclerView.ViewHolder {
            ImageView themeImage, croppedImage, starsImage, installImage;
            RelativeLayout mainLayout;
            FrameLayout itemLayout, installLayout;
            TextView appNameText, appDescText;

            public PopularViewHolder(View view) {
                super(view);
                themeImage = (ImageView) view.findViewById(ViewIds.ImgPopularTheme);
                croppedImage = (ImageView) view.findViewById(ViewIds.imgCroppdImage);
                starsImage = (ImageView) view.findViewById(ViewIds.ImgStarts);
                installImage = (ImageView) view.findViewById(ViewIds.imgInstall);
                appNameText = (TextView) view
                        .findViewById(ViewIds.txtAppName);
                appDescText = (TextView) view
                        .findViewById(ViewIds.txtAppDesc);
                mainLayout = (RelativeLayout) view.findViewById(ViewIds.RL_Main);
                installLayout = (FrameLayout) view.findViewById(ViewIds.FL_Install);
                // itemLayout, found by the LL_Main id, is the click target that bindItem wires to
                // the market page.
                itemLayout = (FrameLayout) view.findViewById(ViewIds.LL_Main);
                // Runs in the constructor after starsImage and installImage are found, because
                // applyItemLayout sets their layout params.
                applyItemLayout(starsImage, installImage);

            }
        }


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        if (id == ViewIds.LL_TopChart) {
            // Each branch stores a category label in the static AppHelper.deviceId before
            // launching, and the intent carries no extras. Trending opens the grid detail
            // activity; Top Chart and Hot Apps open the list one.
            AppHelper.deviceId = "Top Chart";
            intent = new Intent(this, NineteenthDesignDetailActivity.class);
        } else if (id == ViewIds.LL_Trending) {
            AppHelper.deviceId = "Trending";
            intent = new Intent(this, NineteenthDesignDetailGridActivity.class);
        } else if (id == ViewIds.LL_HotApps) {
            AppHelper.deviceId = "Hot Apps";
            intent = new Intent(this, NineteenthDesignDetailActivity.class);
        } else {
            // Clicks from any other view return without starting anything.
            return;
        }
        startActivity(intent);
        // Called right after startActivity so the right-in and left-out animations apply to this
        // launch.
        overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuIds.menu_scrolling, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        // Menu items follow the same pattern as the headers, but here Trending opens the list
        // activity, while New Release and Top 10 open the grid one.
        if (id == ViewIds.action_Trending) {
            AppHelper.deviceId = "Trending";
            intent = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
        } else if (id == ViewIds.action_NewRelease) {
            AppHelper.deviceId = "New Release";
            intent = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
        } else if (id == ViewIds.action_HotApp) {
            AppHelper.deviceId = "Hot Apps";
            intent = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
        } else if (id == ViewIds.action_Top10) {
            AppHelper.deviceId = "Top 10";
            intent = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
        }
        // The super result is returned for every item, whether or not a branch above handled it.
        return super.onOptionsItemSelected(item);
    }
}
