/*
 * Shows theme apps as a vertical list whose length comes from the files under the d3/icons asset
 * folder. onCreateView loads apps from AppRepository.getThemeApps. bindViews finds the
 * RecyclerView, and setupRecycler pairs the asset names with the apps before installing
 * TrendingAdapter. Each row shows an icon Glide loads from AppHelper.serverUrl, the app name and a
 * scrolling description, and a tap records the download and opens the app's market page.
 * Exceptions while loading or binding are printed rather than raised.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class TrendingThemesFragment extends Fragment {
    RecyclerView recyclerView;
    AppRepository dataManager;
    ArrayList<AppItem> apps;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(AppResources.LayoutIds.fragment_top, container, false);
        // On any exception the trace is printed and the inflated layout is returned with no
        // adapter on its list.
        try {
            dataManager = new AppRepository(getActivity());
            apps = new ArrayList<>();
            apps.addAll(dataManager.getThemeApps());
            bindViews(v);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }


    private void bindViews(View v) {

        // Same layout and RecyclerView id as the grid fragment. Only the layout manager, the
        // adapter and the row layout differ.
        recyclerView = (RecyclerView) v.findViewById(AppResources.ViewIds.viewPager);
        setupRecycler();

    }


    private void setupRecycler() {
        ArrayList<String> names = new ArrayList<>();
        names.addAll(AppHelper.listAssetFiles(getActivity(), "d3/icons"));
        ArrayList<AppItem> mItems = new ArrayList<>();
        // Row count is names.size() and each row reads mItems.get(position). For example, 10 icon
        // files against 4 apps takes the AppHelper.repeatAppsForNames list, while 3 files against
        // 4 apps uses apps as is and shows only its first 3.
        if (names.size() > apps.size()) {
            mItems = AppHelper.repeatAppsForNames(names, apps);
        } else {
            mItems = apps;
        }
        // vertical list, not reversed
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        TrendingAdapter adapter = new TrendingAdapter(names, mItems, getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }


    public class TrendingAdapter extends RecyclerView.Adapter {

        ArrayList<String> names;
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public TrendingAdapter(ArrayList<String> names, ArrayList<AppItem> apps, Context context) {
            this.names = names;
            this.apps = apps;
            this.context = context;

            // Needs an Activity context, otherwise this cast throws.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        @Override
        public int getItemCount() {
            // Rows follow the asset names, not the app list.
            return names.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((TrendingViewHolder) holder, position);
        }

        /**
         * Reached through the onViewDetachedFromWindow override. Base handling runs, then any animation on the recycled
         * view is cleared.
         */
        public void recycleHolder(TrendingViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            final View view = holder.itemView;
            view.clearAnimation();
        }

        public void bindHolder(TrendingViewHolder holder, final int position) {
            try {
                // The marquee only scrolls while the view is selected, so it is selected here on
                // every bind.
                holder.appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.appDesc.setSelected(true);
                holder.appName.setText(apps.get(position).getAppName());
                holder.appDesc.setText(apps.get(position).getDescription());
                // An empty custom icon path falls back to the default icon. Both loads show the
                // ad1 drawable while loading and on error.
                if (apps.get(position).getCustomIcon().equals("")) {
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl+apps.get(position).getDefaultIcon()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(holder.icon);
                } else {
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl+apps.get(position).getCustomIcon()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1)).into(holder.icon);
                }
                // position is fixed when the row is bound, so the tap acts on that AppItem. The
                // download record is started before the market page opens.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // A failing row is printed and keeps whatever content was set before the throw,
                // and the rest of the list still binds.
                e.printStackTrace();
            }

        }

        public TrendingViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView;

            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.d3_theme_tranding_adapter, parent, false);

            return new TrendingViewHolder(itemView);

        }


        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            recycleHolder((TrendingViewHolder) holder);
        }


        /**
         * Looks up the row's views once per inflated item, so binding only sets content.
         */
        public class TrendingViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView appName, appDesc;
            LinearLayout mainLayout;

            public TrendingViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(AppResources.ViewIds.imgAppIcon);
                appName = (TextView) view.findViewById(AppResources.ViewIds.txtAppName);
                appDesc = (TextView) view.findViewById(AppResources.ViewIds.txtAppDesc);
                mainLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Main);
            }
        }


    }

}
