/*
 * Drives the call-block flow end to end. The block list starts empty, and the add screen is opened
 * from it twice with the same intent: once to tick a contact and once to type a name and number.
 * After the list screen resumes, both entries appear, and unblocking one through a confirm dialog
 * leaves only the other.
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallBlockActivityTest {

    /**
     * Builds a fresh row view from the adapter with no recycled view and joins its number and name
     * texts with a semicolon. A row for number 02212345678 named Office reads
     * "02212345678;Office".
     */
    private String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txtNumber)).getText() + ";" + ((TextView) row.findViewById(R.id.txtName)).getText();
    }

    @Test
    public void numbersAddedFromContactsAndByHandAreListedAndUnblockRemovesOne() {
        // The contact setup happens before any activity starts, so the add screen can find the one
        // contact when it loads its list.
        TestContactsProvider.install();
        TestContactsProvider.add(RuntimeEnvironment.getApplication().getContentResolver(), "Asha", "9810012345");
        ActivityController<CallBlockActivity> controller = Robolectric.buildActivity(CallBlockActivity.class).setup();
        CallBlockActivity blocked = controller.get();
        ListView list = blocked.findViewById(R.id.callBlockList);
        // The empty-list text is visible before anything is blocked.
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.txtNoData).getVisibility());
        blocked.findViewById(R.id.imgAdd).performClick();
        Intent add = shadowOf(blocked).getNextStartedActivity();
        assertEquals(AddBlockListActivity.class.getName(), add.getComponent().getClassName());

        // first visit: tick the contact and block it
        AddBlockListActivity fromContacts = Robolectric.buildActivity(AddBlockListActivity.class, add).setup().get();
        RecyclerView contacts = fromContacts.findViewById(R.id.contactList);
        // The main looper is run so the contact list has its rows bound before getChildAt(0) is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha", ((TextView) contacts.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        contacts.getChildAt(0).findViewById(R.id.chkBlock).performClick();
        fromContacts.findViewById(R.id.btnBlock).performClick();
        // Blocking a ticked contact closes the add screen.
        assertTrue(fromContacts.isFinishing());

        // second visit: Block with nothing ticked adds nothing; then a name and number by hand
        AddBlockListActivity byHand = Robolectric.buildActivity(AddBlockListActivity.class, add).setup().get();
        byHand.findViewById(R.id.btnBlock).performClick();
        // Staying open is how the test sees that nothing was taken on this visit.
        assertFalse(byHand.isFinishing());
        byHand.findViewById(R.id.imgAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etxName)).setText("Office");
        ((EditText) dialog.findViewById(R.id.etxNumber)).setText("02212345678");
        dialog.findViewById(R.id.btnAdd).performClick();
        // Adding through the dialog also closes the add screen, as the contact path did.
        assertTrue(byHand.isFinishing());

        // The list screen is cycled through pause and resume, and the looper is run, so entries
        // added on the other screens are in its adapter before counting.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        // The contact picked on the first visit is row 0 and the hand entry is row 1, in the order
        // they were added.
        assertEquals("9810012345;Asha", row(list, 0));
        assertEquals("02212345678;Office", row(list, 1));

        // unblock: one tap on the row's Unblock (the list takes it as a tap on the row), and confirm
        View first = list.getChildAt(0);
        list.performItemClick(first, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("02212345678;Office", row(list, 0));
    }
}
