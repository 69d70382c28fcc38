package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.fragments.SpecialFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.fragments.TopThemesFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.fragments.TrendingThemesFragment;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.TabViewPager.SmartTabLayout;
import com.jallevio.moreapp.TabViewPager.utils.FragmentPagerItemAdapter;
import com.jallevio.moreapp.TabViewPager.utils.TabPagerItem;
import com.jallevio.moreapp.TabViewPager.utils.TabPagerItems;
import com.jallevio.moreapp.utils.AppHelper;

/**
 * Home screen of design 3, with category tiles, a three-tab pager and a back image that opens the
 * menu list. Each tile click sets AppHelper.categoryTitle before it starts a detail screen,
 * because that screen reads the static field in its onCreate to choose its list.
 */
public class ThirdDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static and reassigned on every setupViews call, so it refers to the overlay of the most
     * recently created instance.
     */
    public static RelativeLayout dialogLayout;
    ImageView backImage, mainBGImage, topChartImage, top10Image, trendingImage, newImage, freeImage;
    LinearLayout topChartLayout, top10Layout, trendingLayout, newLayout, freeLayout;

    int position = 0;

    /**
     * Must run after setContentView. Otherwise every findViewById here returns null and the
     * setImageBitmap calls below throw.
     */
    private void setupViews() {

        backImage = (ImageView) findViewById(R.id.ImgBack);
        mainBGImage = (ImageView) findViewById(R.id.imgMainBg);
        dialogLayout = (RelativeLayout) findViewById(R.id.RL_Dialog);

        topChartLayout = (LinearLayout) findViewById(R.id.LL_TopChart);
        top10Layout = (LinearLayout) findViewById(R.id.LL_Top10);
        trendingLayout = (LinearLayout) findViewById(R.id.LL_Trending);
        newLayout = (LinearLayout) findViewById(R.id.LL_NewRelease);
        freeLayout = (LinearLayout) findViewById(R.id.LL_HotApps);

        topChartImage = (ImageView) findViewById(R.id.imgTopChart);
        top10Image = (ImageView) findViewById(R.id.imgTop10);
        trendingImage = (ImageView) findViewById(R.id.imgTrending);
        newImage = (ImageView) findViewById(R.id.imgNewRelease);
        freeImage = (ImageView) findViewById(R.id.imgHotApps);


        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/9.webp"));
        top10Image.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/10.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/11.webp"));
        newImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/12.webp"));
        freeImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/13.webp"));
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/01.webp"));

        mainBGImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/1.webp"));


        topChartLayout.setOnClickListener(this);
        top10Layout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);
        freeLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);

        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // Inflated with attachToRoot false and then added by hand, so the indicator becomes the
        // last child of tab.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.demo_indicator_trick1, tab, false);
        tab.addView(tabIndicator);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);


        TabPagerItems pages = new TabPagerItems(this);

        pages.add(TabPagerItem.of("SPECIAL", SpecialFragment.class));
        pages.add(TabPagerItem.of("TOP 10 ", TopThemesFragment.class));
        pages.add(TabPagerItem.of("TRENDING", TrendingThemesFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_third);


        setupViews();
    }


    @Override
    public void onBackPressed() {

        {
            // Back opens the confirmation dialog only when the launch source is "ExitApp". From
            // any other source it just finishes this screen.
            if (AppHelper.authSecret.equals("ExitApp")) {
                // The overlay is shown behind the dialog. The No path hides it again; the Yes path
                // leaves it up because the process ends.
                dialogLayout.setVisibility(View.VISIBLE);
                ExitDialog dialog = new ExitDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setAnimated(true);
                dialog.setYesListener(new ExitDialog.YesClickListener() {
                    @Override
                    public void onYesClick(ExitDialog dialog) {
                        dialog.dismiss();
                        // finishAffinity closes every activity in this task, then System.exit(0)
                        // ends the process.
                        finishAffinity();
                        System.exit(0);
                    }
                });
                dialog.setNoListener(new ExitDialog.NoClickListener() {
                    @Override
                    public void onNoClick(ExitDialog dialog) {
                        dialogLayout.setVisibility(View.GONE);
                        dialog.dismiss();
                        // No also finishes this screen, so both answers leave it. Only Yes closes
                        // the rest of the task and the process.
                        finish();
                    }
                });
                dialog.show();

            } else {
                finish();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Top Chart, Trending and Hot Apps open the list screen; Top 10 and New Release open the
        // three-column grid. The detail screens have no branch for "Top Chart" or "Hot Apps", so
        // those two tiles show the full app list.
        if (v.getId() == R.id.LL_TopChart) {
            AppHelper.categoryTitle = "Top Chart";
            Intent in = new Intent(this, ThirdDetailActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.LL_Top10) {
            AppHelper.categoryTitle = "Top 10";
            Intent in = new Intent(this, ThirdDetailGridActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.LL_Trending) {
            AppHelper.categoryTitle = "Trending";
            Intent in = new Intent(this, ThirdDetailActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.LL_NewRelease) {
            AppHelper.categoryTitle = "New Release";
            Intent in = new Intent(this, ThirdDetailGridActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.LL_HotApps) {
            AppHelper.categoryTitle = "Hot Apps";
            Intent in = new Intent(this, ThirdDetailActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.ImgBack) {
            // The back image does not navigate back. It opens the menu list, which always shows
            // all apps and leaves categoryTitle unchanged.
            Intent in = new Intent(this, ThirdMenuDetailActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }
}
