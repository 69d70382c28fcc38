/*
 * Builds a five-slot banner view. It inflates the banner layout, picks an app list, shuffles it,
 * then fills slots 0 to 4 in turn: each slot loads that app's banner image, or its icon when the
 * banner path is empty, into the matching ImageView, and gets a tap listener for the same app. The
 * list is AppHelper.installedApps when that holds more than five entries, otherwise the
 * AppRepository apps padded to five by AppHelper.repeatApps. Errors inside the image and listener
 * block are printed and swallowed, so a failure there still returns the inflated view.
 */
package com.jallevio.moreapp.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BannerAdFactory {

    /**
     * Set again on every createBannerView call; the five tap listeners read entries 0 to 4 from
     * this field.
     */
    ArrayList<AppItem> ads;

    public View createBannerView(final Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's XML layout_ attributes are not applied until
        // the caller adds the returned view to a container.
        View fragmentView = inflater.inflate(AppResources.LayoutIds.our_banner_ad_layout, null, false);
        AppRepository repository = new AppRepository(context);
        ArrayList<AppItem> rep = new ArrayList<>();
        // Copies the repository apps into a local list, so the shuffle below reorders this copy
        // and not the list getApps returned.
        rep.addAll(repository.getApps());
        // The banner has five slots, so make sure there are at least five apps (when there are any)
        if (rep.size() != 0 && rep.size() < 5) {
            // For example, 3 apps make repeatApps get asked for 5 entries built from those 3. An
            // empty list is left empty, so ads.get(0) below throws and the catch returns the view
            // with no images or listeners.
            rep = AppHelper.repeatApps(5,rep);
        }

        // The shared installedApps list is used only with 6 or more entries; with exactly 5 or
        // fewer, the repository list is used instead. It is copied into a new list so the shuffle
        // never reorders the shared static list.
        if (AppHelper.installedApps.size() > 5) {
            ads = new ArrayList<>();
            ads.addAll(AppHelper.installedApps);
        } else {
            ads = new ArrayList<>();
            ads = rep;
        }

        // Shuffles this view's own copy, so the app a slot shows is the one its tap opens.
        Collections.shuffle(ads);

        // The five ImageViews map to list positions 0 to 4 in order, and each slot's image and its
        // tap use the same index.
        ImageView imageView = fragmentView.findViewById(AppResources.ViewIds.imageview);
        ImageView imageView1 = fragmentView.findViewById(AppResources.ViewIds.imageview1);
        ImageView imageView2 = fragmentView.findViewById(AppResources.ViewIds.imageview2);
        ImageView imageView3 = fragmentView.findViewById(AppResources.ViewIds.imageview3);
        ImageView imageView4 = fragmentView.findViewById(AppResources.ViewIds.imageview4);

        // Everything that indexes into ads sits in this one try. If there are fewer than five
        // entries, or a banner path is null so equals throws, the remaining slots are neither
        // loaded nor wired.
        try {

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

            // Slot 1 makes the same banner-or-icon choice. Each URL is AppHelper.serverUrl
            // followed by the stored path, and the ad1 drawable shows while the bitmap loads.
            if (ads.get(1).getBannerImage().equals(""))
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(1).getIconImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView1);
            else
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(1).getBannerImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView1);

            if (ads.get(2).getBannerImage().equals(""))
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(2).getIconImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView2);
            else
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(2).getBannerImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView2);

            if (ads.get(3).getBannerImage().equals(""))
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(3).getIconImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView3);
            else
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(3).getBannerImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView3);

            if (ads.get(4).getBannerImage().equals(""))
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(4).getIconImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView4);
            else
                Glide.with(context)
                        .asBitmap()
                        .load(AppHelper.serverUrl + ads.get(4).getBannerImage())
                        .apply(new RequestOptions()
                                .placeholder(AppResources.DrawableRes.ad1)).into(imageView4);

            // On a tap, a RecordDownloadTask with the app's id and package is started first. Then
            // openMarketApp gets the same package, using the context passed to createBannerView.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppHelper.RecordDownloadTask(ads.get(0).getId(), ads.get(0).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(0).getPackageName());
                }
            });

            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppHelper.RecordDownloadTask(ads.get(1).getId(), ads.get(1).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(1).getPackageName());
                }
            });

            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppHelper.RecordDownloadTask(ads.get(2).getId(), ads.get(2).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(2).getPackageName());
                }
            });

            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppHelper.RecordDownloadTask(ads.get(3).getId(), ads.get(3).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(3).getPackageName());
                }
            });

            imageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppHelper.RecordDownloadTask(ads.get(4).getId(), ads.get(4).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(4).getPackageName());
                }
            });

        } catch (Exception e) {
            // Only prints the stack trace. Slots reached before the failure keep their image and
            // listener; later ones stay as inflated.
            e.printStackTrace();
        }

        return fragmentView;
    }
}
