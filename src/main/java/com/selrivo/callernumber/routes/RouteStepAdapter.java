/*
 * Feeds a list with one row per route step. Each row shows the step's instruction, its duration
 * with distance, and an icon for its travel mode. The steps list is kept as passed in, not copied,
 * so the count follows whatever the caller puts in it.
 */
package com.selrivo.callernumber.routes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.model.RouteStep;

import java.util.ArrayList;

public class RouteStepAdapter extends BaseAdapter {

    Context context;


    ArrayList<RouteStep> steps;

    public RouteStepAdapter(Context context, ArrayList<RouteStep> steps) {

        this.context=context;

        this.steps=steps;

    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a RouteStep; getView reads steps directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = LayoutInflater.from(context);
       // A new row is inflated from path_single_row on each call; attachToRoot is false so the
       // list adds the row itself.
       View singleRow =  inflater.inflate(R.layout.path_single_row,viewGroup ,false);

        TextView txtsteps = (TextView) singleRow.findViewById(R.id.txtSteps);

        TextView txtDuration=(TextView) singleRow.findViewById(R.id.txtDuration);

        ImageView imgMode = (ImageView) singleRow.findViewById(R.id.imgMode);

        txtsteps.setText(steps.get(position).getInstruction());

        // A duration of "5 mins" and a distance of "1.2 km" give "-5 mins(1.2 km)".
        txtDuration.setText("-"+ steps.get(position).getDuration() +"("+ steps.get(position).getDistance()+")");

        // Only DRIVING, WALKING and TRANSIT get an icon; any other mode leaves the image set in
        // the layout.
        if(steps.get(position).getTravelMode().equals("DRIVING")){
            imgMode.setImageDrawable(context.getDrawable(R.drawable.ic_car));
        }
        else if(steps.get(position).getTravelMode().equals("WALKING"))
        {
            imgMode.setImageDrawable(context.getDrawable(R.drawable.ic_walk));
        }
        else if(steps.get(position).getTravelMode().equals("TRANSIT"))
        {
            imgMode.setImageDrawable(context.getDrawable(R.drawable.ic_bus));
        }


        return singleRow;
    }
}
