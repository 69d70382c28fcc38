/*
 * Covers design 20: the first popular tile on home, then the Top Chart screen, whose title and
 * first row are checked against the repository's recent apps, and finally the exit dialog. The
 * expected first entry comes from getRecentApps(), so that query's order must match the list's.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailActivity;
import com.jallevio.moreapp.adapter.AppRepository;

import org.robolectric.RuntimeEnvironment;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design20Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void gridTopChartListAndExitDialog() {
        TwentiethDesignActivity home = open("20", "ExitApp", TwentiethDesignActivity.class);
        View popular = row(home.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        // The tile's LL_Main is tapped, while the app is read from the whole tile.
        assertTapOpensStore(home, popular.findViewById(R.id.LL_Main), shownApp(popular, R.id.txtAppName));

        // the Top Chart tile opens the recent apps under that title
        home.findViewById(R.id.LL_TopChart).performClick();
        TwentiethDesignDetailActivity list = next(home, TwentiethDesignDetailActivity.class);
        // The title must be exactly "Top Chart".
        assertEquals("Top Chart", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        View row = row(list.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        // The first recent app reported by a fresh repository must be the name in the first row;
        // if the list and the query sort differently, this fails.
        assertEquals(new AppRepository(RuntimeEnvironment.getApplication()).getRecentApps().get(0).getAppName(),
                shownApp(row, R.id.txtAppName).getAppName());
        assertTapOpensStore(list, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        assertExitDialog("20", TwentiethDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
