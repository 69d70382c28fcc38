/*
 * Covers design 3: the SPECIAL tab's first tile, the rows of the neighbouring TOP 10 page, three
 * screens opened from home by LL_TopChart, LL_Top10 and ImgBack, then the exit dialog. Here
 * LL_TopChart leads to the list and LL_Top10 to the grid, and only the list gets a tap check.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;
import android.view.ViewGroup;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdMenuDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design3Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void tilesTabsMenuAndExitDialog() {
        ThirdDesignActivity home = open("3", "ExitApp", ThirdDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        // SPECIAL tab
        assertTapOpensStore(home, home.findViewById(R.id.LL_ad1), shownApp(screen, R.id.txtAppName1));
        // TOP 10 tab, made beside it
        assertRows(((ViewGroup) home.findViewById(R.id.viewpager)).getChildAt(1), R.id.viewPager);

        home.findViewById(R.id.LL_TopChart).performClick();
        ThirdDetailActivity list = next(home, ThirdDetailActivity.class);
        View row = row(list.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(list, row, shownApp(row, R.id.txtAppName));
        home.findViewById(R.id.LL_Top10).performClick();
        assertRows(next(home, ThirdDetailGridActivity.class).getWindow().getDecorView(), R.id.recyclerView_cat);
        // ImgBack opens ThirdMenuDetailActivity; only its rows are checked.
        home.findViewById(R.id.ImgBack).performClick();
        assertRows(next(home, ThirdMenuDetailActivity.class).getWindow().getDecorView(), R.id.recyclerView_cat);

        // This design's dialog uses FL_NO and FL_Yes for its buttons, not imgNo and imgYes.
        assertExitDialog("3", ThirdDesignActivity.class, R.id.cancel, R.id.FL_NO, R.id.FL_Yes);
    }
}
