/*
 * A fragment page showing battery level, charging source, technology, voltage, temperature and
 * health, plus time since boot, with a native banner ad loaded into its layout. onCreateView
 * inflates the layout, grabs the sticky battery-changed Intent once, finds the views and fills
 * them through refreshViews; onResume calls refreshViews again. Every battery formatter reads
 * batteryIntent, so onCreateView has to run before any of them.
 */
package com.selrivo.callernumber.systeminfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.NativeBannerLoader;

public class SystemInfoFragment extends Fragment {

    private String firstParam;
    private String secondParam;
    TextView technologyView;
    TextView voltageView;
    TextView temperatureView;
    TextView healthView;
    TextView statusView;
    TextView levelView;
    ProgressBar levelBar;
    /**
     * The snapshot returned by registerReceiver with a null receiver. Battery values shown come
     * from this one capture, while uptime is read fresh on each refresh.
     */
    Intent batteryIntent;
    TextView uptimeView;
    View rootView;

    public SystemInfoFragment() {
    }

    /**
     * Breaks elapsed time since boot into days, hours, minutes and seconds, each taken as a
     * remainder of the larger unit. Example: 90062000 ms gives 1 day, then 3662000 gives 1 hour,
     * then 62000 gives 1 min., then 2000 gives 2 sec.
     */
    private String uptimeText() {
        long uptimeMillies = SystemClock.elapsedRealtime();
        StringBuffer buff = new StringBuffer("");
        long val = (uptimeMillies / (3600000L * 24));
        // The checks use strict greater-than, so a value exactly on a boundary falls to the next
        // smaller unit: exactly 3600000 ms prints as "60 min.".
        if (uptimeMillies > 3600000L * 24) {
            buff.append(val);
            buff.append(" days ");
            uptimeMillies = uptimeMillies % (3600000L * 24);
        }
        if (uptimeMillies > 3600000L) {
            buff.append(uptimeMillies / 3600000L);
            buff.append(" hours ");
            uptimeMillies = uptimeMillies % 3600000L;
        }
        if (uptimeMillies > 60000) {
            buff.append(uptimeMillies / 60000);
            buff.append(" min. ");
            uptimeMillies = uptimeMillies % 60000L;
        }
        // Any leftover under one second is dropped, so an uptime below 1000 ms returns an empty
        // string.
        if (uptimeMillies > 1000) {
            buff.append(uptimeMillies / 1000);
            buff.append(" sec.");
            uptimeMillies = uptimeMillies % 1000;
        }
        return buff.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews(); // Re-read values
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle args) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);
        FrameLayout nativeBanner = (FrameLayout) rootView.findViewById(R.id.nativebanner);
        NativeBannerLoader.loadNativeBanner(getActivity(), nativeBanner);
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver nothing is registered; the call just returns the current sticky
        // ACTION_BATTERY_CHANGED Intent, or null if none exists.
        batteryIntent = getActivity().registerReceiver(null, iFilter);
        levelView = (TextView) rootView.findViewById(R.id.batt_level_value);
        statusView = (TextView) rootView.findViewById(R.id.batt_status_val);
        technologyView = (TextView) rootView.findViewById(R.id.batt_tech_val);
        voltageView = (TextView) rootView.findViewById(R.id.batt_voltage_val);
        temperatureView = (TextView) rootView.findViewById(R.id.batt_temp_val);
        healthView = (TextView) rootView.findViewById(R.id.batt_health_val);
        levelBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        uptimeView = (TextView) rootView.findViewById(R.id.system_up_time);
        // Filled before returning, so the first display already shows values.
        refreshViews();
        return rootView ;
    }

    /**
     * Each view is null-checked, so a view missing from the layout is skipped. Setting the level
     * text also moves levelBar, as a side effect of batteryLevelPercent.
     */
    public void refreshViews() {
        if (levelView != null)
            levelView.setText(String.valueOf(batteryLevelPercent()));
        if (statusView != null)
            statusView.setText(chargingStatus());
        if (technologyView != null) {
            technologyView.setText(technologyName());
        }
        if (voltageView != null) {
            voltageView.setText(voltageText());
        }
        if (temperatureView != null) {
            temperatureView.setText(temperatureText());
        }
        if (healthView != null) {
            healthView.setText(healthText());
        }
        if (uptimeView != null) {
            uptimeView.setText(uptimeText());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created through the empty constructor without
        // setArguments; the two fields then stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    public String voltageText() {
        return String.valueOf(batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
    }

    public String temperatureText() {
        // The extra is read as an int and divided by ten: 312 becomes "31.2 *C". A missing extra
        // gives -1, which prints as "-0.1 *C".
        float temperature = (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        temperature = temperature / 10;
        return String.valueOf(temperature) + " *C";
    }

    public String healthText() {
        String statusValue = "Unknown";
        // A missing extra defaults to the unknown code. Any code not listed below, for example
        // cold, also ends up "Unknown".
        int healthExtra = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        if (healthExtra == android.os.BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            statusValue = "Over Heat";
        } else if (healthExtra == android.os.BatteryManager.BATTERY_HEALTH_DEAD) {
            statusValue = "Dead";
        } else if (healthExtra == android.os.BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            statusValue = "Over Voltage";
        } else if (healthExtra == android.os.BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            statusValue = "Unspecified Failure";
        } else if (healthExtra == android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            statusValue = "Unknown";
        } else if (healthExtra == android.os.BatteryManager.BATTERY_HEALTH_GOOD) {
            statusValue = "Good";
        }else{
            statusValue="Unknown";
        }
        return statusValue;
    }

    public String chargingStatus() {
        String status = "NOT Charging";
        // A missing extra gives -1, and 0 means unplugged; neither matches any plug type, so both
        // keep "NOT Charging".
        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == android.os.BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == android.os.BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessCharge = chargePlug == android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS;
        // The plug constants are distinct values, so at most one flag is true and the later checks
        // overwrite only when they match. PLUGGED_USB gives "USB Charging", and PLUGGED_WIRELESS
        // survives as "WIRELESS Charging".
        if (wirelessCharge) {
            status = "WIRELESS Charging";
        }
        if (usbCharge) {
            status = "USB Charging";
        } else {
            if (acCharge) {
                status = "AC Charging";
            }
        }
        return status;
    }

    public float batteryLevelPercent() {
        // Percent is level divided by scale, times 100: level 150 with scale 200 gives 75.0.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level != -1 && scale != -1) {
            // The bar receives the raw level, not the computed percent.
            levelBar.setProgress(level);
            float percent = ((float) level / (float) scale) * 100;
            return percent;
        }
        // If either extra is missing, the bar is left unchanged and 50.0 is returned.
        return 50.0F;
    }

    public String technologyName() {
        // Bundle.getString returns null when the technology extra is absent, and that null is
        // passed straight to the text view.
        String technology = batteryIntent.getExtras().getString(BatteryManager
                .EXTRA_TECHNOLOGY);
        return technology;
    }
}
