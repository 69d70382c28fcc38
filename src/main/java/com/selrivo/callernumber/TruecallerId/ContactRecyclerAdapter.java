/*
 * Lists contacts in a RecyclerView with a checkbox on each row for picking numbers to block. A
 * click flips the entry's blocked flag and adds the entry to, or removes it from, the static
 * AddBlockListActivity.selectedContacts, so that shared list gathers the choice. filterContacts
 * searches a snapshot taken at construction, rewrites AddBlockListActivity.contacts and asks the
 * RecyclerView to rebind. The RecyclerView overrides hand off to inflateViewHolder and
 * bindContact.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactRecyclerAdapter extends RecyclerView.Adapter {
    Context context;
    private List<ContactEntry> contacts;
    /**
     * Snapshot of the constructor's list, so a filter can be cleared again. It holds the same
     * ContactEntry objects, so their blocked flags are shared with the displayed list.
     */
    private List<ContactEntry> allContacts;


    public ContactRecyclerAdapter(Context context, List<ContactEntry> contacts) {
        this.contacts = contacts;
        this.context = context;

        allContacts=new ArrayList<ContactEntry>();
        // Copied into a new ArrayList so that clearing a displayed list does not empty the
        // snapshot.
        allContacts.addAll(contacts);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ContactViewHolder instances.
        bindContact((ContactViewHolder) holder,position);
    }

    public void bindContact(final ContactViewHolder holder,int position){
        final ContactEntry contact=contacts.get(position);
        holder.nameView.setText(contact.getName());
        holder.numberView.setText(contact.getNumber());
        holder.blockCheckBox.setChecked(contacts.get(position).isBlocked());
        // Holders are reused for other rows, so the tag records the position this holder was last
        // bound to, and the listener reads it when the click happens.
        holder.blockCheckBox.setTag(position);
        holder.blockCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer pos= (Integer) holder.blockCheckBox.getTag();
                // Tests the entry's stored flag rather than the checkbox state, sets the opposite
                // value and keeps selectedContacts in step.
                if (contacts.get(pos).isBlocked()){
                    contacts.get(pos).setBlocked(false);
                    AddBlockListActivity.selectedContacts.remove(contacts.get(pos));
                }
                else{
                    contacts.get(pos).setBlocked(true);
                    AddBlockListActivity.selectedContacts.add(contacts.get(pos));
                }
            }
        });
    }


    // Refills the activity's contact list with the contacts whose name contains the text
    public void filterContacts(String charText) {
        // The text and each name are lower-cased with the same default locale, so matching ignores
        // case. For example, "ho" matches "Home Office".
        charText = charText.toLowerCase(Locale.getDefault());
        AddBlockListActivity.contacts.clear();
        // Empty text restores every contact from the snapshot.
        if (charText.length() == 0) {
            AddBlockListActivity.contacts.addAll(allContacts);
        }
        else
        {
            for (ContactEntry c : allContacts)
            {
                if (c.getName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    AddBlockListActivity.contacts.add(c);
                }
            }
        }
        // Makes the RecyclerView read getItemCount again and rebind the visible rows.
        notifyDataSetChanged();
    }

    public ContactViewHolder inflateViewHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.single_contact_list_row,parent,false);
       return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView numberView;
        public CheckBox blockCheckBox;
        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView)itemView.findViewById(R.id.txtName);
            numberView=(TextView)itemView.findViewById(R.id.txtPhNumber);
            blockCheckBox=(CheckBox)itemView.findViewById(R.id.chkBlock);
        }
    }
}
