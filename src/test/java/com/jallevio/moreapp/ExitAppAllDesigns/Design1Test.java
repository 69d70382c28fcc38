/*
 * Tests design 1 twice: once with the full catalogue, over the featured centre image, the fourth
 * slot with its click count, the sponsored list and the exit dialog; and once after most apps are
 * deleted, to see that the four slots still fill. Each test gets its own catalogue from the
 * @Before step, so the deletion in the second does not reach the first.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Design1Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredAppSlotsSponsoredListAndExitDialog() {
        FirstDesignActivity home = open("1", "ExitApp", FirstDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        // The centre image is tapped while the expected app is the first txtAppName found in the
        // whole window.
        assertTapOpensStore(home, home.findViewById(R.id.centerImage), shownApp(screen, R.id.txtAppName));
        // a slot tap also counts the click
        com.jallevio.moreapp.model.AppItem slot = shownApp(screen, R.id.txtAppName4);
        // The count is read before the tap; if it was 3, the check after the tap needs 4.
        int clicks = new AppRepository(home).getClickCount(slot.getAppId());
        assertTapOpensStore(home, home.findViewById(R.id.LL_Ad4), slot);
        assertEquals(clicks + 1, new AppRepository(home).getClickCount(slot.getAppId()));

        // ImgBack on this design opens the sponsored list, FirstDetailActivity.
        home.findViewById(R.id.ImgBack).performClick();
        FirstDetailActivity sponsored = next(home, FirstDetailActivity.class);
        View row = row(sponsored.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(sponsored, row, shownApp(row, R.id.txtAppName));

        assertExitDialog("1", FirstDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // Takes the design id, the home class, the featured tap target, its name text, the cancel
        // id, the ImgBack button and the screen it opens.
        assertFeaturedKept("1", FirstDesignActivity.class, R.id.centerImage, R.id.txtAppName, R.id.cancel, R.id.ImgBack, FirstDetailActivity.class);
    }

    @Test
    public void fourSlotsFillFromFewerThanFiveApps() {
        // AId is cast so rows compare as numbers; only ids that are at most 2 stay, and "10" is
        // removed as well, since in a text comparison "10" sorts before "2".
        new AppRepository(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("AllApps", "CAST(AId AS INTEGER) > 2", null);
        FirstDesignActivity home = open("1", "MoreApp", FirstDesignActivity.class);
        // No assertion follows: the test passes as long as a fourth-slot app can be read from no
        // more than two remaining apps.
        shownApp(home.getWindow().getDecorView(), R.id.txtAppName4);
    }
}
