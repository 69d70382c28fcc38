/*
 * Shows saved StdCodeEntry rows in the ListView of StdCodeActivity. It inflates a new
 * std_code_single_row for each position, showing the city, its code and a one-letter badge. The
 * list passed in is kept by reference, and getItem returns the index rather than the entry.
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

public class StdCodeAdapter extends BaseAdapter {
    ArrayList<StdCodeEntry> codes;
    Context context;
    public StdCodeAdapter(Context context,ArrayList<StdCodeEntry> codes){
        this.context=context;
        this.codes=codes;
    }
    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
    return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final View view2= LayoutInflater.from(context).inflate(R.layout.std_code_single_row,viewGroup,false);
        TextView txtCity=(TextView)view2.findViewById(R.id.txtCity);
        TextView txtCode=(TextView)view2.findViewById(R.id.txtCode);
        TextView txtIcon=(TextView)view2.findViewById(R.id.txtIcon);

        txtCity.setText(codes.get(position).getCityName());
        txtCode.setText(codes.get(position).getStdCode());
        // The badge is the city name's first character, for example "C" for "Chennai". An empty
        // city name makes charAt(0) throw StringIndexOutOfBoundsException.
        txtIcon.setText(codes.get(position).getCityName().charAt(0) + "");

        return view2;
    }

}
