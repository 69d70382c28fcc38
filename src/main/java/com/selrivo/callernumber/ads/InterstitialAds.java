/*
 * Loads a full-screen ad and sends the user to a chosen activity once an ad or dialog closes.
 * showFacebookInterstitial starts a Facebook interstitial. Its error callback calls
 * loadAdMobInterstitial, whose own failure reveals adContainer as a fallback banner. Neither load
 * displays the ad; the loaded flags and ad objects sit in static fields, and the dismiss or close
 * callbacks call openNextActivity. showInterstitial instead shows an InterstitialDialog when the
 * AppRepository ad flag is nonzero. setTargetActivity has to run before a close fires, or nothing
 * opens.
 */
package com.selrivo.callernumber.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.interstitial.InterstitialCallbacks;
import com.jallevio.moreapp.interstitial.InterstitialDialog;

public class InterstitialAds {

    public static InterstitialAd fbInterstitial;
    /**
     * Static: each new instance overwrites it, so callbacks from any instance start activities
     * from the most recently supplied context.
     */
    static Context context;
    /**
     * Package-private and possibly null; every use checks it first.
     */
    LinearLayout adContainer;
    public static boolean bannerShown;
    /**
     * When true, openNextActivity casts the context to Activity and finishes it, so this needs an
     * Activity context.
     */
    public boolean finishOnClose = false;
    public static boolean fbInterstitialLoaded;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static boolean admobInterstitialLoaded;
    // Static like the shared ads: one loaded by an earlier screen's router opens the latest click's target.
    static Class targetActivity;

    public InterstitialAds(Context ctx) {
        context = ctx;
    }

    /**
     * Does nothing when no target was set; otherwise starts the target from the static context.
     */
    private void openNextActivity() {
        if (targetActivity != null) {
            Intent targetIntent = new Intent(context, targetActivity);
            context.startActivity(targetIntent);
            if (finishOnClose) {
                ((Activity) context).finish();
            }
        }
    }

    private void showFallbackBanner() {
        // Records that the fallback path ran, even when there is no container to show.
        bannerShown = true;
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showFacebookInterstitial() {

        // Each call builds a new ad and replaces the one in the shared static field. Loading
        // begins at loadAd below, and results arrive in this listener.
        fbInterstitial = new InterstitialAd(context, AdIds.fbInterstitialUnitId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad fbAd, AdError fbAdError) {
                Log.e("FB", "Add Error");
                Log.e("FB", fbAdError.getErrorMessage() + "");
                // A Facebook failure hands over to AdMob, which clears the Facebook flag.
                loadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad fbAd) {
                fbInterstitialLoaded = true;
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad fbAd) {

            }

            @Override
            public void onLoggingImpression(Ad fbAd) {

            }

            @Override
            public void onInterstitialDisplayed(Ad fbAd) {

            }

            @Override
            public void onInterstitialDismissed(Ad fbAd) {
                openNextActivity();
            }
        });
        fbInterstitial.loadAd();
    }

    public void setTargetActivity(Class target) {
        targetActivity = target;
    }

    public void setFinishOnClose(boolean toCLose) {
        finishOnClose = toCLose;
    }

    /**
     * Clears fbInterstitialLoaded, then replaces the shared static AdMob ad with a new one and
     * requests it. Results are reported through the listener below.
     */
    public void loadAdMobInterstitial() {

        try {
            fbInterstitialLoaded = false;
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            admobInterstitial.setAdUnitId(AdIds.admobInterstitialUnitId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdIds.testDeviceId).build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                admobInterstitialLoaded = true;
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // When reached through the Facebook chain, both networks have failed by now, so
                // the banner fallback is shown.
                showFallbackBanner();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad continues to the target activity, as the Facebook dismiss
                // does.
                openNextActivity();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * A nonzero ad flag from AppRepository shows the InterstitialDialog; zero skips straight to
     * the target activity.
     */
    public void showInterstitial() {
        if (new AppRepository(context).getAdFlag() != 0) {
            final InterstitialDialog dialog = new InterstitialDialog(context);
            // With outside taps disabled, the close listener and the back key are the ways out.
            // Both dismiss the dialog before opening the target.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDismissAnimated(true);
            dialog.setListener(new InterstitialCallbacks.CloseListener() {
                @Override
                public void onClose() {
                    dialog.dismiss();
                    openNextActivity();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Only the back key's release counts, so one press opens the target once.
                    // Returning false leaves the event to the dialog's normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        openNextActivity();
                    }
                    return false;
                }
            });
            dialog.show();
        } else {
            openNextActivity();
        }
    }
}
