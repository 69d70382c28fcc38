/*
 * Covers design 18: the featured card, the New Release list and its order, a tag screen, and the
 * exit dialog. The order check compares the first row against the repository's own query, so the
 * list is expected to be in the same order as getNewReleaseApps(). The home activity is reused
 * after the detail screen opens, so the tag chip is still clicked on home.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
import com.jallevio.moreapp.adapter.AppRepository;

import org.robolectric.RuntimeEnvironment;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design18Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredNewReleaseTagAndExitDialog() {
        EighteenthDesignActivity home = open("18", "ExitApp", EighteenthDesignActivity.class);
        View card = home.findViewById(R.id.FL_MainCard);
        // The install image is tapped, but the expected app is read from the surrounding
        // FL_MainCard.
        assertTapOpensStore(home, home.findViewById(R.id.imgInstall), shownApp(card, R.id.txtAppName));

        // the New Release button opens the newest apps under that title
        home.findViewById(R.id.LL_NewRelease).performClick();
        EighteenthDesignDetailActivity list = next(home, EighteenthDesignDetailActivity.class);
        // The title must be exactly "New Release", with that case and space.
        assertEquals("New Release", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        View row = row(list.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        // A fresh repository on the application context is queried; its first new-release app must
        // be the name in the first row, so changing the query's order breaks this check.
        assertEquals(new AppRepository(RuntimeEnvironment.getApplication()).getNewReleaseApps().get(0).getAppName(),
                shownApp(row, R.id.txtAppName).getAppName());
        assertTapOpensStore(list, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        // The tag chip is the txtInstall view of the first row in recyclerView_cat_Tag on the home
        // screen.
        row(home.getWindow().getDecorView(), R.id.recyclerView_cat_Tag, 0).findViewById(R.id.txtInstall).performClick();
        TagDetailActivity tag = next(home, TagDetailActivity.class);
        View tagged = row(tag.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(tag, tagged.findViewById(R.id.LL_Main), shownApp(tagged, R.id.txtAppName));

        assertExitDialog("18", EighteenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
