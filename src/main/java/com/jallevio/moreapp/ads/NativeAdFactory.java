/*
 * Builds single-app ad views from one shuffled app list. createNativeAdView picks one of two
 * layouts at random and fills in a title, a description, a promo image and a banner-or-icon image.
 * createNativeBannerAdView uses one fixed layout with the same fields minus the promo image. Both
 * use AppHelper.installedApps when it is non-empty, else the AppRepository list, shuffle it and
 * show entry 0. Colors come from the instance fields, and styling and content run in separate try
 * blocks, so a bad color string is printed without stopping the content from loading.
 */
package com.jallevio.moreapp.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.Collections;
import java.util.Random;

public class NativeAdFactory {

    /**
     * Hex strings parsed with Color.parseColor. A non-empty string overrides its matching int
     * field below, and since all six are set, these strings decide the colors by default, except
     * where closeBackgroundResource applies.
     */
    String backgroundColor = "#ffffff";
    String titleColor = "#202020";
    String messageColor = "#747474";
    String sponsorColor = "#acacac";
    String closeTextColor = "#ff346f";
    String closeBackgroundColor = "#ff346f";
    /**
     * Int fallbacks, used only when the matching string is empty. The unset marker is -1 for the
     * two background values and 0 for the rest. Color.WHITE is -1 as an int (0xFFFFFFFF), so the
     * white defaults here equal that marker and are skipped, and a 0 text color
     * (Color.TRANSPARENT) also counts as unset.
     */
    int backgroundColorValue = Color.WHITE;
    int titleColorValue = Color.BLACK;
    int messageColorValue = Color.DKGRAY;
    int sponsorColorValue = Color.GRAY;
    int closeTextColorValue = Color.RED;
    int closeBackgroundColorValue = Color.WHITE;
    /**
     * When non-zero, this drawable becomes the close button's background, and both close
     * background colors are ignored.
     */
    int closeBackgroundResource = AppResources.DrawableRes.custom_button1;

    /**
     * Reassigned on each create call. Entry 0 after the shuffle is the app shown, and the tap
     * listener reads it.
     */
    ArrayList<AppItem> ads;

