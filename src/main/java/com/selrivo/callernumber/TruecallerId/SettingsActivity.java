/*
 * Lets the user switch two call settings on or off and stores them as booleans under
 * "in_call_value" and "out_call_value" in the private preferences file "call_setings". onCreate
 * restores both check boxes from the file, defaulting to checked when a key is missing. Only then
 * does it attach the listener, which writes each change straight back.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeAdLoader;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    CheckBox outCheck;
    CheckBox inCheck;
    TextView incomingTitle;
    TextView outgoingTitle;
    TextView outgoingMessageText;
    TextView incomingMessageText;
    SharedPreferences prefs;
    /**
     * One editor, obtained in initViews and reused for every change; each change is committed
     * separately.
     */
    SharedPreferences.Editor prefsEditor;

    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;

    private void setCheckListeners() {
        this.outCheck.setOnCheckedChangeListener(this);
        this.inCheck.setOnCheckedChangeListener(this);
    }

    /**
     * Missing keys read as true, so on first use both boxes appear checked.
     */
    private void loadCheckStates() {
        this.inCheck.setChecked(this.prefs.getBoolean("in_call_value", true));
        this.outCheck.setChecked(this.prefs.getBoolean("out_call_value", true));
    }

    private void initViews() {
        this.incomingTitle = (TextView) findViewById(R.id.txtIncomming);
        this.outgoingTitle = (TextView) findViewById(R.id.txtOutgoing);
        this.outgoingMessageText = (TextView) findViewById(R.id.txtOutgoingMessage);
        this.incomingMessageText = (TextView) findViewById(R.id.txtIncommingMessage);
        this.outCheck = (CheckBox) findViewById(R.id.out_check);
        this.inCheck = (CheckBox) findViewById(R.id.in_check);
        this.nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        this.bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        this.inCheck = (CheckBox) findViewById(R.id.in_check);
        this.prefs = getSharedPreferences("call_setings", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unknown ids return before commit, so only the two known boxes cause a write.
        switch (buttonView.getId()) {
            case R.id.in_check:
                this.prefsEditor.putBoolean("in_call_value", isChecked);
                break;
            case R.id.out_check:
                this.prefsEditor.putBoolean("out_call_value", isChecked);
                break;
            default:
                return;
        }
        // commit writes synchronously on the UI thread, and its boolean success result is ignored.
        this.prefsEditor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        initViews();
        loadCheckStates();
        // The listeners are attached after loadCheckStates, so restoring the saved states does not
        // fire onCheckedChanged and write the same values back.
        setCheckListeners();
        ImageView freeImage = (ImageView) findViewById(R.id.imgFree);
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage);
        BannerAdLoader.loadBanner(this, bannerAdContainer);

    }
}
