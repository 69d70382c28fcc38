/*
 * Shows the main exit screen of this design: a large icon, one randomly picked app with an install
 * button, a more-apps button and a list of app rows. onCreate loads the repository apps and the
 * pixel screen width before initViews. initViews finds the views, resizes some of them by screen
 * density, fills the banner and builds the DesignAppAdapter list. The install button opens the
 * market page for the banner app, and the more-apps button opens NinhtDesignMoreActivity. The back
 * key either shows an AppPromoDialog over the static dialogLayout overlay or simply closes the
 * screen, depending on AppHelper.authSecret.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.AnimIds;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;
import com.jallevio.moreapp.utils.AppHelper.RecordDownloadTask;

import java.util.ArrayList;
import java.util.Collections;

public class NinthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView mainIcon, moreAppButton, installButton, backButton;
    ArrayList<AppItem> apps;
    TextView appName, shortDesc;
    LinearLayout trendingLayout;
    AppRepository dataHelper;
    RecyclerView categoryList;
    int screenWidth;
    /**
     * Because this field is static, it holds the overlay of the most recently created instance.
     * onBackPressed shows it before the dialog and hides it again on the dialog's negative button.
     */
    public static RelativeLayout dialogLayout;
    ArrayList<AppItem> shuffledApps;

    private void initViews() {
        dialogLayout = (RelativeLayout) findViewById(ViewIds.RL_Dialog);
        mainIcon = (ImageView) findViewById(ViewIds.imgAppIcon1);
        backButton = (ImageView)findViewById(ViewIds.ImgBack);
        installButton = (ImageView) findViewById(ViewIds.imgInstall);
        moreAppButton = (ImageView) findViewById(ViewIds.imgMoreApp);
        appName = (TextView) findViewById(ViewIds.txtAppName);
        shortDesc = (TextView) findViewById(ViewIds.txtShortDesc);

        // setSelected(true) starts the marquee; without selection the description stays still and
        // is cut off.
        shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        shortDesc.setSelected(true);
        trendingLayout = (LinearLayout) findViewById(ViewIds.LL_AppTrending);
        categoryList = (RecyclerView) findViewById(ViewIds.recyclerView_cat);


        // This call comes after mainIcon and both buttons are looked up and after onCreate has set
        // screenWidth, because it sizes those views from that width.
        applyDensityLayout();

        if (AppHelper.installedApps.size() != 0) {
            shuffledApps = new ArrayList<AppItem>();
            // This takes a copy of the shared AppHelper.installedApps list, so the shuffle
            // below leaves that list in its order for every other reader.
            shuffledApps = new ArrayList<>(AppHelper.installedApps);
        } else {
            shuffledApps = new ArrayList<AppItem>();
            // The else branch copies apps instead of sharing the object, so the shuffle below
            // leaves the repository list's order intact.
            shuffledApps.addAll(apps);
        }
        Collections.shuffle(shuffledApps);
        // shuffledApps.get(0) is the banner app and also the target of the install button. An
        // empty list here throws IndexOutOfBoundsException.
        appName.setText(shuffledApps.get(0).getAppName());
        shortDesc.setText(shuffledApps.get(0).getShortDesc());

        backButton.setImageBitmap(AppHelper.loadAssetBitmap(NinthDesignActivity.this, "d9/1.webp"));
        moreAppButton.setImageBitmap(AppHelper.loadAssetBitmap(NinthDesignActivity.this, "d9/4.webp"));
        installButton.setImageBitmap(AppHelper.loadAssetBitmap(NinthDesignActivity.this, "d9/4.webp"));


        ArrayList<String> t_names = new ArrayList<String>();
        t_names.addAll(AppHelper.listAssetFiles(this, "d9/icons"));
        // This screen shuffles the icon names as well as the apps, so both the icon order and the
        // pairing change on each launch.
        Collections.shuffle(t_names);


        ArrayList<AppItem> filtered_apps = new ArrayList<AppItem>();
        // With more icons than apps, repeatAppsForNames supplies the list; otherwise apps itself
        // is used. The later shuffle then reorders that same object, and each row i pairs
        // t_names[i] with filtered_apps[i].
        if (t_names.size() > apps.size()) {
            filtered_apps = AppHelper.repeatAppsForNames(t_names, apps);
        } else {
            filtered_apps = apps;
        }

        Collections.shuffle(filtered_apps);
        mainIcon.setImageBitmap(AppHelper.loadAssetBitmap(NinthDesignActivity.this, "d9/icon_main.webp"));
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(llm);
        DesignAppAdapter adapter = new DesignAppAdapter(t_names, filtered_apps, NinthDesignActivity.this);
        categoryList.setAdapter(adapter);

        moreAppButton.setOnClickListener(NinthDesignActivity.this);
        installButton.setOnClickListener(NinthDesignActivity.this);

    }

    /**
     * Sizes the main icon and the two buttons from the screen width for most density buckets.
     * mdpi, hdpi, xxhdpi and xxxhdpi all get the same values: a square icon 30% of the width, and
     * buttons 35% wide with wrap_content height. For example, a 1440 px wide screen gives a 432 px
     * icon and 504 px buttons. Densities from 2.0 up to but not including 3.0, and densities below
     * 1.0, return early and keep the XML sizes.
     */
    private void applyDensityLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double density = metrics.density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // xxxhdpi
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            params.gravity = Gravity.CENTER;
            mainIcon.setLayoutParams(params);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screenWidth * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            installButton.setLayoutParams(params1);
            moreAppButton.setLayoutParams(params1);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            // xxhdpi
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            params.gravity = Gravity.CENTER;
            mainIcon.setLayoutParams(params);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screenWidth * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            installButton.setLayoutParams(params1);
            moreAppButton.setLayoutParams(params1);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            // xhdpi keeps the layout's own sizes
            return;
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            // hdpi
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            params.gravity = Gravity.CENTER;
            mainIcon.setLayoutParams(params);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screenWidth * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            installButton.setLayoutParams(params1);
            moreAppButton.setLayoutParams(params1);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            // mdpi
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);
            params.gravity = Gravity.CENTER;
            mainIcon.setLayoutParams(params);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screenWidth * 35 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            installButton.setLayoutParams(params1);
            moreAppButton.setLayoutParams(params1);
        } else {
            // Densities below 1.0, such as ldpi at 0.75, end up here and keep the layout's sizes.
            return;
        }

        // This is reached only after a resizing branch. With adjustViewBounds on, each button's
        // wrap_content height follows the image's aspect ratio at the new 35% width.
        installButton.setAdjustViewBounds(true);
        moreAppButton.setAdjustViewBounds(true);
    }

    @Override
    public void onBackPressed() {
        // The promo dialog appears only when authSecret equals exactly "ExitApp". Any other value
        // closes this screen at once.
        if (AppHelper.authSecret.equals("ExitApp")) {

            dialogLayout.setVisibility(View.VISIBLE);
            AppPromoDialog dialog = new AppPromoDialog(NinthDesignActivity.this);
            // Touches outside the dialog don't dismiss it, so the user has to answer through its
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);
            dialog.setPositiveListener(new AppPromoDialog.PositiveListener() {
                @Override
                public void onPositiveClick(AppPromoDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, and System.exit(0) then ends
                    // the whole process, so nothing of the app keeps running after the positive
                    // choice.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new AppPromoDialog.NegativeListener() {
                @Override
                public void onNegativeClick(AppPromoDialog dialog) {

                    // The negative path hides the overlay and closes only this activity, leaving
                    // any earlier activities of the task in place.
                    dialogLayout.setVisibility(View.GONE);
                    dialog.dismiss();
                    NinthDesignActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            NinthDesignActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The more-apps button opens NinhtDesignMoreActivity, and the slide pair is applied right
        // after startActivity so that it affects this transition.
        if (v.getId() == ViewIds.imgMoreApp) {
            Intent intent = new Intent(NinthDesignActivity.this, NinhtDesignMoreActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimIds.activity_right_in, AnimIds.activity_left_out);
        } else if (v.getId() == ViewIds.imgInstall) {
            (new RecordDownloadTask(shuffledApps.get(0).getAppId(),shuffledApps.get(0).getPackageName(),NinthDesignActivity.this)).execute();
            // The install button acts on the banner app, shuffledApps.get(0): the
            // RecordDownloadTask is started for it, and then its market page is opened.
            AppHelper.openMarketApp(NinthDesignActivity.this, shuffledApps.get(0).getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up any views.
        setContentView(LayoutIds.activity_design_ninth);

        apps = new ArrayList<AppItem>();
        dataHelper = new AppRepository(this);
        // apps is loaded before initViews, which compares its size with the icon count and copies
        // it for the banner fallback.
        apps.addAll(dataHelper.getAllApps());

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // The pixel width is read before initViews because applyDensityLayout scales the icon and
        // buttons from it.
        screenWidth = display.getWidth();

        initViews();
    }


    /**
     * Row i shows iconPaths[i] with apps[i]. The row count is the icon count, so apps must cover
     * every icon position.
     */
    public class DesignAppAdapter extends RecyclerView.Adapter<DesignAppAdapter.DesignAppViewHolder> {

        ArrayList<String> iconPaths;
        ArrayList<AppItem> apps;
        Context context;

        public DesignAppAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> apps, Context context) {
            this.iconPaths = iconPaths;
            this.apps = apps;
            this.context = context;
        }

        public class DesignAppViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView titleView;
            TextView descView;
            LinearLayout container;

            public DesignAppViewHolder(View v) {
                super(v);
                iconView = (ImageView) v.findViewById(ViewIds.imgAppIcon);
                titleView = (TextView) v.findViewById(ViewIds.txtAppName);
                descView = (TextView) v.findViewById(ViewIds.txtAppDesc);
                container = (LinearLayout) v.findViewById(ViewIds.LL_Main);
            }
        }


        @Override
        public int getItemCount() {
            return iconPaths.size();
        }

        @Override
        public DesignAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DesignAppViewHolder bindItem = this.inflateViewHolder(parent, viewType);
            return bindItem;
        }

        @Override
        public void onBindViewHolder(DesignAppViewHolder holder, int position) {
            this.bindItem(holder, position);

        }


        /**
         * A bad row, for example apps.get past the end when apps is shorter than the icons, is
         * printed and left partly bound instead of crashing the list.
         */
        public void bindItem(DesignAppViewHolder holder, final int position) {
            try {
                holder.descView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descView.setSelected(true);
                holder.iconView.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
                holder.titleView.setText(apps.get(position).getAppName());
                holder.descView.setText(apps.get(position).getShortDesc());

                // The listener captures the final position from this bind. A recycled holder gets
                // a fresh listener when it is rebound, so a tap always opens the app currently
                // shown in the row.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        (new RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context)).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public DesignAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            DesignAppViewHolder holder;
            LayoutInflater inflater;
            inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the row itself; the parent only
            // resolves the row's layout parameters.
            View view = inflater.inflate(LayoutIds.d9_detail_adapter, parent, false);
            holder = new DesignAppViewHolder(view);
            return holder;
        }


    }

}
