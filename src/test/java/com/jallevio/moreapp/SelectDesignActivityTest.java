/*
 * Checks that SelectDesignActivity reads the number in AppHelper.authToken and starts the design
 * activity of that number, for one-digit and two-digit numbers alike. It must finish itself
 * whether or not it started anything. An empty number starts nothing.
 */
package com.jallevio.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jallevio.moreapp.utils.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectDesignActivityTest {

    @Test
    public void opensTheDesignNumberedByAuthTokenAndFinishes() {
        AppHelper.authToken = "6";
        // setup runs the whole start sequence, so the choice and the finish happen during this
        // build.
        SelectDesignActivity activity = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertEquals("com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second build in the same test. Only the static token changes, so a two-digit number
        // must resolve just as a one-digit one does.
        AppHelper.authToken = "20";
        activity = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertEquals("com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDesignNumberOpensNothing() {
        // An empty token is set explicitly, because the static field keeps its value from earlier
        // code in the JVM.
        AppHelper.authToken = "";
        SelectDesignActivity activity = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        // With no design to start, no intent is queued at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
