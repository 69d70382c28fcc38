/*
 * Builds a vertical list of label and value rows about this device from Build constants and the
 * display metrics. onCreateView inflates an empty list layout and fills it through addRow, which
 * GeneralInfoFragment also imports for its own list.
 */
package com.selrivo.callernumber.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivo.callernumber.R;

/**
 * Shows this device's make, model, build and screen, one labelled row each.
 */
public class DeviceInfoFragment extends Fragment {

    /**
     * Appends one info_row (label over value) to list.
     */
    public static void addRow(LinearLayout list, String label, String value) {
        // Inflating with the list as parent but attachToRoot false gives the row the list's layout
        // parameters; addView attaches it afterwards, once both texts are set.
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.info_row, list, false);
        ((TextView) row.findViewById(R.id.infoLabel)).setText(label);
        ((TextView) row.findViewById(R.id.infoValue)).setText(value);
        list.addView(row);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_list, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.infoList);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        addRow(list, "Manufacturer", Build.MANUFACTURER);
        addRow(list, "Brand", Build.BRAND);
        addRow(list, "Model", Build.MODEL);
        addRow(list, "Device", Build.DEVICE);
        addRow(list, "Product", Build.PRODUCT);
        addRow(list, "Hardware", Build.HARDWARE);
        addRow(list, "Board", Build.BOARD);
        addRow(list, "Android version", Build.VERSION.RELEASE);
        addRow(list, "API level", String.valueOf(Build.VERSION.SDK_INT));
        addRow(list, "Build", Build.DISPLAY);
        // Width and height come from the current display metrics, giving text such as "1080 x 1920
        // px".
        addRow(list, "Screen", metrics.widthPixels + " x " + metrics.heightPixels + " px");
        addRow(list, "Density", metrics.densityDpi + " dpi");
        return view;
    }
}
