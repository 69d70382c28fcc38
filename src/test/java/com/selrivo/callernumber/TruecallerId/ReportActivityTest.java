/*
 * Checks that the report screen's mail button starts a chooser wrapping a send intent, with the
 * report recipient and the subject "Report".
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void mailButtonSendsTheReportThroughAChooser() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser, not the mail itself; the mail intent is nested in its
        // EXTRA_INTENT, so it is unwrapped before its action, type, recipient and subject are
        // checked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"reports@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
