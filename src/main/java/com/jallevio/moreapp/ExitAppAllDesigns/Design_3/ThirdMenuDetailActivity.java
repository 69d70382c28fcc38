/*
 * Shows the whole app catalog as a vertical list whose rows pair a bundled asset icon with an
 * app's name and description. onCreate loads every app and sets up the toolbar. setupRecyclerView
 * lists the icon assets, pads the app list through AppHelper.repeatAppsForNames when icons
 * outnumber apps, and gives both lists to the adapter. The row count follows the icon list, so row
 * i shows icon i beside app i. A tap on a row records a download and opens that app's store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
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

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Opened from the back image of ThirdDesignActivity. It sets no title text of its own.
 */
public class ThirdMenuDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<AppItem> items;
    ImageView mainBgImage;
    AppRepository dataProvider;

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cat);
        mainBgImage = (ImageView) findViewById(R.id.imgMainBg);
        mainBgImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d3/001.webp"));

        // Icon names come from listing an asset folder, so the number of rows follows the files
        // bundled there.
        ArrayList<String> iconNames = new ArrayList<String>();
        iconNames.addAll(AppHelper.listAssetFiles(this, "d3/detail_icon"));

        ArrayList<AppItem> tempItems = new ArrayList<AppItem>();

        // Repeat the app list when there are more icons than apps
        if (iconNames.size() > items.size()) {
            // When icons don't outnumber apps, the original list is passed as it is and apps
            // beyond the last icon get no row. For example, 5 icons and 8 apps give 5 rows.
            tempItems = AppHelper.repeatAppsForNames(iconNames, items);
        } else {
            tempItems = items;
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ThirdMenuDetailAdapter adapter = new ThirdMenuDetailAdapter(iconNames, tempItems, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);
        dataProvider = new AppRepository(ThirdMenuDetailActivity.this);
        items = new ArrayList<AppItem>();
        // deviceId is ignored here; the full list always loads.
        items.addAll(dataProvider.getAllApps());


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupRecyclerView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public class ThirdMenuDetailAdapter extends RecyclerView.Adapter<ThirdMenuDetailAdapter.MenuViewHolder> {

        ArrayList<String> iconNames;
        ArrayList<AppItem> items;
        Context context;
        int screenWidth;

        public ThirdMenuDetailAdapter(ArrayList<String> iconNames, ArrayList<AppItem> items, Context context) {
            this.iconNames = iconNames;
            this.items = items;
            this.context = context;
            // context must be an Activity for this cast to succeed.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            // Rows are counted by icons, not apps. bindHolder indexes items with the same
            // position, which is why setupRecyclerView pads the app list when icons are the larger
            // set.
            return iconNames.size();
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder viewHolder, final int position) {
            bindHolder(viewHolder, position);
        }

        @Override
        public void onViewDetachedFromWindow(MenuViewHolder holder) {
            clearRecycled(holder);
        }

        public void clearRecycled(final MenuViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindHolder(final MenuViewHolder holder, final int position) {
            try {

                // Each bind decodes the bundled icon for this position again. No server image is
                // used here.
                holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, iconNames.get(position)));

                // Marquee text scrolls only while the view is selected.
                holder.desc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.desc.setSelected(true);

                holder.name.setText(items.get(position).getName());
                holder.desc.setText(items.get(position).getDescription());
                // Looks up items.get(position) at click time, then records the download and opens
                // the market page for that package.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(items.get(position).getAppId(), items.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, items.get(position).getPackageName());
                    }
                });
            } catch (Exception ex) {
                // An index or null failure in any step above is printed here, and the rest of the
                // row's binding is skipped.
                ex.printStackTrace();
            }
        }

        public MenuViewHolder createHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d3_menu_detail_adapter, viewGroup, false);
            return new MenuViewHolder(view);
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView name;
            TextView desc;
            LinearLayout mainLayout;

            public MenuViewHolder(View view) {
                super(view);
                this.icon = (ImageView) view.findViewById(R.id.imgAppIcon);
                this.name = (TextView) view.findViewById(R.id.txtAppName);
                this.desc = (TextView) view.findViewById(R.id.txtAppDesc);
                this.mainLayout = (LinearLayout) view.findViewById(R.id.LL_Main);
            }
        }
    }
}
