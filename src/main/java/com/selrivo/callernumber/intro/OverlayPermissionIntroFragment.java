/*
 * Intro slide that blocks moving on until the app may draw over other apps. onCreateView sets the
 * static granted flag when the permission already holds or the API level is below 23. A button
 * click opens the system overlay settings for this package, and onActivityResult re-queries the
 * permission and sets granted when it holds. canMoveFurther returns that flag to the intro
 * library.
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

public class OverlayPermissionIntroFragment extends SlideFragment implements View.OnClickListener {
    public static int OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Static, so it is shared by every instance of this slide for the life of the process; no code
     * here sets it back to false.
     */
    public static boolean granted = false;
    private Button grantButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(com.selrivo.callernumber.R.layout.fragment_custom_slide, viewGroup, false);


        grantButton = (Button) view.findViewById(com.selrivo.callernumber.R.id.btnGrant);
        grantButton.setOnClickListener(this);

        // canDrawOverlays exists from API 23. Below that the permission is granted at install,
        // so granted is set directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getActivity())) {
                granted = true;
            }
        } else {
            granted = true;
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The case label is the literal 5469, equal to the initial value of
            // OVERLAY_PERMISSION_REQUEST_CODE; reassigning that field would stop results from
            // reaching this branch.
            case 5469: {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // resultCode is not consulted; leaving the settings screen without granting
                    // returns here with granted unchanged.
                    if (!Settings.canDrawOverlays(getActivity())) {
                        return;
                    }
                }
                granted = true;
                break;
            }
        }

    }

    @Override
    public int backgroundColor() {
        return com.selrivo.callernumber.R.color.colorPrimary;
    }

    @Override
    public int image() {
        return com.selrivo.callernumber.R.drawable.intro6;
    }

    @Override
    public int buttonsColor() {
        return com.selrivo.callernumber.R.color.colorPrimaryDark;
    }


    /**
     * Stays false until onCreateView or onActivityResult finds the permission, so the slide cannot
     * be left before then.
     */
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
        // Below API 23 a click does nothing, since granted is already set in onCreateView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }
}