    /**
     * Returns the inflated single-app native ad with no parent; the caller attaches it.
     */
    public View createNativeAdView(final Context context){

        // Pick one of the two native layouts at random
        int rand = new Random().nextInt(2) + 1;
        int layout1 = AppResources.LayoutIds.our_native_ad_layout_01;
        if (rand ==  2) {
            layout1 = AppResources.LayoutIds.our_native_ad_layout_02;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View fragmentView = inflater.inflate(layout1, null, false);
        AppRepository repository = new AppRepository(context);
        ArrayList<AppItem> rep = new ArrayList<>();
        // Copies the repository apps into a local list, so a later shuffle does not reorder the
        // list getApps returned.
        rep.addAll(repository.getApps());

        // Any non-empty installedApps is used here, even a single entry, unlike the banner's
        // more-than-five rule. It is copied so the shuffle leaves the shared static list in its
        // order.
        if (AppHelper.installedApps.size() != 0) {
            ads = new ArrayList<>();
            ads.addAll(AppHelper.installedApps);
        } else {
            ads = new ArrayList<>();
            ads = rep;
        }

        // Shuffles this view's own copy, so the app shown is the one a tap opens.
        Collections.shuffle(ads);

        // Both random layouts must define all these ids. A missing one is null, and the first call
        // on it throws inside a try below, which skips the rest of that block.
        LinearLayout LL_MainAddArea1 = (LinearLayout) fragmentView.findViewById(AppResources.ViewIds.LL_MainAddArea1);
        ImageView fl_adplaceholder1 = (ImageView) fragmentView.findViewById(AppResources.ViewIds.fl_adplaceholder1);
        ImageView imageView = fragmentView.findViewById(AppResources.ViewIds.imageview);
        TextView txtMessage = (TextView) fragmentView.findViewById(AppResources.ViewIds.txtMessage);
        TextView txtClose = (TextView) fragmentView.findViewById(AppResources.ViewIds.txtClose);
        TextView AddAppName = (TextView) fragmentView.findViewById(AppResources.ViewIds.AddAppName);
        TextView txtSpon = (TextView) fragmentView.findViewById(AppResources.ViewIds.txtSpon);

        try {

            // For example, "#ffffff" parses to opaque white and is applied. An unparseable string
            // makes parseColor throw IllegalArgumentException, which ends this styling block so
            // the later colors stay unset, while the content block below still runs.
            if (!backgroundColor.equals("")) {
                int color = Color.parseColor(backgroundColor);
                LL_MainAddArea1.setBackgroundColor(color);
            } else if (backgroundColorValue != -1) {
                int color = backgroundColorValue;
                LL_MainAddArea1.setBackgroundColor(color);
            }

            if (!titleColor.equals("")) {
                int color = Color.parseColor(titleColor);
                AddAppName.setTextColor(color);
            } else if (titleColorValue != 0) {
                int color = titleColorValue;
                AddAppName.setTextColor(color);
            }

            if (!messageColor.equals("")) {
                int color = Color.parseColor(messageColor);
                txtMessage.setTextColor(color);
            } else if (messageColorValue != 0) {
                int color = messageColorValue;
                txtMessage.setTextColor(color);
            }

            if (!closeTextColor.equals("")) {
                int color = Color.parseColor(closeTextColor);
                txtClose.setTextColor(color);
            } else if (closeTextColorValue != 0) {
                int color = closeTextColorValue;
                txtClose.setTextColor(color);
            }

            if (!sponsorColor.equals("")) {
                int color = Color.parseColor(sponsorColor);
                txtSpon.setTextColor(color);
            } else if (sponsorColorValue != 0) {
                int color = sponsorColorValue;
                txtSpon.setTextColor(color);
            }

            // Precedence for the close button's background: a non-zero drawable first, then the
            // string color, then the int color if it is not -1.
            if (closeBackgroundResource != 0) {
                txtClose.setBackgroundResource(closeBackgroundResource);
            } else {
                if (!closeBackgroundColor.equals("")) {
                    int color = Color.parseColor(closeBackgroundColor);
                    txtClose.setBackgroundColor(color);
                } else if (closeBackgroundColorValue != -1) {
                    int color = closeBackgroundColorValue;
                    txtClose.setBackgroundColor(color);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Content comes from ads.get(0). With an empty list this throws before any text is set,
        // and the styled but empty layout is returned.
        try {

            AddAppName.setText(ads.get(0).getAppName());
            txtMessage.setText(ads.get(0).getDescription());

            // Loads the promo image from serverUrl plus the app's promo path, with app_promo shown
            // while it loads; only this method fills fl_adplaceholder1.
            Glide.with(context).asBitmap().load(AppHelper.serverUrl + ads.get(0).getPromoImage())
                    .apply(new RequestOptions().placeholder(AppResources.DrawableRes.app_promo))
                    .into(fl_adplaceholder1);

            // Fall back to the icon image when the app has no banner image
            if (ads.get(0).getBannerImage().equals(""))
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(0).getIconImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView);
            else
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(0).getBannerImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView);

            // The listener reads ads.get(0) when tapped. It starts RecordDownloadTask with that
            // app's id and package, then calls openMarketApp with the same package.
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AppHelper.RecordDownloadTask(ads.get(0).getId(), ads.get(0).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(0).getPackageName());

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragmentView;
    }


    /**
     * Follows the same list choice, shuffle, styling and tap flow as createNativeAdView, but
     * always inflates native banner layout 01 and loads no promo image.
     */
    public View createNativeBannerAdView(final Context context){

        int layout1 = AppResources.LayoutIds.our_native_banner_ad_layout_01;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View fragmentView = inflater.inflate(layout1, null, false);
        AppRepository repository = new AppRepository(context);
        ArrayList<AppItem> rep = new ArrayList<>();
        rep.addAll(repository.getApps());

        if (AppHelper.installedApps.size() != 0) {
            ads = new ArrayList<>();
            ads.addAll(AppHelper.installedApps);
        } else {
            ads = new ArrayList<>();
            ads = rep;
        }

        // After the shuffle, entry 0, the only app shown, is a random pick from the chosen list.
        Collections.shuffle(ads);

        LinearLayout LL_MainAddArea1 = (LinearLayout) fragmentView.findViewById(AppResources.ViewIds.LL_MainAddArea1);
        ImageView imageView = fragmentView.findViewById(AppResources.ViewIds.imageview);
        TextView txtMessage = (TextView) fragmentView.findViewById(AppResources.ViewIds.txtMessage);
        TextView txtClose = (TextView) fragmentView.findViewById(AppResources.ViewIds.txtClose);
        TextView AddAppName = (TextView) fragmentView.findViewById(AppResources.ViewIds.AddAppName);
        TextView txtSpon = (TextView) fragmentView.findViewById(AppResources.ViewIds.txtSpon);

        try {

            if (!backgroundColor.equals("")) {
                int color = Color.parseColor(backgroundColor);
                LL_MainAddArea1.setBackgroundColor(color);
            } else if (backgroundColorValue != -1) {
                int color = backgroundColorValue;
                LL_MainAddArea1.setBackgroundColor(color);
            }

            if (!titleColor.equals("")) {
                int color = Color.parseColor(titleColor);
                AddAppName.setTextColor(color);
            } else if (titleColorValue != 0) {
                int color = titleColorValue;
                AddAppName.setTextColor(color);
            }

            if (!messageColor.equals("")) {
                int color = Color.parseColor(messageColor);
                txtMessage.setTextColor(color);
            } else if (messageColorValue != 0) {
                int color = messageColorValue;
                txtMessage.setTextColor(color);
            }

            if (!closeTextColor.equals("")) {
                int color = Color.parseColor(closeTextColor);
                txtClose.setTextColor(color);
            } else if (closeTextColorValue != 0) {
                int color = closeTextColorValue;
                txtClose.setTextColor(color);
            }

            if (!sponsorColor.equals("")) {
                int color = Color.parseColor(sponsorColor);
                txtSpon.setTextColor(color);
            } else if (sponsorColorValue != 0) {
                int color = sponsorColorValue;
                txtSpon.setTextColor(color);
            }

            if (closeBackgroundResource != 0) {
                txtClose.setBackgroundResource(closeBackgroundResource);
            } else {
                // This reverses createNativeAdView's order and checks the int before the string.
                // With no drawable, the default closeBackgroundColorValue (Color.WHITE, which is
                // -1) fails the test, so the string "#ff346f" is parsed instead.
                if (closeBackgroundColorValue != -1) {
                    int color = closeBackgroundColorValue;
                    txtClose.setBackgroundColor(color);
                } else if (!closeBackgroundColor.equals("")) {
                    int color = Color.parseColor(closeBackgroundColor);
                    txtClose.setBackgroundColor(color);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            AddAppName.setText(ads.get(0).getAppName());
            txtMessage.setText(ads.get(0).getDescription());

            // Uses the banner path when it is non-empty and the icon path otherwise; both URLs are
            // AppHelper.serverUrl plus the stored path.
            if (ads.get(0).getBannerImage().equals(""))
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(0).getIconImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView);
            else
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(0).getBannerImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView);

            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AppHelper.RecordDownloadTask(ads.get(0).getId(), ads.get(0).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(0).getPackageName());

                }
            });

        } catch (Exception e) {
            // Only prints the stack trace; the styled view is returned even when entry 0 could not
            // be shown or wired.
            e.printStackTrace();
        }

        return fragmentView;
    }
}
