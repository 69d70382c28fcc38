/*
 * Lists promoted apps in two horizontal RecyclerViews. onCreate loads every repository app into
 * topApps and the trending apps into trendingApps, measures the screen width, then initViews
 * places the back layout and wires each list to its own adapter. TopAppsAdapter and
 * TrendingAppsAdapter inflate the same item layout, size every item to half the screen width, give
 * the first item extra left margins and load a banner or icon through Glide. Tapping an item
 * starts AppHelper.RecordDownloadTask and opens that app's market page through
 * AppHelper.openMarketApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Context;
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
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class FourteenthDesignDetailActivity extends AppCompatActivity {


    RecyclerView topRecycler,trendingRecycler;
    LinearLayout backLayout;
    ArrayList<AppItem> topApps,trendingApps;
    AppRepository repository;

    /**
     * Width in pixels, set in onCreate before initViews; applyDensityLayout derives the top margin
     * of backLayout from it.
     */
    int screenWidth;
    private void initViews() {
        topRecycler=findViewById(AppResources.ViewIds.recyclerView_Top);
        trendingRecycler=findViewById(AppResources.ViewIds.recyclerView_Trending);
        backLayout=findViewById(AppResources.ViewIds.LL_MainBack);
        ImageView backImage=findViewById(AppResources.ViewIds.ImgBack);


        // Called once backLayout is found, because it replaces that view's layout params.
        applyDensityLayout();

        backImage.setImageBitmap(AppHelper.loadAssetBitmap(this,"d14/1.webp"));

        // A LayoutManager can serve only one RecyclerView, so each list gets its own, both
        // horizontal and not reversed.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(FourteenthDesignDetailActivity.this,LinearLayoutManager.HORIZONTAL,false);
        topRecycler.setLayoutManager(layoutManager);
        TopAppsAdapter topAppsAdapter=new TopAppsAdapter(topApps,this);
        topRecycler.setAdapter(topAppsAdapter);

        LinearLayoutManager layoutManager1
                = new LinearLayoutManager(FourteenthDesignDetailActivity.this,LinearLayoutManager.HORIZONTAL,false);
        trendingRecycler.setLayoutManager(layoutManager1);
        TrendingAppsAdapter trendingAppsAdapter=new TrendingAppsAdapter(trendingApps,this);
        trendingRecycler.setAdapter(trendingAppsAdapter);

    }

    // top margin of the back layout by screen density; nothing below mdpi
    private void applyDensityLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double density = metrics.density;
        RelativeLayout.LayoutParams flParams;
        // Chosen per density: 70 from hdpi up and 50 for mdpi, so a 1080 px xxhdpi screen gets a
        // 756 px top margin and a 720 px mdpi screen gets 360 px.
        int marginPercent;
        if (density >= 4.0) {
            Log.e("D ","xxxhdpi");

            flParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            marginPercent = 70;


        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ","xxhdpi");
            flParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            marginPercent = 70;

        } else if (density >= 2.0) {
            Log.e("D ","xhdpi");
            flParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            marginPercent = 70;

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ","hdpi");
            flParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            marginPercent = 70;

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ","mdpi");
            flParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            marginPercent = 50;

        }
        else {
            // Densities under 1.0 leave backLayout with its inflated params.
            return;
        }
        // Multiplying before dividing keeps integer math exact enough; 70/100 alone would be 0 and
        // give no margin.
        flParams.topMargin=screenWidth*marginPercent/100;
        backLayout.setLayoutParams(flParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_fourteenth_design_detail);

        // Both lists are filled before initViews, which hands them to the adapters by reference.
        topApps=new ArrayList<>();
        trendingApps=new ArrayList<>();
        repository=new AppRepository(this);
        topApps.addAll(repository.getAllApps());
        trendingApps.addAll(repository.getTrendingApps());

        Display display = getWindowManager().getDefaultDisplay();
        // Must come before initViews, whose margin uses screenWidth.
        screenWidth = display.getWidth();




        initViews();

    }



 /**
  * Binds the all-apps list into cards half the screen wide, the first card getting extra left
  * margins.
  */
 public  class TopAppsAdapter extends RecyclerView.Adapter<TopAppsAdapter.TopAppsViewHolder>{

        Context context;
        ArrayList<AppItem> apps;
        /**
         * Width is read from the Activity that the context must be; any other context makes the
         * cast in the constructor throw ClassCastException.
         */
        int screenWidth;

        public TopAppsAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }


         @Override
         public TopAppsViewHolder onCreateViewHolder(ViewGroup viewGrup, int viewType) {
             return createHolder(viewGrup,viewType);
         }

         @Override
         public void onBindViewHolder(TopAppsViewHolder itemHolder, int position) {
             bindItem(itemHolder, position);
         }



         /**
          * Routes through onHolderRecycled, which calls the base detach handler and then stops any
          * animation left on the item view.
          */
         @Override
         public void onViewDetachedFromWindow(TopAppsViewHolder holder) {
             onHolderRecycled(holder);
         }


         /**
          * Looks up the item views once and gives backImage and mainLayout a width of 50% of the
          * screen (540 px at 1080), with mainLayout centred and full height.
          */
         public class TopAppsViewHolder extends RecyclerView.ViewHolder {
            ImageView backImage,themeImage,previewImage;
            TextView nameText,installText;
            LinearLayout mainLayout;

            public TopAppsViewHolder(View itemView) {
                super(itemView);
                backImage=itemView.findViewById(AppResources.ViewIds.imgback);
                themeImage=itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                previewImage=itemView.findViewById(AppResources.ViewIds.ImgView);
                nameText=itemView.findViewById(AppResources.ViewIds.txtAppName);
                installText=itemView.findViewById(AppResources.ViewIds.txtInstall);
                mainLayout=itemView.findViewById(AppResources.ViewIds.LL_Main);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((screenWidth*50/100), FrameLayout.LayoutParams.WRAP_CONTENT);
                backImage.setLayoutParams(params);
                FrameLayout.LayoutParams paramMain = new  FrameLayout.LayoutParams((screenWidth*50/100),FrameLayout.LayoutParams.MATCH_PARENT);
                paramMain.gravity= Gravity.CENTER;
                mainLayout.setLayoutParams(paramMain);

                backImage.setAdjustViewBounds(true);




            }
        }

         /**
          * Inflated without attaching, because RecyclerView adds item views itself.
          */
         public TopAppsViewHolder createHolder(ViewGroup viewGrup, int viewType) {
             View mView = LayoutInflater.from(viewGrup.getContext()).inflate(AppResources.LayoutIds.d14_popular_adapter, viewGrup, false);
             TopAppsViewHolder mCH = new TopAppsViewHolder(mView);
             return mCH;
         }

         public void onHolderRecycled(TopAppsViewHolder holder){
             super.onViewDetachedFromWindow(holder);
             holder.itemView.clearAnimation();
         }

         /**
          * Fills one holder; anything thrown inside, such as a null banner string, is printed and
          * leaves the item partly bound.
          */
         public void bindItem(TopAppsViewHolder holder, final int position){

             try{
                 // the first item gets a left margin
                 if(position==0){
                     FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((screenWidth*50/100), FrameLayout.LayoutParams.WRAP_CONTENT);
                     // At 1080 px the image gets a 32 px left margin (32.4 truncated) and
                     // mainLayout 21 px (21.6 truncated), both still 540 px wide.
                     params.leftMargin=(screenWidth*3/100);
                     holder.backImage.setLayoutParams(params);
                     FrameLayout.LayoutParams paramMain = new  FrameLayout.LayoutParams((screenWidth*50/100),FrameLayout.LayoutParams.MATCH_PARENT);
                     paramMain.gravity= Gravity.CENTER;
                     paramMain.leftMargin=(screenWidth*2/100);
                     holder.mainLayout.setLayoutParams(paramMain);
                 }

             holder.backImage.setAdjustViewBounds(true);

             holder.previewImage.setImageBitmap(AppHelper.loadAssetBitmap(context,"d14/7.webp"));

                 // An empty banner string falls back to the icon image; both are appended to
                 // AppHelper.serverUrl, and Glide shows ad1 while loading and on failure.
                 if(topApps.get(position).getBannerImage().equals("")){
                     Glide.with(context).asBitmap().load(AppHelper.serverUrl+topApps.get(position).getIconImage())
                             .apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                             .into(holder.themeImage);
                 }else{
                     Glide.with(context).asBitmap().load(AppHelper.serverUrl+topApps.get(position).getBannerImage())
                             .apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                             .into(holder.themeImage);
                 }

                  holder.nameText.setText(apps.get(position).getAppName());

                 // The listener captures position and reads the app at tap time, then records the
                 // download and opens its market page.
                 holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context).execute();
                         AppHelper.openMarketApp(context,apps.get(position).getPackageName());

                     }
                 });



             }catch (Exception e){e.printStackTrace();}

         }


    }




    /**
     * Same item layout and sizing as TopAppsAdapter, bound to trendingApps, with the app name
     * scrolling as a marquee.
     */
    public  class TrendingAppsAdapter extends RecyclerView.Adapter<TrendingAppsAdapter.TrendingViewHolder>{

        Context context;
        ArrayList<AppItem> apps;
        int screenWidth;

        public TrendingAppsAdapter(ArrayList<AppItem> apps, Context context) {
            this.apps = apps;
            this.context = context;
            // Cast to Activity to reach the window manager, so the context passed in must be an
            // Activity.
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }


        @Override
        public TrendingViewHolder onCreateViewHolder(ViewGroup viewGrup, int viewType) {
            return createHolder(viewGrup,viewType);
        }

        @Override
        public void onBindViewHolder(TrendingViewHolder itemHolder, int position) {
            bindItem(itemHolder, position);
        }



        @Override
        public void onViewDetachedFromWindow(TrendingViewHolder holder) {
            onHolderRecycled(holder);
        }


        public class TrendingViewHolder extends RecyclerView.ViewHolder {
            ImageView backImage,themeImage,previewImage;
            TextView nameText,installText;
            LinearLayout mainLayout;

            public TrendingViewHolder(View itemView) {
                super(itemView);
                backImage=itemView.findViewById(AppResources.ViewIds.imgback);
                themeImage=itemView.findViewById(AppResources.ViewIds.ImgPopularTheme);
                previewImage=itemView.findViewById(AppResources.ViewIds.ImgView);
                nameText=itemView.findViewById(AppResources.ViewIds.txtAppName);
                installText=itemView.findViewById(AppResources.ViewIds.txtInstall);
                mainLayout=itemView.findViewById(AppResources.ViewIds.LL_Main);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((screenWidth*50/100), FrameLayout.LayoutParams.WRAP_CONTENT);
                backImage.setLayoutParams(params);
                FrameLayout.LayoutParams paramMain = new  FrameLayout.LayoutParams((screenWidth*50/100),FrameLayout.LayoutParams.MATCH_PARENT);
                paramMain.gravity= Gravity.CENTER;
                mainLayout.setLayoutParams(paramMain);

                backImage.setAdjustViewBounds(true);




            }
        }

        public TrendingViewHolder createHolder(ViewGroup viewGrup, int viewType) {
            View mView = LayoutInflater.from(viewGrup.getContext()).inflate(AppResources.LayoutIds.d14_popular_adapter, viewGrup, false);
            TrendingViewHolder mCH = new TrendingViewHolder(mView);
            return mCH;
        }

        /**
         * Calls the base detach handler and then clears the item view's animation.
         */
        public void onHolderRecycled(TrendingViewHolder holder){
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public void bindItem(TrendingViewHolder holder, final int position){

            try{
                // the first item gets a left margin
                if(position==0){
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((screenWidth*50/100), FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin=(screenWidth*3/100);
                    holder.backImage.setLayoutParams(params);
                    FrameLayout.LayoutParams paramMain = new  FrameLayout.LayoutParams((screenWidth*50/100),FrameLayout.LayoutParams.MATCH_PARENT);
                    paramMain.gravity= Gravity.CENTER;
                    paramMain.leftMargin=(screenWidth*2/100);
                    holder.mainLayout.setLayoutParams(paramMain);
                }

                holder.backImage.setAdjustViewBounds(true);
                // A MARQUEE ellipsize only scrolls while the TextView is selected, so
                // setSelected(true) follows right after.
                holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.nameText.setSelected(true);
                holder.previewImage.setImageBitmap(AppHelper.loadAssetBitmap(context,"d14/7.webp"));

                // An empty banner string falls back to the icon URL; Glide shows ad1 while loading
                // and on failure.
                if(apps.get(position).getBannerImage().equals("")){
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl+apps.get(position).getIconImage())
                            .apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                }else{
                    Glide.with(context).asBitmap().load(AppHelper.serverUrl+apps.get(position).getBannerImage())
                            .apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
                            .into(holder.themeImage);
                }

                holder.nameText.setText(apps.get(position).getAppName());

                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the app at the captured position, read when the tap happens rather
                        // than at bind time.
                        new AppHelper.RecordDownloadTask(apps.get(position).getAppId(),apps.get(position).getPackageName(),context).execute();
                        AppHelper.openMarketApp(context,apps.get(position).getPackageName());
                    }
                });



            }catch (Exception e){e.printStackTrace();}

        }


    }

}
