/*
 * Lists the apps of one category in a vertical list, with the category label taken from
 * AppHelper.deviceId shown as the title. onCreate fills the apps list from AppRepository by
 * matching that label, sets up the toolbar, then hands the list to AppAdapter. The adapter sizes
 * each new row from the screen width and display density, and gives its install label the next
 * background in a fixed rotation. On each bind it fills in the icon, name and category. Tapping a
 * row runs AppHelper.RecordDownloadTask for that app and then opens its store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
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

public class EighteenthDesignDetailActivity extends AppCompatActivity
{

    AppRepository loader;
    ArrayList<AppItem> apps;
    RecyclerView recyclerView;

    /**
     * must run after apps is filled in onCreate, because the adapter keeps this same list object
     * and reads its item count from it.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        AppAdapter adapter = new AppAdapter(apps, this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_eighteenth_design_detail);
        loader = new AppRepository(this);
        apps = new ArrayList<AppItem>();
        // exact, case-sensitive match on the label; any other value falls through to getOtherApps,
        // and a null deviceId throws here since equals is called on it.
        if (AppHelper.deviceId.equals("Top 10"))
            apps.addAll(loader.getTopTenApps());
        else if (AppHelper.deviceId.equals("New Release"))
            apps.addAll(loader.getNewReleaseApps());
        else if (AppHelper.deviceId.equals("Trending"))
            apps.addAll(loader.getTrendingApps());
        else
            apps.addAll(loader.getOtherApps());
        Toolbar toolbar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // the toolbar's own title is hidden and cleared so that only the custom txtTitle view
        // shows the category label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(AppResources.ViewIds.txtTitle)).setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // shows the up arrow; its clicks go to the navigation listener set below, which only goes
        // back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupRecyclerView();
        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }


    /**
     * binds AppItem rows to the d18_detail_adapter layout; sizing and the tag background are fixed
     * once per holder when it is created, while text, images and the click action are set again on
     * every bind.
     */
    public class AppAdapter extends RecyclerView.Adapter
    {
        Context context;
        ArrayList<AppItem> apps;
        // backgrounds of the install label, used in turn for each new holder
        int tagIndex=0,tagIds[]={AppResources.DrawableRes.d18_1_tag,
                AppResources.DrawableRes.d18_2_tag,
                AppResources.DrawableRes.d18_3_tag,
                AppResources.DrawableRes.d18_4_tag,
                AppResources.DrawableRes.d18_5_tag,
                AppResources.DrawableRes.d18_6_tag,
                AppResources.DrawableRes.d18_7_tag};

        /**
         * display width in pixels, read once in the constructor; every size in applyLayoutParams
         * is a percentage of it.
         */
        int screenWidth;
        public AppAdapter(ArrayList<AppItem> persons, Context context)
        {
            super();
            this.apps = persons;
            this.context = context;
            // the context must be an Activity, otherwise this cast throws ClassCastException.
            WindowManager lWindowManager = ((Activity) context).getWindowManager();
            Display lDisplay = lWindowManager.getDefaultDisplay();
            screenWidth = lDisplay.getWidth();
        }

        // sizes the item views relative to the screen width; densities below mdpi are left untouched
        private void applyLayoutParams(FrameLayout cardView,ImageView stars, ImageView iconBack, TextView install){
            // density comes from the enclosing activity's resources; branches are tested in order,
            // so the >= 2.0 branch in practice covers 2.0 up to below 3.0, and below 1.0 no branch
            // matches and the layout XML sizes stay.
            float density = getResources().getDisplayMetrics().density;
            if (density >= 4.0)
            {
                Log.e("D ", "xxxhdpi");
                // with screenWidth 1080: card height 486, stars height 54 with margins 32 and 21
                // (integer division turns 32.4 into 32), icon box 378 square, install padding 108
                // on each side.
                FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,screenWidth*45/100);
                cardView.setLayoutParams(fl);


                LinearLayout.LayoutParams llm=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*5/100);
                llm.topMargin=screenWidth*3/100;
                llm.bottomMargin=screenWidth*2/100;
                stars.setLayoutParams(llm);

                FrameLayout.LayoutParams ic=new FrameLayout.LayoutParams(screenWidth*35/100,screenWidth*35/100);
                ic.gravity=Gravity.CENTER;
                iconBack.setLayoutParams(ic);

                iconBack.setAdjustViewBounds(true);
                stars.setAdjustViewBounds(true);

                install.setPadding(screenWidth*10/100,0,screenWidth*10/100,0);
            }
            else if (density >= 3.0 && density < 4.0)
            {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,screenWidth*45/100);
                cardView.setLayoutParams(fl);

                LinearLayout.LayoutParams llm=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*5/100);
                llm.topMargin=screenWidth*3/100;
                llm.bottomMargin=screenWidth*2/100;
                stars.setLayoutParams(llm);


                FrameLayout.LayoutParams ic=new FrameLayout.LayoutParams(screenWidth*35/100,screenWidth*35/100);
                ic.gravity=Gravity.CENTER;
                iconBack.setLayoutParams(ic);

                iconBack.setAdjustViewBounds(true);
                stars.setAdjustViewBounds(true);

                install.setPadding(screenWidth*10/100,0,screenWidth*10/100,0);
            }
            else if (density >= 2.0)
            {
                Log.e("D ", "xhdpi");
                FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,screenWidth*45/100);
                cardView.setLayoutParams(fl);


                FrameLayout.LayoutParams ic=new FrameLayout.LayoutParams(screenWidth*35/100,screenWidth*35/100);
                ic.gravity=Gravity.CENTER;
                iconBack.setLayoutParams(ic);

                iconBack.setAdjustViewBounds(true);

                install.setPadding(screenWidth*10/100,0,screenWidth*10/100,0);
            }
            else if (density >= 1.5 && density < 2.0)
            {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,screenWidth*45/100);
                cardView.setLayoutParams(fl);


                FrameLayout.LayoutParams ic=new FrameLayout.LayoutParams(screenWidth*35/100,screenWidth*35/100);
                ic.gravity=Gravity.CENTER;
                iconBack.setLayoutParams(ic);

                iconBack.setAdjustViewBounds(true);

                install.setPadding(screenWidth*10/100,0,screenWidth*10/100,0);
            }
            else if (density >= 1.0 && density < 1.5)
            {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,screenWidth*45/100);
                cardView.setLayoutParams(fl);

                // same as the 3.0+ branches except the stars top margin is 2% of the width instead
                // of 3%.
                LinearLayout.LayoutParams llm=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*5/100);
                llm.topMargin=screenWidth*2/100;
                llm.bottomMargin=screenWidth*2/100;
                stars.setLayoutParams(llm);


                FrameLayout.LayoutParams ic=new FrameLayout.LayoutParams(screenWidth*35/100,screenWidth*35/100);
                ic.gravity=Gravity.CENTER;
                iconBack.setLayoutParams(ic);

                iconBack.setAdjustViewBounds(true);
                stars.setAdjustViewBounds(true);

                install.setPadding(screenWidth*10/100,0,screenWidth*10/100,0);
            }
        }

        @Override
        public int getItemCount()
        {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            return inflateViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i)
        {
            // the cast holds because onCreateViewHolder only returns AppViewHolder.
            bindViewHolder((AppViewHolder) holder1, i);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // super is still called; clearAnimation stops any animation left running on the row
            // view when it leaves the window.
            releaseHolder((AppViewHolder)holder);
        }

        public void releaseHolder(AppViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindViewHolder(AppViewHolder holder, final int position)
        {
            try {
            // a long category name only scrolls as a marquee while its view is selected.
            holder.category.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.category.setSelected(true);

                // both decorative images are decoded from assets again on every bind.
                holder.stars.setImageBitmap(AppHelper.loadAssetBitmap(context,"d18/8.webp"));
                holder.iconBack.setImageBitmap(AppHelper.loadAssetBitmap(context,"d18/1.webp"));

                // an empty icon path switches to the fallback path; either one is appended to
                // AppHelper.serverUrl and loaded by Glide into the icon view, and a null icon path
                // throws here and ends in the catch below.
                if (apps.get(position).getIconPath().equals(""))
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl+ apps.get(position).getFallbackIconPath()).into(holder.icon);
                else
            Glide.with(context).asBitmap().load(AppHelper.serverUrl+ apps.get(position).getIconPath()).into(holder.icon);

            holder.appName.setText(apps.get(position).getAppName());
            holder.category.setText(apps.get(position).getCategoryName());

            // the listener captures the position given at bind time, so a tap acts on whatever
            // item sits at that index in apps.
            holder.mainLayout.setOnClickListener(new View.OnClickListener()
            {

               @Override
               public void onClick(View arg0)
               {

                  AppHelper.RecordDownloadTask rcr=new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context);
                  rcr.execute(new Boolean[0]);

                  AppHelper.openMarketApp(context, apps.get(position).getPackageName());
               }
            });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        public AppViewHolder inflateViewHolder(ViewGroup viewGroup, int i)
        {

           // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
           // so the layout's params are resolved against it.
           View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.d18_detail_adapter, viewGroup,false);
          return new AppViewHolder(v);
         }


        public class AppViewHolder extends RecyclerView.ViewHolder
        {
            ImageView icon;
            ImageView iconBack;
            TextView appName, category;
            TextView installText;
            LinearLayout mainLayout;
            ImageView stars;
            FrameLayout cardView, installLayout;

            public AppViewHolder(final View itemView)
            {
                super(itemView);
                icon = (ImageView) itemView.findViewById(AppResources.ViewIds.imgAppIcon);
                iconBack = (ImageView) itemView.findViewById(AppResources.ViewIds.imgAppIconBack);
                installText = (TextView) itemView.findViewById(AppResources.ViewIds.txtInstall);
                stars = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgStarts);
                appName = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                category = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppCatName);
                mainLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);
                cardView = (FrameLayout) itemView.findViewById(AppResources.ViewIds.cardView);
                installLayout = (FrameLayout) itemView.findViewById(AppResources.ViewIds.FL_Install);
                // sizing is applied once here, so recycled holders keep it and binding never
                // changes it.
                applyLayoutParams(cardView, stars, iconBack, installText);
                // tagIndex is shared by all holders of this adapter and cycles through the seven
                // tags: at 7 it resets to 0 before use and is then incremented, so the 8th holder
                // created gets tag 0 and leaves tagIndex at 1. Colours follow holder creation
                // order, not item position.
                if (tagIndex!=tagIds.length) {
                    installText.setBackgroundResource(tagIds[tagIndex]);
                }else {
                    tagIndex=0;
                    installText.setBackgroundResource(tagIds[tagIndex]);
                }tagIndex=tagIndex+1;
            }
        }
    }
}
