/*
 * Shows the bank list in a RecyclerView with a name and logo per row and a native banner ad on
 * every fifth row after the first. Tapping a row saves that bank's details to UserPrefs, then
 * shows a loaded interstitial; closing the ad opens CheckBankBalance, which reads those details
 * back. The interstitial objects and flags are static, so all adapter instances share them.
 * Loading runs as a chain: Facebook first, AdMob on Facebook's error, and on AdMob's first failure
 * adFailed is set and Facebook loads again. createHolder starts a load and creates helper before
 * any row is bound.
 */
package com.selrivo.callernumber.BankingService;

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

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * fbAdLoaded is set by any Facebook load and cleared only when an AdMob load starts.
     * admobAdLoaded and adFailed are never cleared in this class.
     */
    public static InterstitialAd fbInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static boolean fbAdLoaded = false;
    public static boolean admobAdLoaded = false;
    public static boolean adFailed = false;
    private static LayoutInflater inflater = null;
    /**
     * Created in createHolder, so it exists before the first click listener runs.
     */
    UserPrefs helper;
    private final Activity activity;
    private List<BankItem> items;

    public BankListAdapter(Activity activity, List<BankItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void openCheckBalance() {
        Intent intent = new Intent(activity, CheckBankBalance.class);
        activity.startActivity(intent);
    }

    /**
     * Reached only after AdMob fails as well. From then on, taps that find no loaded ad go through
     * openWithPrompt, and on the first such failure the load chain starts again with Facebook.
     */
    private void setAdFailedAndReload() {
        if (!adFailed) {
            adFailed = true;
            loadFacebookInterstitial();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BankViewHolder) holder, position);

    }

    public void bindItem(final BankViewHolder holder, final int position) {
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Saved before any ad shows, because CheckBankBalance reads these values in
                // onResume whichever path opens it.
                helper.setPos(position);
                helper.setEnquiry(items.get(position).getEnquiry());
                helper.setCustomer(items.get(position).getCustomer());
                helper.setImage(items.get(position).getImage());
                helper.setBankName(items.get(position).getBankName());

                // Show a loaded interstitial first; the balance screen opens when it is closed
                if (fbAdLoaded) {
                    // fbAdLoaded can stay true after a show or while a new request is loading, so
                    // isAdLoaded checks the current object. If it is not ready, the balance screen
                    // opens at once.
                    if (fbInterstitial.isAdLoaded())
                        fbInterstitial.show();
                    else
                        activity.startActivity(new Intent(activity, CheckBankBalance.class));
                } else if (admobAdLoaded) {
                    // Facebook takes priority. Because admobAdLoaded is never reset, isLoaded
                    // decides whether the current AdMob object can show.
                    if (admobInterstitial.isLoaded())
                        admobInterstitial.show();
                    else
                        activity.startActivity(new Intent(activity, CheckBankBalance.class));
                } else if (adFailed) {
                    openWithPrompt();
                } else {
                    activity.startActivity(new Intent(activity, CheckBankBalance.class));
                }
            }
        });
        String bankNameStr = items.get(position).getBankName();
        items.get(position).getBankName();
        holder.bankName.setText(bankNameStr);
        // Only positions 5, 10, 15 and so on show an ad. Positions 0 to 4 and 6 to 9 hide the
        // slot. Setting GONE also clears a slot left visible on a recycled holder.
        if (position % 5 != 0 || position == 0) {
            holder.adContainer.setVisibility(View.GONE);
        } else try {
            holder.adContainer.setVisibility(View.VISIBLE);
            // A new native banner is requested each time such a row binds, including when it
            // scrolls back into view.
            NativeBannerLoader.loadNativeBanner(activity, holder.adContainer);
        } catch (Exception e) {
        }


        // The logo is the drawable named by the item, as CheckBankBalance looks up its banner;
        // an unknown name gives 0, which clears the image of a recycled row.
        holder.bankLogo.setImageResource(activity.getResources().getIdentifier("drawable/" + items.get(position).getImage(), null, activity.getPackageName()));


    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    public BankViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_list_adapter, parent, false);
        // Each new holder starts a fresh Facebook load and replaces fbInterstitial. Only the
        // newest request can be shown on a tap, but older requests still set fbAdLoaded through
        // their own listeners.
        loadFacebookInterstitial();
        helper = new UserPrefs(activity);
        return new BankViewHolder(itemView);
    }

    /**
     * Load chain: Facebook first. On its error, AdMob loads. On AdMob's first error, adFailed is set
     * and Facebook loads again.
     */
    public void loadFacebookInterstitial() {
        // A new ad object and listener are made on every call. The previous static reference is
        // dropped.
        fbInterstitial = new InterstitialAd(activity, AdIds.fbInterstitialUnitId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                fbAdLoaded = true;
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + error.getErrorMessage());
                // A Facebook error moves the chain to AdMob. Facebook is not retried here.
                loadAdmobInterstitial();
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
                // The balance screen opens only once the ad is closed. A new load then starts so
                // the next tap can show an ad.
                openCheckBalance();
                loadFacebookInterstitial();
            }
        });
        fbInterstitial.loadAd();
    }

    public void loadAdmobInterstitial() {
        try {
            // Clearing this lets taps fall through to the AdMob branch while AdMob loads.
            fbAdLoaded = false;
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            admobInterstitial.setAdUnitId(AdIds.admobInterstitialUnitId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdIds.testDeviceId)
                .build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                admobAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                // adFailed is never reset, so only the first AdMob failure restarts the Facebook
                // load. Later failures only log.
                setAdFailedAndReload();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Same as the Facebook dismissal: open the balance screen, then restart the chain
                // from Facebook.
                openCheckBalance();
                loadFacebookInterstitial();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }
        });
    }

    public void openWithPrompt() {
        // With no apps in the repository the dialog is skipped and the balance screen opens
        // directly.
        if (new AppRepository(activity).getAppCount() != 0) {
            final InterstitialDialog dialog = new InterstitialDialog(activity);
            // Outside taps are ignored, so the dialog closes only through its close listener or
            // the back key.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDismissAnimated(true);
            dialog.setListener(new InterstitialCallbacks.CloseListener() {

                @Override
                public void onClose() {
                    dialog.dismiss();
                    openCheckBalance();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP means one back press, which sends DOWN and then UP,
                    // opens the screen once. Returning false leaves the key to the dialog's
                    // default handling.
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            openCheckBalance();
                        }
                        return false;
                    }
                    return false;
                }
            });
            dialog.show();
        } else {
            openCheckBalance();
        }

    }

    /**
     * Holds the row views from bank_list_adapter. itemLayout takes the row click and adContainer
     * holds the per-row native banner.
     */
    static class BankViewHolder extends RecyclerView.ViewHolder {

        public TextView bankName;
        public ImageView bankLogo;
        FrameLayout adContainer;
        LinearLayout itemLayout;

        BankViewHolder(View itemView) {
            super(itemView);

            bankName = (TextView) itemView.findViewById(R.id.textView1);
            adContainer = (FrameLayout) itemView.findViewById(R.id.adbanner);
            bankLogo = (ImageView) itemView.findViewById(R.id.imageView1);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.main);

        }
    }


}
