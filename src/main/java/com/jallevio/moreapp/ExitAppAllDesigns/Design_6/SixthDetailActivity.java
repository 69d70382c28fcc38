/*
 * Lists promoted apps on the sixth design's detail screen, with one row for each icon file under
 * the d6/icons assets. Each row pairs an icon path with the app at the same position. onCreate
 * loads the repository's apps; initViews then builds and shuffles the list of apps for the rows
 * and attaches AppAdapter with a vertical LinearLayoutManager. Tapping a row starts
 * AppHelper.RecordDownloadTask and opens that app's package through openMarketApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import java.util.Collections;

public class SixthDetailActivity extends AppCompatActivity {

    ImageView adImage;
    RecyclerView recyclerView;
    ArrayList<AppItem> apps;
    AppRepository repository;
    private void initViews() {

        recyclerView = (RecyclerView)findViewById(AppResources.ViewIds.recyclerView_cat);
        adImage = (ImageView) findViewById(AppResources.ViewIds.imgAd1);
        adImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d6/18.webp"));

        ArrayList<String> iconPaths = new ArrayList<>();
        iconPaths.addAll(AppHelper.listAssetFiles(this, "d6/icons"));

        ArrayList<AppItem> relatedItems = new ArrayList<>();

        // With more icons than apps, the row list comes from repeatAppsForNames. Otherwise apps is
        // used as it is, with at least one app per icon row, and the shuffle then reorders apps
        // itself.
        if(iconPaths.size()>apps.size())
        {
           relatedItems = AppHelper.repeatAppsForNames(iconPaths,apps);
        }
        else
        {
           relatedItems = apps;
        }

        // Only the apps are shuffled and iconPaths keeps its listed order, so the pairing of icons
        // and apps changes each time the screen is created.
        Collections.shuffle(relatedItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        AppAdapter adapter = new AppAdapter(iconPaths,relatedItems,this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jallevio.moreapp.AppResources.LayoutIds.activity_sixth_detail);

        apps = new ArrayList<>();
        repository = new AppRepository(this);
        apps.addAll(repository.getAllApps());

        Toolbar toolbar = (Toolbar) findViewById(com.jallevio.moreapp.AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        initViews();
    }

    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;

        public AppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icons, not the apps, so the app list needs at least as
            // many entries as there are icons.
            return iconPaths.size();
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, final int position) {

            // Any exception while binding, such as an index past the end of apps, is printed. The
            // steps done before it, like the icon, stay on the row.
            try {


                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);

                holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));

                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getAppDesc());

                // position is captured as final for the listener; each bind gives the recycled
                // holder a new listener for its current position.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AppHelper.RecordDownloadTask downloadTask =
                                new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(), context);
                        downloadTask.execute();

                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());

                    }
                });

            }catch (Exception e){e.printStackTrace();}
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.jallevio.moreapp.AppResources.LayoutIds.d6_detail_adapter,parent,false);
            return new AppViewHolder(view);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {

            TextView nameText, descText;
            ImageView icon;
            LinearLayout mainLayout;

            public AppViewHolder(View itemView) {
                super(itemView);

                // The views are found once per holder and reused on every rebind.
                icon = (ImageView) itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                nameText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppDesc);
                mainLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);

            }
        }
    }
}
