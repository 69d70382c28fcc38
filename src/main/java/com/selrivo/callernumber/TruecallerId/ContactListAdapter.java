/*
 * Adapts a list of ContactEntry objects to a ListView, inflating a fresh single_contact_row for
 * every position and filling in its name and number. The adapter keeps a reference to the list it
 * was given, not a copy, and getCount reads that list's size on each call.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {
    ArrayList<ContactEntry> contacts;
    Context context;
    public ContactListAdapter(Context context,ArrayList<ContactEntry> contacts){

        this.contacts=contacts;
        this.context=context;
    }
    @Override
    public int getCount() {
    return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the ContactEntry, so callers that need the entry read the list by
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View row= LayoutInflater.from(context).inflate(R.layout.single_contact_row,viewGroup,false);
        TextView txtName=(TextView)row.findViewById(R.id.txtName);
        TextView txtPhNumber=(TextView)row.findViewById(R.id.txtPhNumber);

        txtName.setText(contacts.get(position).getName());
        txtPhNumber.setText(contacts.get(position).getNumber());

        return row;
    }
}
