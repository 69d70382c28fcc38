/*
 * Drives the ISD code screen under Robolectric and checks that text typed into its query box
 * filters the RecyclerView adapter at once, with no search button, and that clearing the box
 * brings the full list back.
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaisdactivityTest {

    @Test
    public void typingNarrowsTheIsdList() {
        Areaisdactivity activity = Robolectric.buildActivity(Areaisdactivity.class).setup().get();
        RecyclerView.Adapter list = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        int all = list.getItemCount();
        // More than 50 rows before any typing shows the whole code table is loaded at start; the
        // count is kept so the cleared query can be compared against it at the end.
        assertTrue(all > 50);

        EditText query = activity.findViewById(R.id.edit_query);
        query.setText("+91");
        // Typing a full code leaves exactly one row in the adapter, so the filter takes effect on
        // setText alone, with no search action.
        assertEquals(1, list.getItemCount());
        // Creating and binding a holder directly reads adapter row 0 without depending on which
        // rows the RecyclerView has laid out; the bound row shows the country in city and the code
        // in cityid.
        RecyclerView.ViewHolder row = list.createViewHolder((RecyclerView) activity.findViewById(R.id.recyclerView), list.getItemViewType(0));
        list.bindViewHolder(row, 0);
        assertEquals("India", ((TextView) row.itemView.findViewById(R.id.city)).getText().toString());
        assertEquals("+91", ((TextView) row.itemView.findViewById(R.id.cityid)).getText().toString());

        query.setText("");
        assertEquals(all, list.getItemCount());
    }
}
