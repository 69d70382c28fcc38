/*
 * Shows the "number;name" strings from BlockDbHelper.getBlockedNumbers in a ListView. Each entry
 * gets its own inflated row, with the number and the name in separate TextViews.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrivo.callernumber.R;

public class BlockedNumberAdapter extends BaseAdapter {
    String[] rows=new String[0];
    Context context;
    public BlockedNumberAdapter(Context context,String[] rows){
        this.rows=rows;
        this.context=context;
    }
    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the row string, so callers read rows[position]
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view argument is not reused.
        View row= LayoutInflater.from(context).inflate(R.layout.single_call_block_row,viewGroup,false);
        TextView txtNumber=(TextView)row.findViewById(R.id.txtNumber);
        TextView txtName=(TextView)row.findViewById(R.id.txtName);
        // For "5551234;Home", str[0] is "5551234" and goes to the number view, and str[1] is
        // "Home" and goes to the name view.
        String[] str=rows[position].split(";");
        txtName.setText(str[1]);
        txtNumber.setText(str[0]);
        return row;
    }
}
