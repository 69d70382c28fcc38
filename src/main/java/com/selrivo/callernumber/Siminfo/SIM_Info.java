/*
 * Shows the operator chosen earlier and stored in UserPrefs next to what TelephonyManager reports
 * about the SIM and network. onCreate reads the stored name and shows it with a drawable derived
 * from that name. It then compares the name with the SIM operator name and builds three groups of
 * text rows. The groups go to SimGroupAdapter on an ExpandableListView, with every group opened.
 */
package com.selrivo.callernumber.Siminfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.UserPrefs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Info on the operator picked in SimOperatorAdapter (stored in UserPrefs): whether it is the SIM in
 * this phone, and what the phone reports on its SIM card and network.
 */
public class SIM_Info extends AppCompatActivity {

    /**
     * Turns a TelephonyManager SIM state into a label; any state not listed here, such as not
     * ready, falls to "Unknown".
     */
    private static String simState(int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return "No SIM card";
            case TelephonyManager.SIM_STATE_READY:
                return "Ready";
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                return "PIN required";
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                return "PUK required";
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return "Network locked";
            default:
                return "Unknown";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_details);
        String operator = new UserPrefs(this).getText();
        ((TextView) findViewById(R.id.simOperator)).setText(operator);
        // The drawable name is the operator lowercased with spaces removed, e.g. "Abc Tel" gives
        // "abctel"; Locale.ROOT keeps the lowering the same in every device language.
        // getIdentifier returns 0 when no drawable has that name.
        String logo = operator.toLowerCase(Locale.ROOT).replace(" ", "");
        ((ImageView) findViewById(R.id.simLogo)).setImageResource(
                getResources().getIdentifier("drawable/" + logo, null, getPackageName()));

        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String simName = telephony.getSimOperatorName() == null ? "" : telephony.getSimOperatorName();
        // Both names must be non-empty because every string contains the empty string, so a blank
        // stored operator would otherwise match any SIM. The match is a case-free substring test,
        // so a stored "abc" matches a SIM name "ABC Mobile".
        boolean inThisPhone = !simName.isEmpty() && !operator.isEmpty()
                && simName.toLowerCase(Locale.ROOT).contains(operator.toLowerCase(Locale.ROOT));
        // The keys of children repeat these titles exactly; a title changed here needs the same
        // change there.
        List<String> groups = Arrays.asList("Operator", "SIM card", "Network");
        HashMap<String, List<String>> children = new HashMap<>();
        children.put("Operator", Arrays.asList(operator,
                inThisPhone ? "This is the SIM in this phone" : "Not the SIM in this phone"));
        children.put("SIM card", Arrays.asList("State: " + simState(telephony.getSimState()),
                "Operator: " + simName, "Operator code: " + telephony.getSimOperator(),
                "Country: " + telephony.getSimCountryIso()));
        children.put("Network", Arrays.asList("Operator: " + telephony.getNetworkOperatorName(),
                "Operator code: " + telephony.getNetworkOperator(),
                "Country: " + telephony.getNetworkCountryIso(),
                "Roaming: " + (telephony.isNetworkRoaming() ? "Yes" : "No")));
        ExpandableListView list = (ExpandableListView) findViewById(R.id.simList);
        list.setAdapter(new SimGroupAdapter(this, groups, children));
        // Opens every group so all rows are visible without a tap.
        for (int n = 0; n < groups.size(); n++) {
            list.expandGroup(n);
        }
    }
}
