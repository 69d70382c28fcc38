/*
 * Lists every app from AppRepository in a vertical RecyclerView under a toolbar whose up arrow
 * acts like the back key. onCreate loads the list, sets up the toolbar and then calls
 * setupRecycler, which hands that list to an inner adapter. Each row shows an app's name and a
 * scrolling description; tapping the row starts a RecordDownloadTask for that app and opens its
 * market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class TwelfthDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    /**
     * Filled in onCreate before the adapter receives it; the adapter keeps this same list object.
     */
    ArrayList<AppItem> appList;

    LinearLayout mainBack;
    int screenWidth;
    AppRepository dataSource;


    /**
     * Must run after appList is filled, since the adapter reads its size and items from this list.
     */
    private void setupRecycler() {


        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        mainBack = (LinearLayout) findViewById(AppResources.ViewIds.LL_MainBack);
        ImageView backImage = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(TwelfthDesignDetailActivity.this, "d12/3.webp"));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        AppListAdapter appAdapter = new AppListAdapter(appList, this);
        recyclerView.setAdapter(appAdapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_twelfth_design_detail);

        appList = new ArrayList<>();
        dataSource = new AppRepository(TwelfthDesignDetailActivity.this);
        appList.addAll(dataSource.getAllApps());

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();

        Toolbar mToolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(mToolbar);
        // Title is hidden and set empty so only the up arrow shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setSubtitle("");
        mToolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        setupRecycler();

        // The up arrow calls onBackPressed, so it behaves like the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    /**
     * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindAppItem; the
     * item count is the size of the shared list.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

        ArrayList<AppItem> items;
        Context context;

        public AppListAdapter(ArrayList<AppItem> list, Context ctx) {
            this.items = list;
            this.context = ctx;
        }

        @Override
        public AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(AppListAdapter.AppViewHolder holder, int position) {
            bindAppItem(holder, position);
        }

        public AppListAdapter.AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row itself, while the parent
            // still supplies layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d12_detail_adapter, parent, false);
            return new AppViewHolder(view);
        }


        /**
         * Each bind sets a new click listener that captures this position. The catch logs any
         * failure, so a bad item leaves its row partly filled instead of crashing the list.
         */
        public void bindAppItem(final AppViewHolder holder, final int position) {

            try {

                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);
                holder.nameText.setText(items.get(position).getAppName());
                holder.descText.setText(items.get(position).getShortDescription());

                // The whole row is the tap target; installButton is looked up but gets no listener
                // here.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the position captured at bind time to pick the app's id and
                        // package.
                        AppHelper.RecordDownloadTask task12 = new AppHelper.RecordDownloadTask
                                (items.get(position).getAppId(), items.get(position).getPackageName(), context);
                        task12.execute();
                        AppHelper.openMarketApp(context, items.get(position).getPackageName());

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, descText, installButton;
            LinearLayout mainLayout;


            /**
             * Views are looked up once per holder and reused on every rebind.
             */
            public AppViewHolder(View itemView) {
                super(itemView);


                installButton = (TextView) itemView.findViewById(AppResources.ViewIds.imgAppInstall);
                nameText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                mainLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);


            }
        }

    }


}
