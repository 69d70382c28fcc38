/*
 * Shows the same category list as a three-column grid over a background image loaded from assets.
 * onCreate fills apps by matching AppHelper.deviceId and sets up the toolbar. It then calls
 * setupRecyclerView twice, once before and once after storing the display width, and the second
 * call installs a fresh GridAdapter in place of the first. GridAdapter sizes each cell's strip
 * image by density and its app image as a square a quarter of the screen wide. On bind it loads
 * the image and name and wires a tap to record the download and open the store page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class EighteenthDesignDetailGridActivity extends AppCompatActivity
{

    AppRepository loader;
    ArrayList<AppItem> apps;
    RecyclerView recyclerView;
    /**
     * set in onCreate after the first setupRecyclerView call; GridAdapter reads its own width, not
     * this field.
     */
    int screenWidth;
    /**
     * each call loads the background bitmap again and sets a new GridAdapter over the same apps
     * list.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
        ImageView bg=(ImageView)findViewById(AppResources.ViewIds.imgMainBg);
        bg.setImageBitmap(AppHelper.loadAssetBitmap(this,"d18/bg1.webp"));
        // three spans in a row, each cell taking one span.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(llm);
        GridAdapter adapter = new GridAdapter(this.apps,this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_eighteenth_design_detail);
        loader = new AppRepository(this);
        apps = new ArrayList<AppItem>();
        // same exact-match selection as the list screen; unknown labels get getOtherApps, and a
        // null deviceId throws here.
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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(AppResources.ViewIds.txtTitle)).setText(AppHelper.deviceId);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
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
        WindowManager lWindowManager = this.getWindowManager();
        Display lDisplay = lWindowManager.getDefaultDisplay();
        screenWidth = lDisplay.getWidth();
        // this second setup replaces the adapter created above with a new one over the same list.
        setupRecyclerView();
    }


    /**
     * grid cell adapter for d18_popular_adapter1; cell sizing is fixed when a holder is created
     * and content is set again on each bind.
     */
    public class GridAdapter extends RecyclerView.Adapter
    {
        Context context;
        ArrayList<AppItem> apps;

        int screenWidth;
        public GridAdapter(ArrayList<AppItem> persons, Context context)
        {
            super();
            this.apps = persons;
            this.context = context;
            // the context must be an Activity, or this cast throws ClassCastException.
            WindowManager lWindowManager = ((Activity) context).getWindowManager();
            Display lDisplay = lWindowManager.getDefaultDisplay();
            screenWidth = lDisplay.getWidth();
        }

        // sizes the view relative to the screen width; densities below mdpi are left untouched
        private void applyIconLayout(ImageView icon){
            // every branch applies the same params, so at density 1.0 and above the strip is 3% of
            // the width high with 2% margins, e.g. 32 px high with 21 px margins at width 1080;
            // below 1.0 the layout XML size stays.
            float density = getResources().getDisplayMetrics().density;
            if (density >= 4.0)
            {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams ic=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*3/100);
                ic.gravity=Gravity.CENTER;
                ic.topMargin=screenWidth*2/100;
                ic.bottomMargin=screenWidth*2/100;
                icon.setLayoutParams(ic);
                icon.setAdjustViewBounds(true);
            }
            else if (density >= 3.0 && density < 4.0)
            {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams ic=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*3/100);
                ic.gravity=Gravity.CENTER;
                ic.topMargin=screenWidth*2/100;
                ic.bottomMargin=screenWidth*2/100;
                icon.setLayoutParams(ic);
                icon.setAdjustViewBounds(true);
            }
            else if (density >= 2.0)
            {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams ic=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*3/100);
                ic.gravity=Gravity.CENTER;
                ic.topMargin=screenWidth*2/100;
                ic.bottomMargin=screenWidth*2/100;
                icon.setLayoutParams(ic);
                icon.setAdjustViewBounds(true);

            }
            else if (density >= 1.5 && density < 2.0)
            {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams ic=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*3/100);
                ic.gravity=Gravity.CENTER;
                ic.topMargin=screenWidth*2/100;
                ic.bottomMargin=screenWidth*2/100;
                icon.setLayoutParams(ic);
                icon.setAdjustViewBounds(true);
            }
            else if (density >= 1.0 && density < 1.5)
            {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams ic=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,screenWidth*3/100);
                ic.gravity=Gravity.CENTER;
                ic.topMargin=screenWidth*2/100;
                ic.bottomMargin=screenWidth*2/100;
                icon.setLayoutParams(ic);
                icon.setAdjustViewBounds(true);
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
            // the cast holds because onCreateViewHolder only returns GridViewHolder.
            bindViewHolder((GridViewHolder) holder1, i);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // super is still called; clearAnimation stops any animation left on the cell when it
            // leaves the window.
            releaseHolder((GridViewHolder)holder);
        }

        public void releaseHolder(GridViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindViewHolder(GridViewHolder holder, final int position)
        {
            try {
            // the strip image is decoded from assets again on every bind.
            holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context,"d20/8.webp"));

                // an empty icon path switches to the fallback path, both prefixed with
                // AppHelper.serverUrl; a null icon path throws and is caught below.
                if (apps.get(position).getIconPath().equals(""))
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl+ apps.get(position).getFallbackIconPath()).into(holder.popularImage);
                else
                Glide.with(context).asBitmap().load(AppHelper.serverUrl+ apps.get(position).getIconPath()).into(holder.popularImage);
            holder.appName.setText(apps.get(position).getAppName());

            // the listener captures the bind-time position and acts on whatever item sits at that
            // index in apps when tapped.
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
                // errors are only printed, so the cell may keep the name, image or listener of its
                // previous item.
                e.printStackTrace();
            }
        }

        public GridViewHolder inflateViewHolder(ViewGroup viewGroup, int i)
        {

           // attachToRoot is false because RecyclerView adds the view itself; the parent is still
           // passed so layout params resolve.
           View v = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutIds.d18_popular_adapter1, viewGroup,false);
           GridViewHolder pvh = new GridViewHolder(v);
          return pvh;
         }


        public class GridViewHolder extends RecyclerView.ViewHolder
        {
            ImageView icon;
            ImageView popularImage;
            TextView appName;
            LinearLayout mainLayout;

            public GridViewHolder(final View itemView)
            {
                super(itemView);
                icon = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgStarts);
                popularImage = (ImageView) itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                appName = (TextView) itemView.findViewById(AppResources.ViewIds.txtAppName);
                mainLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.LL_Main);
                applyIconLayout(icon);

                // square image a quarter of the screen wide: at 1080 px it is 270 by 270 with 10
                // px top and bottom margins, and the 10 px top and bottom padding below shrinks
                // the drawn image inside that box.
                LinearLayout.LayoutParams llm=new LinearLayout.LayoutParams(screenWidth/4,screenWidth/4);
                llm.topMargin=screenWidth/100;
                llm.bottomMargin=screenWidth/100;
                llm.gravity=Gravity.CENTER;
                popularImage.setLayoutParams(llm);
                popularImage.setAdjustViewBounds(true);
                popularImage.setPadding(0,screenWidth/100,0,screenWidth/100);

            }
        }
    }
}
