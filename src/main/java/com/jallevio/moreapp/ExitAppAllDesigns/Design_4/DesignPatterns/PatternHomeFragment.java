/*
 * Builds one of five randomly chosen home-screen layouts, fills it with per-layout asset images, a
 * random icon, a random featured app and a horizontal row of tag chips, and routes clicks to
 * detail screens or an app-store page. onCreateView picks the index, inflates the matching layout,
 * installs its toolbar and then calls initViews, which loads the views, sizes them and binds the
 * data. The chosen index is kept in patternIndex and read later by the inner TagAdapter to style
 * each tag. Clicks hand their choice to other screens through static fields on AppHelper, set just
 * before the next activity starts.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.model.StringPair;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PatternHomeFragment extends Fragment implements View.OnClickListener {

    /**
     * patternIndex holds the layout number 1–5 picked in onCreateView and selects both asset
     * folders and tag styling; screenWidth is in pixels, filled by adjustImageSizes.
     */
    int patternIndex,screenWidth;
    final int minPattern = 1;
    final int maxPattern = 5;

    View rootView;

    ImageView backImage, mainImage, impressiveImage,trendingImage, creativeImage, topImage;
    ImageView menuImage, appLogo;
    TextView appName, appDesc;
    FrameLayout adContainer;
    RecyclerView tagRecycler;

    ArrayList<AppItem> allApps;
    ArrayList<AppItem> featuredApps;

    AppRepository appRepository;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // allApps is rebuilt on each view creation and is the fallback featured source when
        // AppHelper.installedApps is empty.
        allApps = new ArrayList<>();
        appRepository = new AppRepository(getActivity());
        allApps.addAll(appRepository.getAllApps());

        Random r = new Random();
        // nextInt(5) yields 0–4 and adding minPattern gives 1–5, so exactly one branch below
        // inflates a layout and rootView is set. The same value is also stored in
        // AppHelper.retryCount.
        AppHelper.retryCount = r.nextInt(maxPattern - minPattern + 1) + minPattern;
        patternIndex = AppHelper.retryCount;

        if(patternIndex == 1){
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_pattern_one, container, false);
        }else if(patternIndex ==2){
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_pattern_two, container, false);

        }else if(patternIndex == 3){
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_pattern_three, container, false);

        }else if(patternIndex == 4){
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_pattern_four, container, false);

        }else if (patternIndex == 5){
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_pattern_five, container, false);

        }

        // Any exception from toolbar setup or initViews is only printed and the inflated view is
        // still returned, possibly with some fields left unbound.
        try {

            Toolbar toolbar = (Toolbar) rootView.findViewById(AppResources.ViewIds.toolbar);
            // The toolbar is installed on the static FourthDesignActivity.activity, so that field
            // must already point to the hosting activity.
            FourthDesignActivity.activity.setSupportActionBar(toolbar);
            FourthDesignActivity.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Title display is turned off and both strings cleared so the toolbar shows no text
            // over the layout's own header.
            toolbar.setTitle("");
            toolbar.setSubtitle("");

            initViews(rootView);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return rootView;

    }

    /**
     * Resizes the top and category images only for densities in [1, 1.5); other densities keep the
     * sizes from the layout XML. Example: a 480 px wide screen gives the top image 480*20/100 = 96
     * px and each category image 480*30/100 = 144 px, with height wrapping content.
     */
    private void adjustImageSizes() {
        double scale = getResources().getDisplayMetrics().density;
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        if (scale >= 1 && scale < 1.5) {
            Log.e("D ","mdpi");

            //set top image width
            LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(screenWidth*20/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            topImage.setLayoutParams(topLayoutParams);

            //set width of the other category images
            LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(
                    screenWidth*30/100, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object is shared by the three category images, so they always end
            // up the same width.
            creativeImage.setLayoutParams(lParams2);
            trendingImage.setLayoutParams(lParams2);
            impressiveImage.setLayoutParams(lParams2);

        }

    }

    /**
     * Must run after the layout is inflated; the four category images get this fragment as click
     * listener, and the same is done for adContainer at the end.
     */
    private void initViews(View view) {
        backImage = (ImageView) view.findViewById(AppResources.ViewIds.ImgBack);
        mainImage = (ImageView) view.findViewById(AppResources.ViewIds.imgMain);

        impressiveImage = (ImageView) view.findViewById(AppResources.ViewIds.imgImpressive);
        trendingImage =  (ImageView) view.findViewById(AppResources.ViewIds.imgTrending);
        creativeImage = (ImageView) view.findViewById(AppResources.ViewIds.imgCreative);
        topImage = (ImageView) view.findViewById(AppResources.ViewIds.imgTop);

        impressiveImage.setOnClickListener(this);
        trendingImage.setOnClickListener(this);
        creativeImage.setOnClickListener(this);
        topImage.setOnClickListener(this);

        adContainer = (FrameLayout) view.findViewById(AppResources.ViewIds.FL_Ad);
        appName = (TextView) view.findViewById(AppResources.ViewIds.txtAppName);
        appDesc = (TextView) view.findViewById(AppResources.ViewIds.txtAppDesc);
        appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appDesc.setSelected(true);
        menuImage = (ImageView) view.findViewById(AppResources.ViewIds.imgMenu);
        appLogo = (ImageView) view.findViewById(AppResources.ViewIds.imgAppLogo);
        tagRecycler = (RecyclerView) view.findViewById(AppResources.ViewIds.recyclerView_catTag);

        // Called after the image fields are assigned because it sets their layout params.
        adjustImageSizes();
        // Asset paths follow "d4/<patternIndex>/<n>.webp", so for pattern 3 the back image is read
        // from "d4/3/10.webp".
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 10 + ".webp"));        //back_image
        mainImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 1 + ".webp"));
        topImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 6 + ".webp"));
        creativeImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 5 + ".webp"));
        trendingImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 7 + ".webp"));
        impressiveImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 8 + ".webp"));
        ArrayList assetList = new ArrayList<>();

        // Icon files come from the pattern's icons folder and are shuffled so the logo differs per
        // visit; an empty folder makes get(0) throw, which is caught in onCreateView.
        ArrayList<String> assetName = AppHelper.listAssetFiles(getActivity(), "d4/" + patternIndex + "/icons");
        assetList.addAll(assetName);
        Collections.shuffle(assetList);

        menuImage.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d4/" + patternIndex + "/" + 3 + ".webp"));
        appLogo.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), (String)assetList.get(0)));
        //recycler view for cat tag

        ArrayList<StringPair> tagArray = new ArrayList<>();
        tagArray.addAll(appRepository.getTags());

        // Horizontal manager lays the tags out as a single scrolling row.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tagRecycler.setLayoutManager(horizontalLayoutManager);

        TagAdapter tagAdapter = new TagAdapter(tagArray,getActivity());
        tagRecycler.setAdapter(tagAdapter);
        tagRecycler.setHasFixedSize(true);

        // featuredApps is a copy of AppHelper.installedApps or allApps itself. The shuffle below
        // therefore leaves the shared list in its order. If both are empty, get(0) throws.
        if(AppHelper.installedApps.size() != 0){
            featuredApps = new ArrayList<>();
            featuredApps = new ArrayList<>(AppHelper.installedApps);
        }else{
            featuredApps = new ArrayList<>();
            featuredApps = allApps;
        }
        // Index 0 after the shuffle is the featured app; onClick uses the same index, so the app
        // opened matches the name and description shown.
        Collections.shuffle(featuredApps);
        appName.setText(featuredApps.get(0).getName());
        appDesc.setText(featuredApps.get(0).getDescription());

        adContainer.setOnClickListener(this);

    }

    /**
     * Each category image stores a label in AppHelper.sessionToken for the next screen to read
     * before starting it; the ad container instead records a download and opens the store page for
     * the featured app.
     */
    @Override
    public void onClick(View v) {

        Intent intent = null;

        if(v.getId() == AppResources.ViewIds.imgTop){

            AppHelper.sessionToken = "Top 10 Collections";
            intent = new Intent(getActivity(),PatternDetailFragment.class);

        }else if(v.getId() == AppResources.ViewIds.imgCreative){

            AppHelper.sessionToken = "Top Charts";
            intent = new Intent(getActivity(),PatternDetailFragment.class);

        }else if(v.getId() == AppResources.ViewIds.imgTrending){

            AppHelper.sessionToken = "Trending";
            intent = new Intent(getActivity(),PatternDetailFragment.class);

        }else if(v.getId() == AppResources.ViewIds.imgImpressive){

            AppHelper.sessionToken = "Hot Apps";
            intent = new Intent(getActivity(),PatternDetailFragment.class);

        }else if(v.getId() == AppResources.ViewIds.FL_Ad){

            new AppHelper.RecordDownloadTask(featuredApps.get(0).getAppId(), featuredApps.get(0).getPackageName(), getActivity()).execute();
            AppHelper.openMarketApp(getActivity(), featuredApps.get(0).getPackageName());
        }

        // intent stays null for the ad container and unknown views, so no activity or transition
        // is started for them.
        if(intent != null){
            startActivity(intent); //start activity
            getActivity().overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);

        }

    }

    /**
     * Declared as an inner class so it can read the fragment's patternIndex and resources when
     * styling each tag.
     */
    public class TagAdapter extends RecyclerView.Adapter {
        ArrayList<StringPair> items;
        Context context;
        int screenWidth ;

        public TagAdapter(ArrayList<StringPair> items, Context context) {

            this.items = items;
            this.context = context;
            // The context is cast to Activity to read the display width, so it must be an
            // Activity.
            screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createTagHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindTagHolder((TagViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView tagIcon;
            TextView tagText;
            FrameLayout tagContainer;

            public TagViewHolder(View itemView) {
                super(itemView);
                tagIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.imgTag);
                tagText = (TextView) itemView.findViewById(AppResources.ViewIds.txtInstall);
                tagContainer = (FrameLayout) itemView.findViewById(AppResources.ViewIds.Fl_Main) ;
            }
        }

        public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d4_cat_tag_adapter, parent, false);
            return new TagViewHolder(view);
        }

        /**
         * Exceptions while binding are printed and the holder is left as far as it got.
         */
        public void bindTagHolder(TagViewHolder holder, final int position) {
            try {
                // Only the first tag gets a left margin of 3% of the screen width, e.g. 480 * 3 /
                // 100 = 14 px, indenting the row start.
                if (position == 0) {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = screenWidth * 3 / 100 ;
                    holder.tagContainer.setLayoutParams(params);
                }

                applyTagStyle(holder.tagText);
                holder.tagText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.tagText.setSelected(true);
                // Tags show their value prefixed with "#"; the click below stores the key in
                // sessionToken and the value in deviceId before starting the tag screen.
                holder.tagText.setText("#" + items.get(position).getValue());

                holder.tagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final and captured, and items is read at click time, so the
                        // click uses whatever entry is at that index then.
                        AppHelper.sessionToken = items.get(position).getKey();
                        AppHelper.deviceId = items.get(position).getValue();

                        Intent intent = new Intent(PatternHomeFragment.this.getActivity(),TagDetailFragment.class);
                        PatternHomeFragment.this.startActivity(intent);
                        PatternHomeFragment.this.getActivity().overridePendingTransition(AppResources.AnimIds.activity_right_in, AppResources.AnimIds.activity_left_out);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets text colour, background drawable and horizontal padding by patternIndex; pattern 2
         * uses dark text, the others light. Densities in [1, 1.5) get 35 px side padding, others
         * 70 px. For an index outside 1–5 only the text colour is set.
         */
        private void applyTagStyle(TextView txtTag) {
            double scale = getResources().getDisplayMetrics().density;

            if (scale >= 1 && scale < 1.5) {
                Log.e("D ","mdpi");


                txtTag.setTextColor(Color.parseColor("#fcfefe"));
                if (patternIndex ==1)
                    txtTag.setBackgroundResource(AppResources.DrawableRes.d4_1_install);
                else if (patternIndex == 2) {
                    txtTag.setBackgroundResource(AppResources.DrawableRes.d4_2_install);
                    txtTag.setPadding(35, 0, 35, 0); //left,top,right,bottom
                    txtTag.setTextColor(Color.parseColor("#292D1C"));

                } else if (patternIndex == 3) {
                    txtTag.setBackgroundResource(AppResources.DrawableRes.d4_3_install);

                } else if (patternIndex == 4) {
                    txtTag.setBackgroundResource(AppResources.DrawableRes.d4_4_install);

                } else if (patternIndex == 5) {
                    txtTag.setBackgroundResource(AppResources.DrawableRes.d4_5_install);

                } else {
                    return;
                }

                txtTag.setPadding(35, 0, 35, 0); //left,top,right,bottom
                // Returns so the higher-density styling below does not override the padding just
                // set.
                return;
            }

            txtTag.setTextColor(Color.parseColor("#fcfefe"));
            if (patternIndex ==1)
                txtTag.setBackgroundResource(AppResources.DrawableRes.d4_1_install);
            else if (patternIndex == 2) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d4_2_install);
                txtTag.setPadding(70, 0, 70, 0); //left,top,right,bottom
                txtTag.setTextColor(Color.parseColor("#292D1C"));

            } else if (patternIndex == 3) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d4_3_install);

            } else if (patternIndex == 4) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d4_4_install);

            } else if (patternIndex == 5) {
                txtTag.setBackgroundResource(AppResources.DrawableRes.d4_5_install);

            } else {
                return;
            }

            txtTag.setPadding(70, 0, 70, 0); //left,top,right,bottom
        }

    }

}
