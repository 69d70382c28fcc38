/*
 * Shows a featured-app header, two horizontal app carousels and five category tiles. onCreate
 * loads every repository app into appList before initViews, which needs it for the header fallback
 * and the category carousel. A tile click stores a category label in the static AppHelper.deviceId
 * and opens a detail screen that reads that label. Install records a download and opens the store
 * page for the first installed-app entry, or for the first repository app when there is none. Back
 * shows an exit dialog when AppHelper.authSecret equals "ExitApp"; otherwise it finishes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.adapter.PagerAppAdapter;
import com.jallevio.moreapp.adapter.WideAppAdapter;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class SecondDesignActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView categoryRecycler;
    RecyclerView screenRecycler;
    ArrayList<AppItem> appList;
    AppRepository appRepository;
    /**
     * Static so other classes can reach it. exitDialog makes it visible behind the dialog, and the
     * No path hides it again.
     */
    public static RelativeLayout dialogContainer;

    private void initViews() {
        categoryRecycler = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        screenRecycler = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_screens);
        dialogContainer=(RelativeLayout)findViewById(AppResources.ViewIds.RL_Dialog);
        shortDescText=(TextView)findViewById(AppResources.ViewIds.txtShortDesc);
        appNameText=(TextView)findViewById(AppResources.ViewIds.txtAppName);
        installText=(TextView)findViewById(AppResources.ViewIds.txtInstall);

        // The header uses AppHelper.installedApps when it has entries; the else branch needs
        // appList to hold at least one app, or get(0) throws.
        if(AppHelper.installedApps.size()!=0){
            appNameText.setText(AppHelper.installedApps.get(0).getAppName());
            shortDescText.setText(AppHelper.installedApps.get(0).getShortDesc());
        }else {
            appNameText.setText(appList.get(0).getAppName());
            shortDescText.setText(appList.get(0).getShortDesc());
        }
        topChartLayout=(LinearLayout)findViewById(AppResources.ViewIds.LL_TopChart);
        top10Layout=(LinearLayout)findViewById(AppResources.ViewIds.LL_Top10);
        trendingLayout=(LinearLayout)findViewById(AppResources.ViewIds.LL_Trending);
        newReleaseLayout=(LinearLayout)findViewById(AppResources.ViewIds.LL_NewRelease);
        hotAppsLayout=(LinearLayout)findViewById(AppResources.ViewIds.LL_HotApps);

        topChartImage=(ImageView)findViewById(AppResources.ViewIds.imgTopChart);
        top10Image=(ImageView)findViewById(AppResources.ViewIds.imgTop10);
        trendingImage=(ImageView)findViewById(AppResources.ViewIds.imgTrending);
        newReleaseImage=(ImageView)findViewById(AppResources.ViewIds.imgNewRelease);
        hotAppsImage=(ImageView)findViewById(AppResources.ViewIds.imgHotApps);

        topChartImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d2/27.webp"));
        top10Image.setImageBitmap(AppHelper.loadAssetBitmap(this,"d2/28.webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d2/29.webp"));
        newReleaseImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d2/30.webp"));
        hotAppsImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d2/31.webp"));

        // All six views share this activity's onClick, which dispatches on view id.
        topChartLayout.setOnClickListener(this);
        top10Layout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
        newReleaseLayout.setOnClickListener(this);
        hotAppsLayout.setOnClickListener(this);
        installText.setOnClickListener(this);

        setupCategoryList();
        setupScreenList();

        // A marquee only scrolls while the TextView is selected, so setSelected(true) starts the
        // long description moving.
        shortDescText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDescText.setSelected(true);
    }

    /**
     * Lists file names under the asset folder d2/icon_s. When there are more names than apps, the
     * list from AppHelper.repeatAppsForNames is used; otherwise appList is used as is. For
     * example, 12 names and 5 apps take the repeated list, while 5 names and 8 apps take appList.
     * The adapter receives both the names and the chosen list.
     */
    private void setupCategoryList() {
        ArrayList<String> nameList = new ArrayList<>();
        nameList.addAll(AppHelper.listAssetFiles(this, "d2/icon_s"));
        ArrayList<AppItem> list;
        ArrayList<AppItem> repeatedList = new ArrayList<>();

        if (nameList.size() > appList.size()) {
            repeatedList = AppHelper.repeatAppsForNames(nameList, appList);
            list = repeatedList;
        } else {
            list = appList;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);

        categoryRecycler.setLayoutManager(linearLayoutManager);

        PagerAppAdapter appAdapter = new PagerAppAdapter(nameList, list, this);
        categoryRecycler.setAdapter(appAdapter);
        categoryRecycler.setHasFixedSize(true);

        categoryRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int x = recyclerView.getScrollX();
            }
        });

    }

    /**
     * Follows the same pattern as the category carousel, but with names from d2/icon_l and apps
     * from getScreenApps copied into a new list.
     */
    private void setupScreenList() {
        ArrayList<String> nameList = new ArrayList<>();
        nameList.addAll(AppHelper.listAssetFiles(this, "d2/icon_l"));
        ArrayList<AppItem> list = new ArrayList<>();
        list.addAll(appRepository.getScreenApps());
        ArrayList<AppItem> repeatedList = new ArrayList<>();
        ArrayList<AppItem> screenList;

        if (nameList.size() > list.size()) {
            repeatedList = AppHelper.repeatAppsForNames(nameList,list);
            screenList = repeatedList;
        } else {
            screenList = list;
        }

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        screenRecycler.setLayoutManager(linearLayoutManager);

        WideAppAdapter appAdapter = new WideAppAdapter(nameList, screenList, this);
        screenRecycler.setAdapter(appAdapter);
        screenRecycler.setHasFixedSize(true);

        screenRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int x = recyclerView.getScrollX();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // equals is called on AppHelper.authSecret, so it must be non-null when back is pressed.
        if (AppHelper.authSecret.equals("ExitApp")) {
            exitDialog();
        } else {
            super.finish();
        }
    }



    TextView appNameText,shortDescText,installText;

    LinearLayout topChartLayout,top10Layout,trendingLayout,newReleaseLayout,hotAppsLayout;

    ImageView topChartImage,top10Image,trendingImage,newReleaseImage,hotAppsImage;

    /**
     * Builds a fresh ExitAppDialog on each back press. Outside taps are disabled as a way to close
     * it, and the animation is on.
     */
    private void exitDialog() {
        dialogContainer.setVisibility(View.VISIBLE);
        final ExitAppDialog dialog = new ExitAppDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimated(true);
        dialog.setYesListener(new ExitAppDialog.OnYesClickListener() {
            @Override
            public void onYesClick(ExitAppDialog exitAppDialog) {
                exitAppDialog.dismiss();
                // finishAffinity closes this task's activities, then System.exit ends the process.
                finishAffinity();
                System.exit(0);
            }
        });
        dialog.setNoListener(new ExitAppDialog.OnNoClickListener() {
            @Override
            public void onNoClick(ExitAppDialog exitAppDialog) {
                // Hides the container before dismissing, then finishes only this activity.
                dialogContainer.setVisibility(View.GONE);
                exitAppDialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    int position = 0;

    /**
     * Each tile sets AppHelper.deviceId before startActivity because the detail screens read it in
     * their onCreate. Top Chart, Trending and Hot Apps open the grid screen; Top 10 and New
     * Release open the list screen.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId()==AppResources.ViewIds.LL_TopChart){
            AppHelper.deviceId="Top Chart";
            intent= new Intent(SecondDesignActivity.this,SecondDetailGridActivity.class);
            startActivity(intent);
            // Called right after startActivity, so the slide animation applies to this transition.
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }else if (view.getId()==AppResources.ViewIds.LL_Top10){
            AppHelper.deviceId="Top 10";
            intent= new Intent(SecondDesignActivity.this,SecondDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }else if (view.getId()==AppResources.ViewIds.LL_Trending){
            AppHelper.deviceId="Trending";
            intent= new Intent(SecondDesignActivity.this,SecondDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }else if (view.getId()==AppResources.ViewIds.LL_NewRelease){
            AppHelper.deviceId="New Release";
            intent= new Intent(SecondDesignActivity.this,SecondDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }else if (view.getId()==AppResources.ViewIds.LL_HotApps){
            AppHelper.deviceId="Hot Apps";
            intent= new Intent(SecondDesignActivity.this,SecondDetailGridActivity.class);
            startActivity(intent);
            overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
        }else if (view.getId()==AppResources.ViewIds.txtInstall){
            // Uses the same source as the header, so the installed app matches the name shown.
            if(AppHelper.installedApps.size()!=0) {
                // The download record runs as an AsyncTask, and the store opens without waiting
                // for it.
                new AppHelper.RecordDownloadTask(AppHelper.installedApps.get(0).getAppId(),
                        AppHelper.installedApps.get(0).getPackageName(), this).execute();
                AppHelper.openMarketApp(this, AppHelper.installedApps.get(0).getPackageName());
            }else {
                new AppHelper.RecordDownloadTask(appList.get(0).getAppId(),
                        appList.get(0).getPackageName(), this).execute();
                AppHelper.openMarketApp(this, appList.get(0).getPackageName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_second);
        appList = new ArrayList<>();
        appRepository = new AppRepository(this);
        // appList is filled here, before initViews reads it.
        appList.addAll(appRepository.getAllApps());

        initViews();
    }
}
