/*
 * Covers design 2: the featured install button, the first category card, the list opened by
 * LL_Top10, the grid opened by LL_TopChart, then the exit dialog and the featured-app check. Both
 * follow-up screens are opened from home, so home is clicked again after the list is already
 * showing.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design2Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void stripsFeaturedAppCategoriesAndExitDialog() {
        SecondDesignActivity home = open("2", "ExitApp", SecondDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        // The install text is tapped, but the app comes from the first txtAppName in the window.
        assertTapOpensStore(home, home.findViewById(R.id.txtInstall), shownApp(screen, R.id.txtAppName));
        View card = row(screen, R.id.recyclerView_cat, 0);
        assertTapOpensStore(home, card.findViewById(R.id.LL_Main), shownApp(card, R.id.txtAppName));

        home.findViewById(R.id.LL_Top10).performClick();
        SecondDetailActivity list = next(home, SecondDetailActivity.class);
        View row = row(list.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(list, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));
        home.findViewById(R.id.LL_TopChart).performClick();
        // Only the grid's rows are checked here, with no tap.
        assertRows(next(home, SecondDetailGridActivity.class).getWindow().getDecorView(), R.id.recyclerView_cat);

        assertExitDialog("2", SecondDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // The arguments are the design id, the home class, the featured tap target, its name text,
        // the cancel id, LL_Top10 and SecondDetailActivity, the screen it opens.
        assertFeaturedKept("2", SecondDesignActivity.class, R.id.txtInstall, R.id.txtAppName, R.id.cancel, R.id.LL_Top10, SecondDetailActivity.class);
    }
}
