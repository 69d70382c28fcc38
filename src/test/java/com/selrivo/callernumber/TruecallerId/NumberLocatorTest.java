/*
 * Drives the number lookup flow. The search screen takes a country and a number and starts the
 * details screen, which shows the region and operator logo and can open the map screen; the map
 * screen hands a geo URI to another activity and finishes. The helpers are chained: search() fills
 * in and submits the form, details() asserts which screen was started and builds it from that
 * intent, and logo() reads which drawable resource the logo came from.
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivo.callernumber.Location.MapActivity;
import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NumberLocatorTest {

    /**
     * country is the id of a country view to click; it is clicked before the number is typed, so
     * the choice is in place when imgSearch submits.
     */
    private SearchActivity search(int country, String number) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(country).performClick();
        ((EditText) search.findViewById(R.id.etxNumber)).setText(number);
        search.findViewById(R.id.imgSearch).performClick();
        return search;
    }

    private DetailsActitity details(SearchActivity search) {
        // Asserts that the search really started the details screen, then builds that screen from
        // the same intent so its extras carry the number.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActitity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DetailsActitity.class, next).setup().get();
    }

    private int logo(DetailsActitity details) {
        // Compares resource ids rather than images, using the resource id Robolectric records for
        // the drawable.
        return shadowOf(((ImageView) details.findViewById(R.id.imgProvider)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void knownNumberShowsOperatorAndRegionAndOpensTheMap() {
        DetailsActitity details = details(search(R.id.txtIndia, "9810012345"));
        assertEquals("Delhi Telecom Region", ((TextView) details.findViewById(R.id.txtLocation)).getText().toString());
        assertEquals(R.drawable.airtel, logo(details));

        // The map intent carries the region name under "region"; the map screen turns it into a
        // geo URI with the coordinates 28.6139,77.209, the URL-encoded region as the label and
        // zoom 16, starts it, and finishes itself.
        details.findViewById(R.id.llMap).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals("Delhi Telecom Region", map.getStringExtra("region"));
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        assertEquals("geo:28.6139,77.209?q=28.6139%2C77.209(Delhi%20Telecom%20Region)&z=16",
                shadowOf(mapActivity).getNextStartedActivity().getDataString());
        assertTrue(mapActivity.isFinishing());
    }

    @Test
    public void shorterSeriesMatchesAPakistaniNumber() {
        // A Pakistani number resolves to its own region text and logo through the same search and
        // details path.
        DetailsActitity details = details(search(R.id.txtPakistan, "3001234567"));
        assertEquals("Pakisthan", ((TextView) details.findViewById(R.id.txtLocation)).getText().toString());
        assertEquals(R.drawable.mobilink, logo(details));
    }

    @Test
    public void invalidNumbersGetTheirAlerts() {
        // Five digits fail on the search screen itself: an alert is shown and no activity is
        // started.
        SearchActivity search = search(R.id.txtIndia, "98100");
        assertEquals("Please enter a valid mobile Number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // "1234" gets past the search screen and starts details, but the details screen shows its
        // own differently worded alert, and that alert's positive button finishes the details
        // screen once the looper runs.
        DetailsActitity details = details(search(R.id.txtIndia, "1234"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a Valid mobile number", shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
    }
}
