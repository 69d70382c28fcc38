/*
 * Covers design 17: the featured block and first popular row on the home screen, then the screen
 * opened by LL_Top10 with its first cell, then the exit dialog. The home and the second screen
 * both keep their list in recyclerView_cat, so each lookup names its own window.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDetailActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design17Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredCategoryScreenAndExitDialog() {
        SeventeenthDesignActivity home = open("17", "ExitApp", SeventeenthDesignActivity.class);
        View featured = home.findViewById(R.id.LL_MainApp);
        assertTapOpensStore(home, featured, shownApp(featured, R.id.txtAppName));
        View popular = row(home.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(home, popular.findViewById(R.id.LL_Main), shownApp(popular, R.id.txtAppName));

        // The click is on home, and next(home, ...) must then yield a
        // SeventeenthDesignDetailActivity.
        home.findViewById(R.id.LL_Top10).performClick();
        SeventeenthDesignDetailActivity top10 = next(home, SeventeenthDesignDetailActivity.class);
        View cell = row(top10.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(top10, cell.findViewById(R.id.LL_Main), shownApp(cell, R.id.txtAppName));

        assertExitDialog("17", SeventeenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
