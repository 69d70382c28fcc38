/*
 * Covers design 4: the featured block, the screen of the ten most downloaded apps, a tag chip's
 * screen, the exit dialog and the featured-app check. The download count is changed before home is
 * opened, so all lists are built from the changed catalogue. The expected first top-ten app is
 * fetched from the repository rather than hard-coded, so the check follows whatever order
 * getTopTenApps() returns.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.TagDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.AppRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Design4Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void patternHomeCategoryTagAndExitDialog() {
        // K-9 Mail (not a hot app) is the most downloaded
        new AppRepository(RuntimeEnvironment.getApplication()).setDownloadCount("5", "900");
        FourthDesignActivity home = open("4", "ExitApp", FourthDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        // FL_Ad is tapped, while the app is read from the first txtAppName in the window.
        assertTapOpensStore(home, home.findViewById(R.id.FL_Ad), shownApp(screen, R.id.txtAppName));

        // the Top image opens the ten most downloaded apps
        home.findViewById(R.id.imgTop).performClick();
        PatternDetailFragment top = next(home, PatternDetailFragment.class);
        View first = row(top.getWindow().getDecorView(), R.id.recyclerView_catTag, 0);
        // The first row must show the same name as the first entry of getTopTenApps().
        assertEquals(new AppRepository(home).getTopTenApps().get(0).getAppName(),
                ((TextView) first.findViewById(R.id.txtAppName)).getText().toString());
        // The tap goes to Fl_Main, with a lower-case l, inside the first row.
        assertTapOpensStore(top, first.findViewById(R.id.Fl_Main), shownApp(first, R.id.txtAppName));

        // a tag chip opens the apps that carry the tag
        TextView chip = row(screen, R.id.recyclerView_catTag, 0).findViewById(R.id.txtInstall);
        // substring(1) drops only the first character, so a chip reading "#x" gives "x".
        String tag = chip.getText().toString().substring(1);
        chip.performClick();
        TagDetailFragment tagged = next(home, TagDetailFragment.class);
        assertEquals(tag, ((TextView) tagged.findViewById(R.id.txtTitle)).getText().toString());
        // The tag screen is only checked for rows; no tap is made.
        assertRows(tagged.getWindow().getDecorView(), R.id.recyclerView_catTag);

        assertExitDialog("4", FourthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // The arguments are the design id, the home class, FL_Ad with its name text, the cancel
        // id, the Top image and the screen it opens.
        assertFeaturedKept("4", FourthDesignActivity.class, R.id.FL_Ad, R.id.txtAppName, R.id.cancel, R.id.imgTop, PatternDetailFragment.class);
    }
}
