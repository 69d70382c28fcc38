/*
 * Shows an app-promotion page with three parts, all drawn from AppRepository: one featured app
 * picked at random, a horizontal row of hashtag buttons, and a horizontal row of app cards.
 * onCreate loads the repository's apps, then initViews wires the views and the adapters. Tapping
 * the featured app or a card starts AppHelper.RecordDownloadTask and opens the app's market page.
 * Tapping a tag stores the tag's key and value in AppHelper.sessionToken and AppHelper.deviceId,
 * then starts SixteenthTagDetailActivity, which reads those two fields back. On back press,
 * AppHelper.authSecret decides whether a yes/no exit dialog is shown or the activity just
 * finishes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.model.StringPair;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SixteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backImage,shadowImage;
    LinearLayout mainAppLayout;
    TextView appNameText;
    RecyclerView tagList, categoryList;
    /**
     * Static, so it holds the layout of the most recently created instance. onBackPressed makes it
     * visible before showing the exit dialog, and the No handler hides it again.
     */
    public static RelativeLayout dialogLayout;

    AppRepository repository;
    /**
     * allApps holds every repository app and feeds the card row. displayApps is shuffled, and its
     * entry at index 0 is the featured app.
     */
    ArrayList<AppItem> allApps, displayApps;
    int screenWidth;

    /**
     * Must run after setContentView and after allApps is filled in onCreate, because the view
     * lookups and the card adapter depend on both.
     */
    private void initViews() {

        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);
        backImage = (ImageView) findViewById(AppResources.ViewIds.ImgBack);
        shadowImage = (ImageView) findViewById(AppResources.ViewIds.img_Shadow);
        mainAppLayout = (LinearLayout) findViewById(AppResources.ViewIds.LL_MainApp);
        appNameText = (TextView) findViewById(AppResources.ViewIds.txtAppName);
        tagList = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_Tag);
        categoryList = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        // Uses AppHelper.installedApps when it has entries and otherwise falls back to allApps. In
        // both cases displayApps refers to that same list, not a copy, so the shuffle below
        // reorders the shared list in place.
        if (AppHelper.installedApps.size() != 0) {
            displayApps = new ArrayList<>();
            displayApps = AppHelper.installedApps;

        } else {
            displayApps = new ArrayList<>();
            displayApps = allApps;
        }
        // The shuffle picks the featured app: whatever lands at index 0 is named here and is also
        // the app that onClick opens. An empty list makes get(0) throw, so at least one app is
        // required.
        Collections.shuffle(displayApps);
        appNameText.setText(displayApps.get(0).getAppName());
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d16/1.webp"));
        shadowImage.setImageBitmap(AppHelper.loadAssetBitmap(this, "d16/2.webp"));
        // The repository's tags are collected into a new list before being handed to the tag
        // adapter.
        ArrayList<StringPair> stringPairs = new ArrayList<>();
        stringPairs.addAll(repository.getTags());
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagList.setLayoutManager(tagLayoutManager);
        TagAdapter tagAdapter = new TagAdapter(stringPairs, SixteenthDesignActivity.this);
        tagList.setAdapter(tagAdapter);


        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(categoryLayoutManager);
        // The cards are bound from allApps. When installedApps is empty, displayApps is this same
        // list, so the cards also appear in the shuffled order.
        AppAdapter appAdapter = new AppAdapter(allApps, SixteenthDesignActivity.this);
        categoryList.setAdapter(appAdapter);
        mainAppLayout.setOnClickListener(this);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_design_sixteenth);
        allApps = new ArrayList<>();
        // allApps must be filled before initViews, which may alias it and passes it to the card
        // adapter.
        repository = new AppRepository(this);
        allApps.addAll(repository.getApps());
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        initViews();
    }

    @Override
    public void onBackPressed() {
        // The confirmation dialog is used only when AppHelper.authSecret equals "ExitApp". Any
        // other value just finishes this activity.
        if (AppHelper.authSecret.equals("ExitApp")) {
            dialogLayout.setVisibility(View.VISIBLE);
            SixteenthExitDialog dialog = new SixteenthExitDialog(SixteenthDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimated(true);
            dialog.setYesListener(new SixteenthExitDialog.YesClickListener() {
                @Override
                public void onYesClicked(SixteenthExitDialog laterDialog) {
                    // The handler dismisses the dialog first. finishAffinity then closes this
                    // task's activities, and System.exit(0) ends the whole process.
                    laterDialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNoListener(new SixteenthExitDialog.NoClickListener() {
                @Override
                public void onNoClicked(SixteenthExitDialog laterDialog) {
                    // No hides the layout, dismisses the dialog and still finishes this activity,
                    // so both answers leave this screen.
                    dialogLayout.setVisibility(View.GONE);
                    laterDialog.dismiss();
                    finish();
                }
            });

            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the featured layout is registered with this listener, so this check matches that
        // single view.
        if (v.getId() == AppResources.ViewIds.LL_MainApp) {
            // The record task starts before the market page opens. Both use displayApps index 0,
            // the same app whose name initViews displayed.
            new AppHelper.RecordDownloadTask(displayApps.get(0).getAppId(), displayApps.get(0).getPackageName(), this).execute();
            AppHelper.openMarketApp(this, displayApps.get(0).getPackageName());
        }
    }


    /**
     * Binds AppItem cards into the horizontal category row. Each card is half the screen width.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

        ArrayList<AppItem> apps;
        Context context;
        int screenWidth;

        public AppAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // The context is cast to Activity, so the adapter must be given one, as initViews
            // does. The width is read once, when the adapter is built.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            return createAppViewHolder(parent, pos);
        }


        @Override
        public void onBindViewHolder(AppAdapter.AppViewHolder holder, int position) {
            bindApp(holder, position);
        }


        /**
         * Runs the superclass onViewDetachedFromWindow first, then clears any animation left on the item view.
         */
        @Override
        public void onViewDetachedFromWindow(AppAdapter.AppViewHolder holder) {
            clearRecycledItem(holder);
        }

        public void clearRecycledItem(AppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        public void bindApp(AppViewHolder holder, final int position) {
            try {
                if (position == 0) {
                    // Width is 50% of the screen width and the left margin is 3%, both using
                    // integer division. On a 1080 px screen that is 540 px and 32 px (3240 / 100,
                    // truncated). The holder constructor already applies these same values to
                    // every card.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = screenWidth * 3 / 100;
                    params.leftMargin = margin;
                    holder.mainLayout.setLayoutParams(params);
                }

                // Marquee text scrolls only while its view is selected, so setSelected(true) is
                // what starts the description scrolling.
                holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.descText.setSelected(true);

                // Use the icon when the app has no banner image
                if (apps.get(position).getBanner().equals("")) {
                    // Both branches prefix the stored path with AppHelper.serverUrl and show ad1
                    // while loading and when loading fails.
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getIcon())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(AppHelper.serverUrl + apps.get(position).getBanner())
                            .apply(new RequestOptions()
                                    .placeholder(AppResources.DrawableRes.ad1)
                                    .error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                }

                holder.nameText.setText(apps.get(position).getAppName());
                holder.descText.setText(apps.get(position).getShortDescription());
                // position is final and captured here, so the click acts on the item at the
                // position bound now.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppHelper.RecordDownloadTask(
                                apps.get(position).getAppId(), apps.get(position).getPackageName(), context).execute();
                        AppHelper.openMarketApp(context, apps.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception during binding, such as a null banner reaching equals, is only
                // printed. The card then stays as far as it had been bound.
                e.printStackTrace();
            }
        }

        public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int pos) {
            // The view is inflated with attachToRoot false because RecyclerView attaches item
            // views itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.d16_popular_adapter, viewGroup, false);
            return new AppViewHolder(v);
        }


        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView croppedImage, themeImage;
            TextView nameText, descText;
            RelativeLayout mainLayout;

            public AppViewHolder(View v) {
                super(v);

                croppedImage = (ImageView) v.findViewById(AppResources.ViewIds.imgCroppdImage);
                themeImage = (ImageView) v.findViewById(AppResources.ViewIds.ImgPopularTheme);
                nameText = (TextView) v.findViewById(AppResources.ViewIds.txtAppName);
                descText = (TextView) v.findViewById(AppResources.ViewIds.txtShortDesc);
                mainLayout = (RelativeLayout) v.findViewById(AppResources.ViewIds.RL_Main);

                // Each holder sets its card to 50% of the screen width with a 3% left margin as
                // soon as it is created, using the adapter's screenWidth.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = screenWidth * 3 / 100;
                params.leftMargin = margin;
                mainLayout.setLayoutParams(params);
            }
        }

    }

    /**
     * Shows each StringPair as a "#value" button in the tag row. A tap hands the pair to
     * SixteenthTagDetailActivity through static AppHelper fields.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

        ArrayList<StringPair> tags;
        Context context;
        int screenWidth;

        public TagAdapter(ArrayList<StringPair> tags, Context context) {
            this.context = context;
            this.tags = tags;
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public int getItemCount() {

            return tags.size();
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            return createTagViewHolder(parent, pos);
        }


        @Override
        public void onBindViewHolder(TagAdapter.TagViewHolder holder, int position) {
            bindTag(holder, position);
        }


        public void bindTag(TagViewHolder holder, final int position) {

            try {
                // Only the first tag gets a left margin, 3% of the screen width (for example, 32
                // px on a 1080 px screen). Its size stays wrap-content.
                if (position == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = screenWidth * 3 / 100;
                    params.leftMargin = margin;
                    holder.container.setLayoutParams(params);
                }

                holder.installText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.installText.setSelected(true);
                holder.installText.setBackgroundResource(AppResources.DrawableRes.d16_install);
                // setPadding takes pixels, so this is 35 px on the left and right.
                holder.installText.setPadding(35, 0, 35, 0);


                // The button shows only the pair's value, prefixed with '#'. The key is not
                // displayed.
                holder.installText.setText("#" + tags.get(position).getValue());

                holder.installText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The key and value are written to shared static fields before the
                        // activity starts. SixteenthTagDetailActivity reads sessionToken to query
                        // its apps and shows deviceId as its title in onCreate.
                        AppHelper.sessionToken = tags.get(position).getKey();
                        AppHelper.deviceId = tags.get(position).getValue();
                        Intent i = new Intent(context, SixteenthTagDetailActivity.class);
                        startActivity(i);
                        // Called right after startActivity so that these animations replace the
                        // default transition.
                        overridePendingTransition(AppResources.AnimIds.activity_right_in,
                                AppResources.AnimIds.activity_left_out);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public TagViewHolder createTagViewHolder(ViewGroup viewGroup, int pos) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.d16_cat_tag_adapter, viewGroup, false);
            return new TagViewHolder(v);
        }


        public class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView tagImage;
            TextView installText;
            FrameLayout container;

            public TagViewHolder(View v) {
                super(v);
                tagImage = (ImageView) v.findViewById(AppResources.ViewIds.imgTag);
                installText = (TextView) v.findViewById(AppResources.ViewIds.txtInstall);
                container = (FrameLayout) v.findViewById(AppResources.ViewIds.Fl_Main);
            }
        }

    }
}
