/*
 * Shows theme apps in a two-column grid whose number of cells comes from the files under the
 * d3/icons asset folder. onCreateView loads the apps from AppRepository.getThemeApps. bindViews
 * then finds the RecyclerView, and setupRecycler pairs the asset names with the apps and installs
 * TopAdapter. The adapter binds each position to an AppItem: a banner Glide loads from
 * AppHelper.serverUrl plus the banner path, the name, a scrolling description, and a tap that
 * records the download and opens the app's market page. Any exception while loading or binding is
 * printed, and the inflated view is still returned.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class TopThemesFragment extends Fragment {
    RecyclerView recyclerView;
    AppRepository dataManager;
    ArrayList<AppItem> apps;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(AppResources.LayoutIds.fragment_top, container, false);
        // If the repository or binding throws, the trace is printed and the layout comes back with
        // no adapter set on its list.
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

        // The RecyclerView has the id viewPager in fragment_top. setupRecycler needs both
        // recyclerView and apps set before it runs.
        recyclerView = (RecyclerView) v.findViewById(AppResources.ViewIds.viewPager);
        setupRecycler();

    }


    private void setupRecycler() {
        ArrayList<String> names = new ArrayList<>();
        names.addAll(AppHelper.listAssetFiles(getActivity(), "d3/icons"));
        ArrayList<AppItem> mItems = new ArrayList<>();
        // The adapter counts cells by names.size() and reads mItems.get(position). With 10 icon
        // files and 4 apps, the AppHelper.repeatAppsForNames result is used. With 3 files and 4
        // apps, apps is used directly and only its first 3 entries are shown.
        if (names.size() > apps.size()) {
            mItems = AppHelper.repeatAppsForNames(names, apps);
        } else {
            mItems = apps;
        }

        // Two columns, so 10 names fill 5 rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        TopAdapter adapter = new TopAdapter(names, mItems, getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }


    public class TopAdapter extends RecyclerView.Adapter {

        ArrayList<String> names;
        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public TopAdapter(ArrayList<String> names, ArrayList<AppItem> apps, Context context) {
            this.names = names;
            this.apps = apps;
            this.context = context;

            // The context must be an Activity or this cast throws. The width read here sizes every
            // banner in TopViewHolder.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        @Override
        public int getItemCount() {
            // The cell count follows the asset names, not the app list.
            return names.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((TopViewHolder) holder, position);
        }

        /**
         * The onViewDetachedFromWindow override routes here. The base handling still runs first,
         * then any animation left on the reused item view is stopped.
         */
        public void recycleHolder(TopViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            final View view = holder.itemView;
            view.clearAnimation();
        }

        public void bindHolder(TopViewHolder holder, final int position) {
            try {
                // A marquee only scrolls while the TextView is selected, hence the
                // setSelected(true) that follows.
                holder.shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.shortDesc.setSelected(true);
                // The same asset bitmap is decoded again on every bind.
                holder.preview.setImageBitmap(AppHelper.loadAssetBitmap(context, "d3/8.webp"));
                Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getBannerImage()).into(holder.themeImage);
                holder.appName.setText(apps.get(position).getAppName());
                holder.shortDesc.setText(apps.get(position).getDescription());
                // position is captured at bind time, so the click acts on the AppItem bound to
                // this holder. The download is recorded before the market page opens.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // A failure on one cell is printed and leaves that holder with whatever was set
                // before the throw, without stopping the rest of the list.
                e.printStackTrace();
            }

        }

        public TopViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView;

            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.d3_theme_top_adapter, parent, false);

            return new TopViewHolder(itemView);

        }


        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            recycleHolder((TopViewHolder) holder);
        }


        /**
         * An inner, non-static class, so it can read the adapter's screenWidth when sizing the
         * banner.
         */
        public class TopViewHolder extends RecyclerView.ViewHolder {
            ImageView themeImage, preview;
            TextView appName, shortDesc, installLabel;
            LinearLayout mainLayout;

            public TopViewHolder(View view) {
                super(view);
                themeImage = (ImageView) view.findViewById(AppResources.ViewIds.ImgPopularTheme);
                preview = (ImageView) view.findViewById(AppResources.ViewIds.ImgView);
                appName = (TextView) view.findViewById(AppResources.ViewIds.txtAppName);
                shortDesc = (TextView) view.findViewById(AppResources.ViewIds.txtShortDesc);
                installLabel = (TextView) view.findViewById(AppResources.ViewIds.txtInstall);
                mainLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.LL_Main);
                // Banner height is a third of the screen width, e.g. 1080 px wide gives 360 px
                // tall, with full width and top gravity. CENTER_CROP fills that box and cuts off
                // any overflow.
                FrameLayout.LayoutParams themeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);
                themeParams.gravity = Gravity.TOP;
                themeImage.setLayoutParams(themeParams);
                themeImage.setAdjustViewBounds(true);
                themeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }


    }

}
