/*
 * Checks that the contacts screen lists every contact from the fake provider with its name and
 * number, and hides its progress bar when done. The list's adapter is not set yet when setup()
 * returns, so the test polls until the adapter appears before it asserts anything.
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void listsTheContactsOfTheProvider() throws InterruptedException {
        TestContactsProvider.install();
        TestContactsProvider.add(RuntimeEnvironment.getApplication().getContentResolver(), "Asha", "9810012345");
        TestContactsProvider.add(RuntimeEnvironment.getApplication().getContentResolver(), "Ravi", "02212345678");
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.contactList);
        // Waits up to 100 rounds of 50 ms, about 5 seconds, sleeping so background work can run
        // and idling the main looper so its result is delivered; if the adapter never arrives, the
        // next line fails on the null adapter.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second contact added, because the provider returns contacts in
        // insertion order.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("02212345678", ((TextView) row.findViewById(R.id.txtPhNumber)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }
}
