/*
 * Covers design 5: the first card of the apps strip and the first cell of the more-apps grid, then
 * the Hot Apps list, whose first row must match the repository's first hot app, and the exit
 * dialog. The download count is raised before home opens, so a hot-app list ordered by downloads
 * would show that change.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Design5Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void rippleStripCategoryAndExitDialog() {
        // K-9 Mail (not a hot app) is the most downloaded
        new AppRepository(RuntimeEnvironment.getApplication()).setDownloadCount("5", "900");
        FifthDesignActivity home = open("5", "ExitApp", FifthDesignActivity.class);
        View card = row(home.getWindow().getDecorView(), R.id.recyclerView_Apps, 0);
        // The card is tapped through its LL_Main child.
        assertTapOpensStore(home, card.findViewById(R.id.LL_Main), shownApp(card, R.id.txtAppName));
        View cell = row(home.getWindow().getDecorView(), R.id.recyclerView_MoreApps, 0);
        // The more-apps cell is tapped as a whole.
        assertTapOpensStore(home, cell, shownApp(cell, R.id.txtAppName));

        // the Hot Apps tile lists the hot apps
        home.findViewById(R.id.LL_HotApps).performClick();
        FifthDetailActivity hot = next(home, FifthDetailActivity.class);
        View row = row(hot.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        // The first row's name text must equal the first app from getHotApps().
        assertEquals(new AppRepository(home).getHotApps().get(0).getAppName(),
                ((TextView) row.findViewById(R.id.txtAppName)).getText().toString());
        assertTapOpensStore(hot, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        assertExitDialog("5", FifthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
