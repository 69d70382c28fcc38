/*
 * Shows a screen with a native ad and a mail button; tapping the button opens an email chooser
 * prefilled with a fixed recipient and the subject "Report". onCreate looks up the views before
 * attaching the listener.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.NativeAdLoader;

public class ReportActivity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout nativeAdContainer;
    ImageView freeImage;
    Button mailButton;

    private void setClickListener() {
        this.mailButton.setOnClickListener(this);
    }

    private void initViews() {
        this.mailButton = (Button) findViewById(R.id.mail);
        this.freeImage = (ImageView) findViewById(R.id.imgFree);
        this.nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
    }

    /**
     * Registered only on mailButton, so the view is not checked. The "message/rfc822" type limits
     * the chooser to apps that accept that MIME type, and createChooser shows the picker every
     * time instead of using a default app.
     */
    @Override
    public void onClick(View v) {
        String[] id = new String[]{"reports@mail.example"};
        Intent emailIntent = new Intent("android.intent.action.SEND");
        // EXTRA_EMAIL expects a String array, which is why the single recipient is wrapped in one.
        emailIntent.putExtra("android.intent.extra.EMAIL", id);
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Report");
        emailIntent.putExtra("android.intent.extra.TEXT", "");
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, "Select Email Sending App :"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        initViews();
        setClickListener();
        NativeAdLoader.loadNative(this, nativeAdContainer, freeImage);

    }
}
