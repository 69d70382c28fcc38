/*
 * Tests the STD code screen in its two modes: by default, or after action_a, a city is picked and
 * its code is found; after action_b, a code is picked and its city is found. Each successful
 * search appends a city-and-code row to the saved list, and that list is still there in a new
 * instance of the screen. A long-press on a row, confirmed, deletes it. The pick helper feeds the
 * screen's item listener the way the drop-down does, so both modes can be driven without showing a
 * popup.
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StdCodeActivityTest {

    /** Picks a suggestion as the drop-down list does: the text becomes the item, then the screen's item listener gets a list over the same adapter. */
    private void pick(AutoCompleteTextView input, String item) {
        // Fails the test when the item is not among the adapter's current suggestions; the
        // listener gets position and id both set to i and a null view, so the screen has to read
        // the choice through the list's adapter.
        ListAdapter suggestions = input.getAdapter();
        ListView dropDown = new ListView(input.getContext());
        dropDown.setAdapter(suggestions);
        for (int i = 0; i < suggestions.getCount(); i++) {
            if (item.equals(suggestions.getItem(i))) {
                // Passing false stops AutoCompleteTextView from filtering again on this text, as
                // it does when a suggestion is really chosen.
                input.setText(item, false);
                input.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        fail("no suggestion " + item);
    }

    /**
     * Returns city and code separated by a space from a saved-list row, e.g. "Pune 020".
     */
    private String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txtCity)).getText() + " " + ((TextView) row.findViewById(R.id.txtCode)).getText();
    }

    @Test
    public void cityGivesItsCodeAndCodeItsCitySavedAndDeleted() {
        StdCodeActivity activity = Robolectric.buildActivity(StdCodeActivity.class).setup().get();
        AutoCompleteTextView input = activity.findViewById(R.id.autoNumber);
        ListView saved = activity.findViewById(R.id.searchList);

        pick(input, "Pune");
        activity.findViewById(R.id.imgSearch).performClick();
        activity.findViewById(R.id.action_b).performClick();
        pick(input, "0522");
        activity.findViewById(R.id.imgSearch).performClick();
        assertEquals(2, saved.getAdapter().getCount());
        // Rows keep search order, and each row holds both halves whatever the mode: a city search
        // fills in its code, and a code search fills in its city.
        assertEquals("Pune 020", row(saved, 0));
        assertEquals("Lucknow 0522", row(saved, 1));

        // The long-press listener is called directly for row 0; the row is removed only after the
        // positive button and a looper idle.
        saved.getOnItemLongClickListener().onItemLongClick(saved, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved.getAdapter().getCount());
        assertEquals("Lucknow 0522", row(saved, 0));

        // A city picked, then a switch to code mode: the search has nothing picked and stores nothing.
        activity.findViewById(R.id.action_a).performClick();
        pick(input, "Mysore");
        activity.findViewById(R.id.action_b).performClick();
        activity.findViewById(R.id.imgSearch).performClick();
        assertEquals("No Matches Found.Please check entered details", ShadowToast.getTextOfLatestToast());
        // A fresh instance shows only the Lucknow row, so both the deletion and the empty search
        // were stored, not just held in the first screen's adapter.
        StdCodeActivity reopened = Robolectric.buildActivity(StdCodeActivity.class).setup().get();
        ListView list = reopened.findViewById(R.id.searchList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lucknow 0522", row(list, 0));

        // A city picked, then another typed over it: the search saves the city typed.
        activity.findViewById(R.id.action_a).performClick();
        pick(input, "Pune");
        // Text typed over a picked suggestion wins: the search uses the typed city, and the new
        // row goes at the end, after Lucknow.
        input.setText("Mysore");
        activity.findViewById(R.id.imgSearch).performClick();
        assertEquals(2, saved.getAdapter().getCount());
        assertEquals("Mysore 0821", row(saved, 1));
    }
}
