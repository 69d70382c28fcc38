/*
 * Exercises design 14 in Robolectric: the home screen opened in ExitApp mode, its trending block,
 * the screen reached from the more-apps image, then the exit dialog. Every tap check is handed the
 * activity, the view that is tapped and the app read from a name text, so the expected app always
 * comes from what the screen shows.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDetailActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design14Test {

    @Before
    public void catalogue() throws Exception {
        // JUnit runs this before each test, so the catalogue is in place before any screen is
        // opened.
        Catalogue.fill();
    }

    @Test
    public void headerCarouselStripsAndExitDialog() {
        FourteenthDesignActivity home = open("14", "ExitApp", FourteenthDesignActivity.class);
        assertTapOpensStore(home, home.findViewById(R.id.LL_AppTrending), shownApp(home.findViewById(R.id.LL_AppTrending), R.id.txtAppName));

        home.findViewById(R.id.imgMoreApp).performClick();
        FourteenthDesignDetailActivity more = next(home, FourteenthDesignDetailActivity.class);
        View screen = more.getWindow().getDecorView();
        assertRows(screen, R.id.recyclerView_Top);
        View row = row(screen, R.id.recyclerView_Trending, 0);
        assertTapOpensStore(more, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        assertExitDialog("14", FourteenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
