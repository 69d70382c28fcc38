/*
 * Lists apps vertically in a RecyclerView, one row per icon asset under d10/icons_d, with each row
 * pairing that icon with an app from the repository and two shared background and install images.
 * onCreate loads the apps and the screen width, makes the toolbar the action bar, then calls
 * initViews, which builds the app list and the adapter. Tapping a row records a download through
 * AppHelper and opens the app's market page, and the toolbar's navigation button runs the normal
 * back handling.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class TenthDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    int screenWidth;
    ArrayList<AppItem> apps;
    AppRepository appsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenht_design_detail);
        apps = new ArrayList<>();
        appsLoader = new AppRepository(this);
        apps.addAll(appsLoader.getAllApps());
        // Width in pixels; the adapter's adjustImageSize reads it when holders are created, so it
        // is set before initViews.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Read after setSupportActionBar, so it returns the action bar backed by this toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();

        // The toolbar's up arrow does the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cat);
        ImageView backButton = (ImageView) findViewById(R.id.ImgBack);

        backButton.setImageBitmap(AppHelper.loadAssetBitmap(this, "d10/2.webp"));

        ArrayList<String> assetsFileList = new ArrayList<>();
        assetsFileList.addAll(AppHelper.listAssetFiles(this, "d10/icons_d"));


        ArrayList<AppItem> repeatedAppLists = new ArrayList<>();
        // Rows are counted by icons and read apps at the same index, so apps are repeated when
        // icons outnumber them. In the else branch repeatedAppLists is the apps field itself, so
        // the shuffle reorders it in place.
        if (assetsFileList.size() > apps.size()) {
            repeatedAppLists = AppHelper.repeatAppsForNames(assetsFileList, apps);
        } else {
            repeatedAppLists = apps;
        }

        Collections.shuffle(repeatedAppLists);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        AppListAdapter adapter = new AppListAdapter(assetsFileList, repeatedAppLists, this);
        recyclerView.setAdapter(adapter);
    }

    public class AppListAdapter extends RecyclerView.Adapter {

        ArrayList<String> icons;
        ArrayList<AppItem> apps;
        Context context;

        public AppListAdapter(ArrayList<String> icons, ArrayList<AppItem> apps, Context context) {
            this.icons = icons;
            this.apps = apps;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Row count follows the icons, so the app list passed in must have at least that many
            // entries.
            return icons.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((AppViewHolder) holder, position);
        }

        public void bindItem(AppViewHolder sampleAppViewHolder, final int position) {
            // Any exception while binding is printed and the row keeps whatever was set before it,
            // so one failing row does not stop the rest of the list.
            try {


                sampleAppViewHolder.descView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                sampleAppViewHolder.descView.setSelected(true);
                sampleAppViewHolder.iconView.setImageBitmap((AppHelper.loadAssetBitmap(context, icons.get(position))));
                sampleAppViewHolder.iconBackView.setImageBitmap(AppHelper.loadAssetBitmap(context, "d10/8.webp"));
                sampleAppViewHolder.installView.setImageBitmap(AppHelper.loadAssetBitmap(context, "d10/9.webp"));
                sampleAppViewHolder.descView.setText(apps.get(position).getShortDescription());
                sampleAppViewHolder.nameView.setText(apps.get(position).getAppName());

                // The listener is replaced on every bind, so a recycled holder opens the app at
                // its current position.
                sampleAppViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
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

        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d10_detail_adapter, parent, false);
            AppViewHolder viewHolder = new AppViewHolder(itemView);
            return viewHolder;
        }

        // Resizes the install image on xxxhdpi, xxhdpi and mdpi screens.
        private void adjustImageSize(ImageView imageView) {
            LinearLayout.LayoutParams param = null;
            FrameLayout.LayoutParams param2 = null;

            float density = getResources().getDisplayMetrics().density;

            // xxxhdpi gets FrameLayout params and xxhdpi and mdpi get LinearLayout params, each
            // 30% by 15% of the width, e.g. 324 by 162 px at 1080; other densities keep the XML
            // size.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                param2 = new FrameLayout.LayoutParams(screenWidth * 30 / 100,
                        screenWidth * 15 / 100);
            } else if (density >= 3.0 && density < 4.0) {

                Log.e("D ", "xxhdpi");
                param = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                        screenWidth * 15 / 100);
            } else if (density >= 2.0) {

                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {

                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {

                Log.e("D ", "mdpi");
                param = new LinearLayout.LayoutParams(screenWidth * 30 / 100,
                        screenWidth * 15 / 100);
            }
            if (param != null) {
                imageView.setLayoutParams(param);
                imageView.setAdjustViewBounds(true);

            } else if (param2 != null) {
                imageView.setLayoutParams(param2);
                imageView.setAdjustViewBounds(true);

            }
        }


        public class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView, iconBackView, installView;
            TextView nameView, descView;
            LinearLayout mainLayout;


            public AppViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.imgAppIcon);
                iconBackView = (ImageView) itemView.findViewById(R.id.imgAppIconBack);
                installView = (ImageView) itemView.findViewById(R.id.imgAppInstall);
                nameView = (TextView) itemView.findViewById(R.id.txtAppName);
                descView = (TextView) itemView.findViewById(R.id.txtAppDesc);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.LL_Main);

                // Sized once per holder when it is created, not on each bind, so recycled holders
                // keep that size.
                adjustImageSize(installView);

            }
        }
    }
}
