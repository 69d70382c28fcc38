/*
 * Shows the apps that AppRepository returns for the tag in AppHelper.sessionToken, as an activity
 * using the same layout and row design as the pattern list screen. onCreate takes the artwork
 * variant from AppHelper.retryCount, loads and shuffles the variant's icon paths, and, when the
 * tag has apps, shuffles the app list too and hands both to TagAdapter. With no apps it hides the
 * list and shows the no-record text instead. The adapter pairs icon and app by position, styles
 * rows by variant, and a row tap records the download and opens the app's store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.DrawableRes;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class TagDetailFragment extends AppCompatActivity {
    AppRepository repository;

    ImageView imgBack;
    /**
     * Copied from AppHelper.retryCount in onCreate; selects the d4/<n>/ asset folder and, for
     * values 1 to 5, the row colors.
     */
    int designNumber;

    TextView txtNoRecordFound;

    RecyclerView recyclerView;

    /**
     * Apps for the session tag; reordered in place by the shuffle in onCreate when it is used
     * directly as the row list.
     */
    ArrayList<AppItem> apps;

    ImageView imgMain;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.fragment_pattern_detail);
        this.repository = new AppRepository(this);
        this.apps = new ArrayList();
        // The tag text is passed as-is; an empty result takes the no-record branch below.
        this.apps.addAll(this.repository.getAppsByTag(AppHelper.sessionToken));
        this.designNumber = AppHelper.retryCount;
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        ((TextView) findViewById(ViewIds.txtTitle)).setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        this.imgBack = (ImageView) findViewById(ViewIds.ImgBack);
        this.imgMain = (ImageView) findViewById(ViewIds.imgMain);
        this.recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView_catTag);
        // Only this screen uses txtNoRecordFound; its visibility is always the opposite of the
        // list's.
        this.txtNoRecordFound = (TextView) findViewById(ViewIds.txtNoRecordFound);
        // For variant 2 these load d4/2/1.webp and d4/2/10.webp.
        this.imgMain.setImageBitmap(AppHelper.loadAssetBitmap(this, "d4/" + this.designNumber + "/1.webp"));
        this.imgBack.setImageBitmap(AppHelper.loadAssetBitmap(this, "d4/" + this.designNumber + "/10.webp"));
        ArrayList<String> imagelist = new ArrayList();
        // The entries become the rows' icon asset paths, and their count becomes the row count.
        imagelist.addAll(AppHelper.listAssetFiles(this, "d4/" + this.designNumber + "/icons"));
        Collections.shuffle(imagelist);
        // With zero apps no adapter or layout manager is set, so the hidden list stays empty; e.g.
        // a tag with no matches shows only the no-record text over the variant's images.
        if (this.apps.size() != 0) {
            ArrayList<AppItem> appItems;
            // More icons than apps sends both lists to repeatAppsForNames; otherwise the apps are
            // used directly and only the first icon-count of them appear.
            if (imagelist.size() > this.apps.size()) {
                appItems = AppHelper.repeatAppsForNames(imagelist, this.apps);
            } else {
                appItems = this.apps;
            }
            // This runs on whichever list was chosen, so when that is this.apps the field itself
            // is reordered; together with the icon shuffle both sides of each row's pairing are
            // random.
            Collections.shuffle(appItems);
            // Both views are set explicitly, so the outcome does not depend on the layout's
            // default visibility.
            this.txtNoRecordFound.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            TagAdapter adapter = new TagAdapter(imagelist, appItems, this);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setHasFixedSize(true);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.txtNoRecordFound.setVisibility(View.VISIBLE);
        }
        // The back image closes this activity.
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagDetailFragment.this.finish();
            }
        });
    }

    /**
     * Binds one row per icon path, reading appList at the same position for the name, description
     * and tap target.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
        ArrayList<AppItem> appList;
        int screenWidth;
        ArrayList<String> imageList;
        Context context;

        public class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppLogo;
            TextView txtAppName;
            TextView txtAppDesc;
            FrameLayout flMain;
            TextView txtInstall;
            ImageView imgMenu;

            public TagViewHolder(View itemView) {
                super(itemView);
                this.flMain = (FrameLayout) itemView.findViewById(ViewIds.Fl_Main);
                this.imgMenu = (ImageView) itemView.findViewById(ViewIds.imgMenu);
                this.imgAppLogo = (ImageView) itemView.findViewById(ViewIds.imgAppLogo);
                this.txtAppName = (TextView) itemView.findViewById(ViewIds.txtAppName);
                this.txtAppDesc = (TextView) itemView.findViewById(ViewIds.txtAppDesc);
                this.txtInstall = (TextView) itemView.findViewById(ViewIds.txtInstall);
            }
        }

        public TagAdapter(ArrayList<String> imagelist, ArrayList<AppItem> appItems, Context ctx) {
            this.imageList = imagelist;
            this.appList = appItems;
            this.context = ctx;
            // The cast needs ctx to be an Activity; onCreate passes this activity.
            Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
            this.screenWidth = display.getWidth();
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d4_detail_adapter, parent, false);
            return new TagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TagViewHolder holder, final int position) {
            // Any exception during binding is caught and printed, leaving that row partly filled.
            try {
                // Called on every bind, so each row gets its colors and install background before
                // its content.
                applyInstallStyle(holder.txtInstall, holder.txtAppName, holder.txtAppDesc);
                holder.imgMenu.setImageBitmap(AppHelper.loadAssetBitmap(this.context, "d4/" + TagDetailFragment.this.designNumber + "/3.webp"));
                holder.imgAppLogo.setImageBitmap(AppHelper.loadAssetBitmap(this.context, this.imageList.get(position)));
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee text only scrolls while its view is selected, hence both selections.
                holder.txtInstall.setSelected(true);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(this.appList.get(position).getAppName());
                holder.txtAppDesc.setText(this.appList.get(position).getAppDescription());
                // A fresh listener per bind replaces the old one and uses the position given to
                // this bind.
                holder.flMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record task starts before openMarketApp, both using this row's
                        // package name; the empty Boolean array gives execute no arguments.
                        new AppHelper.RecordDownloadTask(TagAdapter.this.appList.get(position).getAppId(), TagAdapter.this.appList.get(position).getPackageName(), TagAdapter.this.context).execute(new Boolean[0]);
                        AppHelper.openMarketApp(TagAdapter.this.context, TagAdapter.this.appList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the icon count; e.g. 5 icons and 9 apps show apps 0 to 4 of the
            // shuffled list, and appList shorter than this makes binding throw and be caught.
            return this.imageList.size();
        }

        // Text colors and install background for the current design variant (1-5)
        private void applyInstallStyle(TextView installView, TextView nameView, TextView descView) {
            // i holds the install background drawable; a variant outside 1 to 5 returns early and
            // leaves colors and background as they were.
            int i = 0;
            if (TagDetailFragment.this.designNumber == 1) {
                nameView.setTextColor(Color.parseColor("#f7f91e"));
                descView.setTextColor(Color.parseColor("#2cffe5"));
                installView.setTextColor(Color.parseColor("#2cffe5"));
                i = DrawableRes.d4_1_install;
            } else if (TagDetailFragment.this.designNumber == 2) {
                nameView.setTextColor(Color.parseColor("#0000fd"));
                descView.setTextColor(Color.parseColor("#250d1f"));
                installView.setTextColor(Color.parseColor("#250d1f"));
                i = DrawableRes.d4_2_install;
            } else if (TagDetailFragment.this.designNumber == 3) {
                nameView.setTextColor(Color.parseColor("#0000fd"));
                descView.setTextColor(Color.parseColor("#43412a"));
                installView.setTextColor(Color.parseColor("#43412a"));
                i = DrawableRes.d4_3_install;
            } else if (TagDetailFragment.this.designNumber == 4) {
                nameView.setTextColor(Color.parseColor("#0000fd"));
                descView.setTextColor(Color.parseColor("#474236"));
                installView.setTextColor(Color.parseColor("#474236"));
                i = DrawableRes.d4_4_install;
            } else if (TagDetailFragment.this.designNumber == 5) {
                nameView.setTextColor(Color.parseColor("#fff20d"));
                descView.setTextColor(Color.parseColor("#29e0e9"));
                installView.setTextColor(Color.parseColor("#29e0e9"));
                i = DrawableRes.d4_5_install;
            } else {
                return;
            }
            // Reached only for variants 1 to 5, so i always holds one of their drawables here.
            installView.setBackgroundResource(i);
        }
    }
}
