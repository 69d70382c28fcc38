package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.adapter.MoreAppsAdapter;
import com.jallevio.moreapp.adapter.RippleAppAdapter;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen with a horizontal app strip, a two-column app grid and five category tiles. Each tile
 * opens FifthDetailActivity.
 */
public class FifthDesignActivity extends AppCompatActivity implements View.OnClickListener{

    RecyclerView appsRecyclerView,moreAppsRecyclerView;
    public static RelativeLayout dialogLayout;
    LinearLayout topChartLayout,top10Layout,trendingLayout,newReleaseLayout,hotAppsLayout;
    ImageView topChartImage,top10Image,trendingImage,newReleaseImage,hotAppsImage;
    ArrayList<AppItem> appList;
    AppRepository repository;

    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_fifth_design);

        appList = new ArrayList<>();
        repository = new AppRepository(this);
        appList.addAll(repository.getAllApps());

        // appList must be filled before initViews. Both list setups read it and compare its size
        // with the asset name count.
        initViews();
    }

    private void initViews(){
        appsRecyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_Apps);
        moreAppsRecyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_MoreApps);
        dialogLayout = (RelativeLayout)findViewById(AppResources.ViewIds.RL_Dialog);
        topChartLayout = (LinearLayout)findViewById(AppResources.ViewIds.LL_TopChart);
        top10Layout = (LinearLayout)findViewById(AppResources.ViewIds.LL_Top10);
        trendingLayout = (LinearLayout)findViewById(AppResources.ViewIds.LL_Trending);
        newReleaseLayout = (LinearLayout)findViewById(AppResources.ViewIds.LL_NewRelease);
        hotAppsLayout = (LinearLayout)findViewById(AppResources.ViewIds.LL_HotApps);

        topChartImage = (ImageView)findViewById(AppResources.ViewIds.imgTopChart);
        top10Image = (ImageView)findViewById(AppResources.ViewIds.imgTop10);
        trendingImage = (ImageView)findViewById(AppResources.ViewIds.imgTrending);
        newReleaseImage = (ImageView)findViewById(AppResources.ViewIds.imgNewRelease);
        hotAppsImage = (ImageView)findViewById(AppResources.ViewIds.imgHotApps);

        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d5/15.webp"));
        top10Image.setImageBitmap(AppHelper.loadAssetBitmap(this,"d5/16.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d5/17.webp"));
        newReleaseImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d5/18.webp"));
        hotAppsImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d5/19.webp"));

        topChartLayout.setOnClickListener(this);
        top10Layout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
        newReleaseLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);

        setupAppsList();
        setupMoreAppsList();
    }

    /**
     * Fills the horizontal strip from the asset names under d5/apps and the repository apps.
     */
    private void setupAppsList(){
        ArrayList<String> appsNames = new ArrayList<>();
        appsNames.addAll(AppHelper.listAssetFiles(this,"d5/apps"));
        ArrayList<AppItem> tempList = new ArrayList<>();
        // When there are more asset names than apps, tempList comes from repeatAppsForNames.
        // Otherwise tempList is appList itself, not a copy. Example: 12 names and 5 apps take the
        // first branch, while 4 names and 5 apps use appList directly.
        if (appsNames.size() > appList.size()){
            tempList = AppHelper.repeatAppsForNames(appsNames,appList);
        }
        else {
            tempList = appList;
        }

        // If tempList is appList, this shuffles appList in place. setupMoreAppsList then starts
        // from the order left here.
        Collections.shuffle(tempList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FifthDesignActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        appsRecyclerView.setLayoutManager(mLayoutManager);

        RippleAppAdapter rippleAppAdapter = new RippleAppAdapter(appsNames,tempList,FifthDesignActivity.this);
        appsRecyclerView.setAdapter(rippleAppAdapter);
        appsRecyclerView.setHasFixedSize(true);
        appsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getScrollX();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Fills the two-column grid from the asset names under d5/more, using the same size rule as
     * setupAppsList.
     */
    private void setupMoreAppsList(){
        ArrayList<String> appsNames = new ArrayList<>();
        appsNames.addAll(AppHelper.listAssetFiles(this,"d5/more"));
        ArrayList<AppItem> tempList = new ArrayList<>();
        if (appsNames.size() > appList.size()){
            tempList = AppHelper.repeatAppsForNames(appsNames,appList);
        }
        else {
            tempList = appList;
        }

        // When tempList is appList, this reorders appList itself again for any later reader.
        Collections.shuffle(tempList);

        GridLayoutManager mLayoutManager = new GridLayoutManager(FifthDesignActivity.this,2);
        moreAppsRecyclerView.setLayoutManager(mLayoutManager);

        MoreAppsAdapter moreApps = new MoreAppsAdapter(appsNames,tempList,FifthDesignActivity.this);
        moreAppsRecyclerView.setAdapter(moreApps);
        moreAppsRecyclerView.setHasFixedSize(true);

    }

    /**
     * Only the "ExitApp" launch mode shows the confirmation; every other mode just finishes.
     * authSecret must not be null here, since equals is called on it.
     */
    @Override
    public void onBackPressed() {
        // When opened as the exit screen, ask before leaving the app
        if (AppHelper.authSecret.equals("ExitApp")) {
            // The overlay is shown before the dialog. Only the No path hides it again; Yes ends
            // the process with it still visible.
            dialogLayout.setVisibility(View.VISIBLE);
            final ExitAppDialog _cdd = new ExitAppDialog(FifthDesignActivity.this);
            _cdd.setCanceledOnTouchOutside(false);
            _cdd.setAnimated(true);
            _cdd.setYesListener(new ExitAppDialog.YesListener() {
                @Override
                public void onChoice(ExitAppDialog exitAppDialog) {
                    exitAppDialog.dismiss();
                    // finishAffinity closes this task's activities before System.exit ends the
                    // process, so no activity of this task is left on the back stack.
                    FifthDesignActivity.this.finishAffinity();
                    System.exit(0);
                }
            });
            _cdd.setNoListener(new ExitAppDialog.NoListener() {
                @Override
                public void onChoice(ExitAppDialog exitAppDialog) {
                    // No keeps the app running but still closes this screen, returning to whatever
                    // started it.
                    dialogLayout.setVisibility(View.GONE);
                    exitAppDialog.dismiss();
                    FifthDesignActivity.this.finish();
                }
            });
            _cdd.show();
        } else finish();
    }

    /**
     * Each tile writes its category to the static AppHelper.selectedCategory before starting
     * FifthDetailActivity. That activity reads the field rather than an Intent extra. The strings
     * must match the ones it compares against.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == AppResources.ViewIds.LL_TopChart){
            AppHelper.selectedCategory = "Top Chart";
            intent = new Intent(FifthDesignActivity.this,FifthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_Top10){
            AppHelper.selectedCategory = "Top 10";
            intent = new Intent(FifthDesignActivity.this,FifthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_Trending){
            AppHelper.selectedCategory = "Trending";
            intent = new Intent(FifthDesignActivity.this,FifthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_NewRelease){
            AppHelper.selectedCategory = "New Release";
            intent = new Intent(FifthDesignActivity.this,FifthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
        else if (v.getId() == AppResources.ViewIds.LL_HotApps){
            AppHelper.selectedCategory = "Hot Apps";
            intent = new Intent(FifthDesignActivity.this,FifthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }
    }
}
