/*
 * Covers design 19: the first popular row on home, then two screens opened from home, a list from
 * LL_TopChart and a grid from LL_Trending, each checked by tapping the LL_Main of its first entry,
 * and last the exit dialog. Both follow-up screens are opened from the same home activity one
 * after the other.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailGridActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design19Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void listTopChartTrendingAndExitDialog() {
        NineteenthDesignActivity home = open("19", "ExitApp", NineteenthDesignActivity.class);
        View popular = row(home.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(home, popular.findViewById(R.id.LL_Main), shownApp(popular, R.id.txtAppName));

        // next(home, ...) is asked for the list screen; the grid is requested from home again
        // below, not from the list.
        home.findViewById(R.id.LL_TopChart).performClick();
        NineteenthDesignDetailActivity list = next(home, NineteenthDesignDetailActivity.class);
        View row = row(list.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(list, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        home.findViewById(R.id.LL_Trending).performClick();
        NineteenthDesignDetailGridActivity grid = next(home, NineteenthDesignDetailGridActivity.class);
        // In the grid the first cell is reached through the same row lookup as a list row.
        View cell = row(grid.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(grid, cell.findViewById(R.id.LL_Main), shownApp(cell, R.id.txtAppName));

        assertExitDialog("19", NineteenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
