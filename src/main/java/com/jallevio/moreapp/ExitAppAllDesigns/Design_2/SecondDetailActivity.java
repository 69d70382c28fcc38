/*
 * Shows a vertical list of apps for the category label that the caller put in AppHelper.deviceId
 * before starting this activity. onCreate picks a repository query by that label, shuffles the
 * result, shows the label as the toolbar title and then builds the list.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppListAdapter;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SecondDetailActivity extends AppCompatActivity {

    ArrayList<AppItem> appList;
    RecyclerView recyclerView;
    AppRepository appRepository;

    //RecyclerView Dynamic Method
    private void setupRecycler() {
        // This layout reuses the recyclerView_cat id.
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);

        /*setLayoutManager() - specifies the scrolling direction of the RecyclerView, the standard layouts are
        LayoutManager.HORIZONTAL and LayoutManager.VERTICAL*/

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);

        //Setting values to the AppListAdapter and Implementing it to the object
        AppListAdapter appAdapter = new AppListAdapter( appList, this);

        //setAdapter() - receives a reference to the AppListAdapter instance and displays the appAdapter in the RecyclerView
        recyclerView.setAdapter(appAdapter);
    }

    //OnCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_second_detail);
        appList = new ArrayList<>();
        appRepository = new AppRepository(this);

        // Only "Top 10", "New Release" and "Trending" have their own queries; any other label,
        // including "Hot Apps", loads getHotApps. deviceId must be non-null.
        if (AppHelper.deviceId.equals("Top 10")) {
            appList.addAll(appRepository.getTop10Apps());
        } else if (AppHelper.deviceId.equals("New Release")) {
            appList.addAll(appRepository.getNewReleaseApps());
        } else if (AppHelper.deviceId.equals("Trending")) {
            appList.addAll(appRepository.getTrendingApps());
        }
        else {
            appList.addAll(appRepository.getHotApps());
        }
        // Shuffling on each creation gives a different order every time the screen opens.
        Collections.shuffle(appList);
        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden; the label goes into the custom txtTitle view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView custom_title = (TextView)findViewById(AppResources.ViewIds.txtTitle);

        custom_title.setText(AppHelper.deviceId);

        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs after appList is filled, since the adapter is built from it.
        setupRecycler();
        // The up arrow behaves the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
