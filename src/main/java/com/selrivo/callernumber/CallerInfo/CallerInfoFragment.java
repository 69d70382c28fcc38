/*
 * When the find button is tapped, takes the typed number and fills infoList with three rows: the
 * matching contact's name, the number formatted for the detected country, and that country code.
 * Rows are added through DeviceInfoFragment.addRow after the list is cleared, so each lookup
 * replaces the previous one.
 */
package com.selrivo.callernumber.CallerInfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selrivo.callernumber.R;

import java.util.Locale;

import static com.selrivo.callernumber.fragment.DeviceInfoFragment.addRow;

/**
 * Looks a phone number up: the contact it belongs to and the number written the local way.
 */
public class CallerInfoFragment extends Fragment {
    private EditText numberInput;
    private LinearLayout infoList;

    public static CallerInfoFragment newInstance() {
        return new CallerInfoFragment();
    }

    /**
     * The country the phone is in (network, else SIM, else the locale), as an upper-case ISO code.
     */
    private String countryIso() {
        TelephonyManager telephony = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony.getNetworkCountryIso();
        if (iso == null || iso.isEmpty()) iso = telephony.getSimCountryIso();
        if (iso == null || iso.isEmpty()) iso = Locale.getDefault().getCountry();
        // Upper-casing with Locale.ROOT avoids locale-specific case rules; the result is empty if
        // the locale has no country either.
        return iso.toUpperCase(Locale.ROOT);
    }

    private String contactName(String number) {
        // The number is URI-encoded so that characters such as + or # survive in the path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = getActivity().getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // Only the first matching contact is used; try-with-resources closes the cursor, and a
            // null cursor falls through to the not-found text.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (SecurityException e) {
            // Without contacts permission the query throws, and this message appears as the Name
            // row instead.
            return "Contacts permission is needed";
        }
        return "Not in your contacts";
    }

    private void showInfo() {
        String number = numberInput.getText().toString().trim();
        // The list is cleared before the empty check, so an empty entry also removes the previous
        // result.
        infoList.removeAllViews();
        if (number.isEmpty()) {
            numberInput.setError("Enter a phone number");
            return;
        }
        String country = countryIso();
        // formatNumber returns null when it cannot format the number, and the typed number is then
        // shown as is.
        String formatted = PhoneNumberUtils.formatNumber(number, country);
        addRow(infoList, "Name", contactName(number));
        addRow(infoList, "Number", formatted != null ? formatted : number);
        addRow(infoList, "Country", country);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caller_info, container, false);
        numberInput = (EditText) view.findViewById(R.id.callerNumber);
        infoList = (LinearLayout) view.findViewById(R.id.infoList);
        view.findViewById(R.id.callerFind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfo();
            }
        });
        return view;
    }
}
