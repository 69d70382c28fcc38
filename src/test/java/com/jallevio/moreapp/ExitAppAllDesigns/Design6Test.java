/*
 * Covers design 6: the featured install button, then the list opened by "get more" with a tap on
 * its first row, and finally the exit dialog and the featured-app check. The featured app is read
 * from the first txtAppName in the whole window.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design6Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredAppGetMoreListAndExitDialog() {
        SixthDesignActivity home = open("6", "ExitApp", SixthDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        assertTapOpensStore(home, home.findViewById(R.id.txtInstall), shownApp(screen, R.id.txtAppName));

        home.findViewById(R.id.txtGetMore).performClick();
        SixthDetailActivity more = next(home, SixthDetailActivity.class);
        View row = row(more.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        // The whole first row is the tap target here.
        assertTapOpensStore(more, row, shownApp(row, R.id.txtAppName));

        assertExitDialog("6", SixthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // The arguments are the design id, the home class, txtInstall with its name text, the
        // cancel id, txtGetMore and SixthDetailActivity.
        assertFeaturedKept("6", SixthDesignActivity.class, R.id.txtInstall, R.id.txtAppName, R.id.cancel, R.id.txtGetMore, SixthDetailActivity.class);
    }
}
