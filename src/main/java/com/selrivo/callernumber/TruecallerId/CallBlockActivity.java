/*
 * Shows the numbers stored in BlockDbHelper and lets the user unblock them or open
 * AddBlockListActivity to add more. onResume re-reads the list on every return and switches
 * between the list and an empty-state text. When AdGate allows, onResume also creates a new
 * InterstitialAds and starts an interstitial load. The add icon opens AddBlockListActivity either
 * directly or through whichever interstitial is ready. Tapping a row asks for confirmation before
 * deleting that number and rebuilding the list.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdGate;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.InterstitialAds;
import com.selrivo.callernumber.ads.NativeBannerLoader;

public class CallBlockActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener{

    ImageView addButton;
    ListView blockList;
    BlockedNumberAdapter adapter;
    BlockDbHelper blockStore;
    /**
     * The text before the first ';' of an entry is the key passed to deleteBlockedNumber, so entry
     * "A;B" deletes by "A". The array starts empty and is replaced whole in onResume and after
     * each unblock.
     */
    String blockedNumbers[]=new String[]{};
    /**
     * Found in onResume rather than in bindViews, so it stays null until the first resume.
     */
    TextView emptyText;

    FrameLayout nativeAdContainer;

    RelativeLayout bannerAdContainer;

    /**
     * Stays null unless adGate.shouldShowAd() returned true in some onResume, which is why every
     * ad branch checks it first.
     */
    InterstitialAds interstitialAds;
    AdGate adGate;

    /**
     * Must run after bindViews, since it dereferences both view fields.
     */
    private void bindListeners(){
        addButton.setOnClickListener(this);
        blockList.setOnItemClickListener(this);
    }

    private void bindViews(){
        addButton=(ImageView) findViewById(R.id.imgAdd);
        blockList=(ListView) findViewById(R.id.callBlockList);
        nativeAdContainer=(FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer=(RelativeLayout) findViewById(R.id.bannerAdContainer);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_block);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);

        adGate=new AdGate(this);

        bindViews();
        bindListeners();
        blockStore=new BlockDbHelper(this);
        BannerAdLoader.loadBanner(this,bannerAdContainer);
        NativeBannerLoader.loadNativeBanner(this,nativeAdContainer);
    }

    /**
     * Branches are tried in order: Facebook interstitial flag, then AdMob flag, then bannerShown,
     * else a direct start. In the first two, a set flag with an unloaded ad falls back to a direct
     * start. After setTargetActivity and show, this method starts no activity itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgAdd:
                try {
                    // show an interstitial first when one is ready, otherwise open the screen directly
                    if (interstitialAds != null &&
                            InterstitialAds.fbInterstitialLoaded) {

                        if (InterstitialAds.fbInterstitial.isAdLoaded()) {
                            interstitialAds.setTargetActivity(AddBlockListActivity.class);
                            InterstitialAds.fbInterstitial.show();
                        } else {
                            Intent intent = new Intent(CallBlockActivity.this, AddBlockListActivity.class);
                            startActivity(intent);
                        }

                    } else if (interstitialAds != null &&
                            InterstitialAds.admobInterstitialLoaded) {

                        if (InterstitialAds.admobInterstitial.isLoaded()) {
                            interstitialAds.setTargetActivity(AddBlockListActivity.class);
                            InterstitialAds.admobInterstitial.show();
                        } else {
                            Intent intent = new Intent(CallBlockActivity.this, AddBlockListActivity.class);
                            startActivity(intent);
                        }

                    } else if (interstitialAds != null && InterstitialAds.bannerShown) {

                        interstitialAds.setTargetActivity(AddBlockListActivity.class);
                        interstitialAds.showInterstitial();
                    } else {
                        Intent intent = new Intent(CallBlockActivity.this, AddBlockListActivity.class);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * position is final so the Yes handler deletes the row that was tapped, indexing
     * blockedNumbers as it stood when the dialog opened.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The Unblock text takes no taps of its own until this listener is set, so a tap on it
        // reaches the list as a tap on its row: attach the action, then run it at once.
        ((TextView) view.findViewById(R.id.txtUnBlock)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CallBlockActivity.this).setTitle("Unblock")
                        .setMessage("Do You Want To UnBlock This Number..!!")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the key part of the entry, then re-reads the whole
                                // list from the store rather than editing the array in place.
                                blockStore.deleteBlockedNumber(blockedNumbers[position].split(";")[0]);
                                blockedNumbers=blockStore.getBlockedNumbers();
                                // Same branch as in onResume: a fresh adapter is set, or the empty
                                // text is shown when nothing is left.
                                if(blockedNumbers.length>0){
                                    emptyText.setVisibility(View.GONE);
                                    blockList.setVisibility(View.VISIBLE);
                                    adapter=new BlockedNumberAdapter(CallBlockActivity.this,blockedNumbers);
                                    blockList.setAdapter(adapter);
                                }else{
                                    emptyText.setVisibility(View.VISIBLE);
                                    blockList.setVisibility(View.GONE);
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        view.findViewById(R.id.txtUnBlock).performClick();
    }

    /**
     * Runs on first show and on each return, for example after AddBlockListActivity finishes, so
     * newly inserted numbers appear.
     */
    protected void onResume(){
        super.onResume();
        super.onResume();

        // Each resume that passes the gate replaces interstitialAds with a new instance. Otherwise
        // any earlier instance is kept.
        if (adGate.shouldShowAd()) {
            interstitialAds = new InterstitialAds(this);
            interstitialAds.loadAdMobInterstitial();
        }

        blockedNumbers=blockStore.getBlockedNumbers();
        emptyText=(TextView)findViewById(R.id.txtNoData);
        // Logs the count at error level under the tag "length".
        Log.e("length",""+blockedNumbers.length);
        if(blockedNumbers.length>0){
            emptyText.setVisibility(View.GONE);
            blockList.setVisibility(View.VISIBLE);
            adapter=new BlockedNumberAdapter(CallBlockActivity.this,blockedNumbers);
            blockList.setAdapter(adapter);
        }else{
            emptyText.setVisibility(View.VISIBLE);
            blockList.setVisibility(View.GONE);
        }
    }

}
