/*
 * Shows the bank chosen in the list and lets the user call its enquiry or customer number.
 * onCreate sets the layout, loads the native banner and banner ads, and looks up the views.
 * onResume reads the bank name, image name and both numbers from UserPrefs, so each return to the
 * screen shows the latest stored selection. The two buttons place calls with ACTION_CALL, which
 * dials directly rather than opening the dialer.
 */
package com.selrivo.callernumber.BankingService;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeBannerLoader;
import com.selrivo.callernumber.ads.UserPrefs;

public class CheckBankBalance extends AppCompatActivity {
    Button checkCustomerButton;
    Button checkBalanceButton;
    TextView balanceNumberView;
    TextView customerNumberView;
    TextView messageView;
    String message;
    String customerNumber;
    String balanceNumber;
    String bannerDrawableName;
    UserPrefs helper;
    private ImageView bannerView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_balance_container);
        helper = new UserPrefs(this);
        NativeBannerLoader.loadNativeBanner(this, (FrameLayout) findViewById(R.id.adbanner));
        BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
        bannerView = (ImageView) findViewById(R.id.banner);
        checkBalanceButton = (Button) findViewById(R.id.checkBalance);
        checkCustomerButton = (Button) findViewById(R.id.checkCustomer);
        balanceNumberView = (TextView) findViewById(R.id.balanceNumber);
        customerNumberView = (TextView) findViewById(R.id.customerNumber);
        messageView = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("CheckBankBalance", "Destroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("CheckBankBalance", "onResume");
        // Views are looked up again on each resume. messageView is only found in onCreate, so
        // onResume relies on onCreate having run first.
        bannerView = (ImageView) findViewById(R.id.banner);
        checkBalanceButton = (Button) findViewById(R.id.checkBalance);
        checkCustomerButton = (Button) findViewById(R.id.checkCustomer);
        balanceNumberView = (TextView) findViewById(R.id.balanceNumber);
        customerNumberView = (TextView) findViewById(R.id.customerNumber);
        balanceNumber = helper.getEnquiry();
        customerNumber = helper.getCustomer();
        message = helper.getBankName();
        bannerDrawableName = helper.getImage();
        messageView.setText(message);
        // Same lookup as the list logo. An unknown name gives 0, and setBackgroundResource(0)
        // removes the background.
        int id = this.getResources().getIdentifier("drawable/" + bannerDrawableName, null, getPackageName());
        if (bannerView != null) {
            bannerView.setBackgroundResource(id);
        }
        // A null value leaves the layout's existing text in place instead of clearing it.
        if (balanceNumber != null) {
            balanceNumberView.setText(balanceNumber);
        }
        if (customerNumber != null) {
            customerNumberView.setText(customerNumber);
        }
        // Listeners are replaced on each resume. They read the fields when clicked, so they use
        // the numbers from the latest onResume.
        checkBalanceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // For a stored enquiry of "12345" the intent URI is "tel:12345". When no number is
                // stored, the tap does nothing.
                if (balanceNumber != null)
                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + balanceNumber)));
            }
        });
        checkCustomerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (customerNumber != null)
                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + customerNumber)));
            }
        });
    }
}
