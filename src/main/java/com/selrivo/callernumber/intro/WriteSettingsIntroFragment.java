/*
 * Intro slide that blocks moving on until the app may change system settings. The static granted
 * flag is set when the view is created if the permission already holds, and again after the system
 * settings screen returns if it now does. canMoveFurther returns that flag, and a click opens the
 * settings screen only while the permission is missing.
 */
package com.selrivo.callernumber.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import agency.tango.materialintroscreen.SlideFragment;

public class WriteSettingsIntroFragment extends SlideFragment implements View.OnClickListener {
    /**
     * The same number as the overlay slide's code; each fragment receives the results of the
     * requests it started itself.
     */
    public static int WRITE_SETTINGS_REQUEST_CODE = 5469;
    public static boolean granted = false;

    private Button grantButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(com.selrivo.callernumber.R.layout.modified_system_permission_fragment, viewGroup, false);

        grantButton = (Button) view.findViewById(com.selrivo.callernumber.R.id.btnGrant);
        grantButton.setOnClickListener(this);

        // Covers the case where permission was already given before any click. canWrite exists
        // from API 23; below that the permission is granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getActivity()))
            granted = true;

        return view;

    }

    @Override
    public int backgroundColor() {
        return com.selrivo.callernumber.R.color.colorPrimary;
    }

    @Override
    public int image() {
        return com.selrivo.callernumber.R.drawable.intro5;
    }

    @Override
    public int buttonsColor() {
        return com.selrivo.callernumber.R.color.colorPrimaryDark;
    }

    @Override
    public boolean canMoveFurther() {
        return granted;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return getString(com.selrivo.callernumber.R.string.error_message);
    }

    @Override
    public void onClick(View v) {
        // On API 23 and above, clicks are ignored once the permission is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, WRITE_SETTINGS_REQUEST_CODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Matches the literal 5469 rather than the field, and judges the outcome by canWrite
            // instead of resultCode.
            case 5469: {
                if (Settings.System.canWrite(getActivity()))
                    granted = true;
                break;
            }
        }

    }
}
