/*
 * Fills the shared info list layout, one row each through DeviceInfoFragment.addRow. RAM figures
 * come from ActivityManager and the size and free space of the data partition from StatFs. The
 * processor count comes from the runtime, and the version row joins the Android release with its
 * API level.
 */
package com.selrivo.callernumber.systeminfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrivo.callernumber.R;

import static com.selrivo.callernumber.fragment.DeviceInfoFragment.addRow;

/**
 * "System Info 1": memory, internal storage, processors and Android version of this device.
 */
public class GeneralInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_list, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.infoList);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Environment.getDataDirectory is the internal data partition, so these figures leave out
        // external or removable storage.
        StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
        // Sizes are block size times block count in long arithmetic, e.g. 4096-byte blocks times
        // 1,000,000 blocks gives 4,096,000,000 bytes, which formatFileSize renders in readable
        // units.
        long blockSize = storage.getBlockSize();
        addRow(list, "Total RAM", Formatter.formatFileSize(getActivity(), memory.totalMem));
        addRow(list, "Available RAM", Formatter.formatFileSize(getActivity(), memory.availMem));
        addRow(list, "Internal storage", Formatter.formatFileSize(getActivity(), blockSize * storage.getBlockCount()));
        addRow(list, "Free storage", Formatter.formatFileSize(getActivity(), blockSize * storage.getAvailableBlocks()));
        // Counts the processors available to this process, which can be fewer than the device has.
        addRow(list, "Processors", String.valueOf(Runtime.getRuntime().availableProcessors()));
        addRow(list, "Android version", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        return view;
    }
}
