/*
 * Shows operator rows, each with a logo and a name, and gates the tap that opens SIM_Info behind
 * an interstitial ad. Ad state lives in static fields shared by every adapter instance:
 * loadFbInterstitial starts an fb load, an fb error starts an admob load, and an admob failure
 * sets moreAppPending and, once, reloads fb. A tap stores the row's name and position in
 * UserPrefs, then shows whichever ad has loaded, and that ad's dismiss or close callback opens
 * SIM_Info and starts a new fb load. With no ad loaded, the tap shows the more-app dialog when
 * moreAppPending is set and otherwise opens SIM_Info directly.
 */
package com.selrivo.callernumber.Siminfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.interstitial.InterstitialCallbacks;
import com.jallevio.moreapp.interstitial.InterstitialDialog;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.NativeBannerLoader;
import com.selrivo.callernumber.ads.UserPrefs;

public class SimOperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each loadFbInterstitial call replaces this with a new ad object, so clicks and isAdLoaded
     * checks see only the latest one.
     */
    public static InterstitialAd fbInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Within this class only loadAdMobInterstitial clears a flag (admobAdLoaded), so fbAdLoaded
     * and moreAppPending stay true once set.
     */
    public static boolean fbAdLoaded = false, admobAdLoaded = false, moreAppPending = false;
    private static LayoutInflater inflater = null;
    private final Activity activity;
    private final String[] operators;
    /**
     * Created in createHolder, so it is null until the first holder exists; bindItem depends on
     * RecyclerView creating a holder before binding it.
     */
    UserPrefs callHistory;

    @SuppressLint("WrongConstant")
    public SimOperatorAdapter(Activity activity, String[] operators) {
        this.activity = activity;
        this.operators = operators;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Every ad close path and every more-app dialog exit ends here.
     */
    private void openSimInfo() {
        activity.startActivity(new Intent(activity, SIM_Info.class));
    }

    /**
     * Reached when the admob load fails: the next click takes the more-app path, and on the first
     * such failure a fresh fbInterstitial load starts.
     */
    private void flagMoreAppAndReload(){
        // moreAppPending is static, so this one-time reload happens once per process, not once per
        // adapter.
        if (!moreAppPending) {
            moreAppPending = true;
            loadFbInterstitial();
        }
    }

    @Override
    public int getItemCount() {
        return operators.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OperatorViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OperatorViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.g, parent, false);
        // Runs for every new holder, so each one replaces callHistory and starts another fb load
        // that overwrites fbInterstitial.
        callHistory = new UserPrefs(activity);
        loadFbInterstitial();
        return new OperatorViewHolder(v);
    }

    public void bindItem(final OperatorViewHolder holder, final int position) {
        final CharSequence data = operators[position];
        holder.title.setText(data);
        // The click listener writes the name again, so the stored value matches the tapped row
        // rather than the last bound one.
        callHistory.setText(data.toString());
        // Positions divisible by 5 get a native banner, but the switch below hides it again for
        // position 0. Rows 5, 10 and 15 fall to the default branch and keep the banner visible.
        if (position % 5 == 0) {
            try {
                holder.adContainer.setVisibility(View.VISIBLE);
                NativeBannerLoader.loadNativeBanner(activity, holder.adContainer);
            } catch (Exception e) {

            }
        } else {
            // Hidden explicitly because a recycled holder may still show the banner from an
            // earlier ad row.
            holder.adContainer.setVisibility(View.GONE);
        }
        // Positions 5 and 10, and any above 14, reach default, which clears the logo so a recycled
        // holder does not keep another row's image.
        switch (position) {
            case 0:
                holder.logo.setImageResource(R.drawable.airtel);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 1:
                holder.logo.setImageResource(R.drawable.vodafone);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 2:
                holder.logo.setImageResource(R.drawable.idea);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 3:
                holder.logo.setImageResource(R.drawable.telenor);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 4:
                holder.logo.setImageResource(R.drawable.aircel);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 6:
                holder.logo.setImageResource(R.drawable.reliance);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 7:
                holder.logo.setImageResource(R.drawable.bsnl);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 8:
                holder.logo.setImageResource(R.drawable.docomo);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 9:
                holder.logo.setImageResource(R.drawable.videocon);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 11:
                holder.logo.setImageResource(R.drawable.mts);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 12:
                holder.logo.setImageResource(R.drawable.virgin);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 13:
                holder.logo.setImageResource(R.drawable.mtnl);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 14:
                holder.logo.setImageResource(R.drawable.loop);
                holder.adContainer.setVisibility(View.GONE);
                break;
            default:
                holder.logo.setImageDrawable(null);
                break;
        }


        // A new listener is attached on each bind and captures the bound position, which it saves
        // through setPosition.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callHistory.setText(holder.title.getText().toString());
                callHistory.setPosition(position);

                // fbAdLoaded is checked before admobAdLoaded. In the branches that call show(),
                // SIM_Info is not opened here; the ad callbacks open it.
                if (fbAdLoaded) {
                    // fbAdLoaded can stay true after the ad was shown, so isAdLoaded decides
                    // between showing the ad and opening SIM_Info directly.
                    if (fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        activity.startActivity(new Intent(activity, SIM_Info.class));
                    }
                } else if (admobAdLoaded) {
                    // Same check for admob: a flag set by an earlier load does not prove this ad
                    // object is ready.
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                    } else {
                        activity.startActivity(new Intent(activity, SIM_Info.class));
                    }
                } else {
                    // Reached only when no ad flag is set, and the more-app path applies only
                    // after an admob failure.
                    if (moreAppPending) {
                        showMoreAppOrOpen();
                    } else {
                        activity.startActivity(new Intent(activity, SIM_Info.class));
                    }
                }
            }
        });

    }


    /**
     * Load chain: an fb error falls back to admob, and an admob error sets moreAppPending and, the
     * first time, comes back here.
     */
    public void loadFbInterstitial() {
        // The listener below belongs to this object only, so the callbacks of older ad objects
        // keep running against the same static flags.
        fbInterstitial = new InterstitialAd(activity, AdIds.fbInterstitialUnitId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                fbAdLoaded = true;
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onError(Ad fbAd, AdError fbAdError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + fbAdError.getErrorMessage());
                // fbAdLoaded is not touched here, so a flag set by an earlier successful load
                // remains true.
                loadAdMobInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The ad stood in for the tap's navigation, so closing it finishes the tap by
                // opening SIM_Info, then queues the next fb ad.
                openSimInfo();
                loadFbInterstitial();
            }
        });
        fbInterstitial.loadAd();

    }

    public void loadAdMobInterstitial() {
        try {
            // Cleared first so that clicks skip admob while the new request is pending.
            admobAdLoaded = false;
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            admobInterstitial.setAdUnitId(AdIds.admobInterstitialUnitId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request names a test device through addTestDevice, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdIds.testDeviceId).build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                admobAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Sets moreAppPending and, the first time, loads fb again, so clicks then go to the
                // more-app dialog until an ad loads.
                flagMoreAppAndReload();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Mirrors the fb dismiss path: opens SIM_Info, then restarts the chain from fb.
                openSimInfo();
                loadFbInterstitial();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    public void showMoreAppOrOpen() {
        AppRepository repository = new AppRepository(activity);
        // With no apps in the repository the dialog is skipped and SIM_Info opens at once.
        if (repository.getAppCount() != 0) {
            final InterstitialDialog dialog = new InterstitialDialog(activity);
            // Outside touches do not close it, so the exits are the close callback and the back
            // key, and each of them opens SIM_Info.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDismissAnimated(true);
            dialog.setListener(new InterstitialCallbacks.CloseListener() {
                @Override
                public void onClose() {
                    dialog.dismiss();
                    openSimInfo();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Acts only on the key-up of back, so one press opens SIM_Info once rather
                    // than on both down and up. Returning false leaves the event unconsumed.
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == keyEvent.ACTION_UP) {
                        dialog.dismiss();
                        openSimInfo();
                    }
                    return false;
                }
            });
            dialog.show();
        } else {
            openSimInfo();
        }
    }

    /**
     * Holds the four views of a row from layout g, looked up once when the holder is created.
     */
    static class OperatorViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;
        LinearLayout itemLayout;
        FrameLayout adContainer;


        OperatorViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textView1);
            adContainer = (FrameLayout) itemView.findViewById(R.id.adbanner);
            logo = (ImageView) itemView.findViewById(R.id.imageView1);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.main);
        }
    }

}
