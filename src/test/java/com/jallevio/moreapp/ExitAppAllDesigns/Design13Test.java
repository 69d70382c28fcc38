/*
 * Tests exit screen design "13" with a filled catalogue, a screen that shows one app at a time
 * with previous and next buttons. Previous on the first app must only show a toast, and next must
 * change the shown app. Install and the first row of the more-apps list must open the store, and
 * the exit dialog is checked last.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignDetailActivity;

import org.robolectric.shadows.ShadowToast;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design13Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void stepThroughAppsMoreListAndExitDialog() {
        ThirteenthDesignActivity home = open("13", "ExitApp", ThirteenthDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        // The first name is read before any tap, so the comparison after next shows that the
        // screen moved on.
        String first = ((TextView) home.findViewById(R.id.txtAppName)).getText().toString();
        home.findViewById(R.id.imgPrev).performClick();
        // Pressing previous on the first app must leave a toast with exactly this text.
        assertEquals("No Previous Record.", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.imgNext).performClick();
        assertNotEquals(first, shownApp(screen, R.id.txtAppName).getAppName());
        assertTapOpensStore(home, home.findViewById(R.id.imgInstall), shownApp(screen, R.id.txtAppName));

        home.findViewById(R.id.imgMoreApp).performClick();
        ThirteenthDesignDetailActivity more = next(home, ThirteenthDesignDetailActivity.class);
        View row = row(more.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(more, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        assertExitDialog("13", ThirteenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
