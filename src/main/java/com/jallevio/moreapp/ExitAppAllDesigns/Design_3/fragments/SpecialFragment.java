/*
 * Promotes apps in two ways: three fixed tiles showing the first three apps with a name, a marquee
 * description and an asset icon, and a horizontal RecyclerView with one card per image in the
 * d3/icons assets folder. onCreateView loads the app list and calls bindViews. bindViews pads the
 * list to three, fills and wires the tiles, then calls setupIconList with the padded list. Every
 * tile or card click starts a RecordDownloadTask for its app and opens that app's market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SpecialFragment extends Fragment {

  ImageView appIcon1, appIcon2, appIcon3;
  TextView appName1, appName2, appName3;
  TextView shortDesc1, shortDesc2, shortDesc3;
  LinearLayout ad3Layout, ad2Layout, ad1Layout;
  RecyclerView iconList;
  AppRepository adProvider;
  ArrayList<AppItem> ads;

  private void setupIconList(){
    // setting the horizontal list of icons
    ArrayList<String> iconPaths = new ArrayList<String>();
    // The card count follows the number of asset files here, not the number of apps.
    iconPaths.addAll(AppHelper.listAssetFiles(getActivity(), "d3/icons"));
    ArrayList<AppItem> tmp = new ArrayList<AppItem>();
    // Pairs apps with icons. With 5 icons and 3 apps, the list comes from repeatAppsForNames. With
    // 2 icons and 3 apps, all 3 are copied but only positions 0 and 1 after the shuffle are shown,
    // since getItemCount uses the icon count.
    if (iconPaths.size() > ads.size()) {
      tmp = AppHelper.repeatAppsForNames(iconPaths, ads);
    } else {
      tmp.addAll(ads);
    }
    // tmp is a copy, so the shuffle leaves the order the three tiles read from.
    Collections.shuffle(tmp);
    LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    iconList.setLayoutManager(linearLayout);
    SpecialAdapter linearAdapter = new SpecialAdapter(iconPaths, tmp, getActivity());
    iconList.setAdapter(linearAdapter);
    // Tells RecyclerView that item changes do not alter its own size, so it can skip some
    // relayouts.
    iconList.setHasFixedSize(true);
    iconList.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        recyclerView.getScrollX();
      }
    });
  }

  private void bindViews(View root) {
    appIcon1 = (ImageView) root.findViewById(AppResources.id.imgAppIcon1);
    appIcon2 = (ImageView) root.findViewById(AppResources.id.imgAppIcon2);
    appIcon3 = (ImageView) root.findViewById(AppResources.id.imgAppIcon3);
    iconList = (RecyclerView) root.findViewById(AppResources.id.viewPager);
    appName1 = (TextView) root.findViewById(AppResources.id.txtAppName1);
    appName2 = (TextView) root.findViewById(AppResources.id.txtAppName2);
    appName3 = (TextView) root.findViewById(AppResources.id.txtAppName3);
    shortDesc1 = (TextView) root.findViewById(AppResources.id.txtShortDesc1);
    shortDesc2 = (TextView) root.findViewById(AppResources.id.txtShortDesc2);
    shortDesc3 = (TextView) root.findViewById(AppResources.id.txtShortDesc3);
    ad1Layout = (LinearLayout) root.findViewById(AppResources.id.LL_ad1);
    ad2Layout = (LinearLayout) root.findViewById(AppResources.id.LL_ad2);
    ad3Layout = (LinearLayout) root.findViewById(AppResources.id.LL_ad3);

    // The tile icons are fixed asset images, not per-app icons; only the names and descriptions
    // change with the data.
    appIcon1.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d3/4.webp"));
    appIcon2.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d3/5.webp"));
    appIcon3.setImageBitmap(AppHelper.loadAssetBitmap(getActivity(), "d3/6.webp"));

    // A marquee scrolls only while its TextView is selected, hence setSelected(true) after each
    // setEllipsize.
    shortDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    shortDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    shortDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    shortDesc1.setSelected(true);
    shortDesc2.setSelected(true);
    shortDesc3.setSelected(true);
    // Padding happens before the tiles read indexes 0 to 2 and before setupIconList runs, so the
    // card list is built from the padded list as well.
    if (ads.size() < 3) {
      ads = AppHelper.repeatApps(3, ads);
    }
    appName1.setText(ads.get(0).getAppName());
    appName2.setText(ads.get(1).getAppName());
    appName3.setText(ads.get(2).getAppName());
    shortDesc1.setText(ads.get(0).getShortDescription());
    shortDesc2.setText(ads.get(1).getShortDescription());
    shortDesc3.setText(ads.get(2).getShortDescription());

    // Tile clicks read the fragment's ads field at click time, and after padding that field holds
    // the list the tiles display.
    ad1Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AppHelper.RecordDownloadTask(ads.get(0).getAppId(), ads.get(0).getPackageName(), getActivity())
            .execute();
        AppHelper.openMarketApp(getActivity(), ads.get(0).getPackageName());
      }
    });

    ad2Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AppHelper.RecordDownloadTask(ads.get(1).getAppId(), ads.get(1).getPackageName(), getActivity())
            .execute();
        AppHelper.openMarketApp(getActivity(), ads.get(1).getPackageName());
      }
    });

    ad3Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AppHelper.RecordDownloadTask(ads.get(2).getAppId(), ads.get(2).getPackageName(), getActivity())
            .execute();
        AppHelper.openMarketApp(getActivity(), ads.get(2).getPackageName());
      }
    });

    // Called last, so it sees ads after padding.
    setupIconList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View itemView = inflater.inflate(AppResources.layout.fragment_special, container, false);
    // If the repository or any binding step throws, the trace is printed and the partly filled
    // view is still returned.
    try {
      adProvider = new AppRepository(getActivity());
      ads = new ArrayList<AppItem>();
      ads.addAll(adProvider.getApps());
      bindViews(itemView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return itemView;
  }

  /**
   * Non-static inner class: its holders read the adapter's screenWidth, and its ads field shadows
   * the fragment's field with the shuffled list.
   */
  public class SpecialAdapter extends RecyclerView.Adapter {
    int screenWidth;

    ArrayList<String> iconPaths;
    ArrayList<AppItem> ads;
    Context context;

    public SpecialAdapter(ArrayList<String> iconPaths, ArrayList<AppItem> ads, Context context) {
      this.iconPaths = iconPaths;
      this.ads = ads;
      this.context = context;
      // context must be an Activity for this cast to succeed. screenWidth is read once here and
      // drives every card size.
      screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      // Detached cards drop any running animation before they are reused.
      recycleItem((ThemeViewHolder) holder);
    }

    public void recycleItem(ThemeViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      holder.itemView.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((ThemeViewHolder) holder, position);
    }

    public void bindItem(ThemeViewHolder holder, final int position) {
      try {
        // Only the first card gets a 3% left margin. At a width of 1080 that is 32 pixels instead
        // of 21, with each card 540 by 864.
        if (position == 0) {
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 80 / 100);
          layoutParams.leftMargin = screenWidth * 3 / 100;
          layoutParams.rightMargin = screenWidth * 2 / 100;
          holder.mainLayout.setLayoutParams(layoutParams);
        }

        holder.shortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.shortDesc.setSelected(true);
        // The icon comes from iconPaths and the text from ads at the same position, so ads needs
        // at least getItemCount entries. If it has fewer, get throws, the trace is printed and the
        // card keeps its earlier content.
        holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context, iconPaths.get(position)));
        holder.adImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d3/8.webp"));
        holder.appName.setText(ads.get(position).getAppName());
        holder.shortDesc.setText(ads.get(position).getShortDescription());

        // position is captured at bind time, and each bind replaces the card's previous listener.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            new AppHelper.RecordDownloadTask(ads.get(position).getAppId(), ads.get(position).getPackageName(), context)
                .execute();
            AppHelper.openMarketApp(context, ads.get(position).getPackageName());
          }
        });

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public ThemeViewHolder inflateHolder(ViewGroup parent, int viewType) {
      View myView = LayoutInflater.from(parent.getContext())
          .inflate(AppResources.layout.d3_theme_special_adapter, parent, false);
      return new ThemeViewHolder(myView);
    }


    @Override
    public int getItemCount() {
      // Item count follows the icon list, not ads.
      return iconPaths.size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
      LinearLayout mainLayout;
      ImageView themeImage, adImage;
      TextView appName, shortDesc, installText;

      public ThemeViewHolder(View v) {
        super(v);
        themeImage = (ImageView) v.findViewById(AppResources.id.ImgPopularTheme);
        adImage = (ImageView) v.findViewById(AppResources.id.ImgView);
        appName = (TextView) v.findViewById(AppResources.id.txtAppName);
        shortDesc = (TextView) v.findViewById(AppResources.id.txtShortDesc);
        installText = (TextView) v.findViewById(AppResources.id.txtInstall);
        mainLayout = (LinearLayout) v.findViewById(AppResources.id.LL_Main);
        // Gives every card its default size at creation: half the screen width wide, 80% of the
        // width high, with 2% margins on each side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 80 / 100);
        layoutParams.leftMargin = screenWidth * 2 / 100;
        layoutParams.rightMargin = screenWidth * 2 / 100;
        mainLayout.setLayoutParams(layoutParams);
      }
    }
  }
}
