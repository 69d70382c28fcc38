/*
 * Covers design 9: the featured install image and first list row on home, the more screen with its
 * trending block, and a detail screen opened from the more screen. The test ends with the exit
 * dialog and the featured-app check.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinhtDesignMoreActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDetailActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design9Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredAppListMoreDetailAndExitDialog() {
        NinthDesignActivity home = open("9", "ExitApp", NinthDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        // The install image is tapped; the app is the first txtAppName in the home window.
        assertTapOpensStore(home, home.findViewById(R.id.imgInstall), shownApp(screen, R.id.txtAppName));
        View row = row(screen, R.id.recyclerView_cat, 0);
        // The whole first row is the tap target.
        assertTapOpensStore(home, row, shownApp(row, R.id.txtAppName));

        home.findViewById(R.id.imgMoreApp).performClick();
        NinhtDesignMoreActivity more = next(home, NinhtDesignMoreActivity.class);
        // The app is read from the more screen's window, where LL_AppTrending is tapped.
        assertTapOpensStore(more, more.findViewById(R.id.LL_AppTrending), shownApp(more.getWindow().getDecorView(), R.id.txtAppName));
        more.findViewById(R.id.ImgMore).performClick();
        // next is given the more screen because ImgMore was clicked there, not on home.
        NinthDesignDetailActivity detail = next(more, NinthDesignDetailActivity.class);
        assertRows(detail.getWindow().getDecorView(), R.id.recyclerView_cat);

        assertExitDialog("9", NinthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // The arguments are the design id, the home class, imgInstall with its name text, the
        // cancel id, imgMoreApp and NinhtDesignMoreActivity.
        assertFeaturedKept("9", NinthDesignActivity.class, R.id.imgInstall, R.id.txtAppName, R.id.cancel, R.id.imgMoreApp, NinhtDesignMoreActivity.class);
    }
}
