/*
 * Tests exit screen design "11" on the catalogue filled before each run. The first slider page,
 * the Top 10 screen and the list behind the first tag row must each open the store for the app
 * they show. The exit dialog buttons are checked last.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhTagDetailActivity;
import com.jallevio.moreapp.adapter.AppRepository;
import org.robolectric.RuntimeEnvironment;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design11Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void sliderTop10TagAndExitDialog() {
        EleventhDesignActivity home = open("11", "ExitApp", EleventhDesignActivity.class);
        // getChildAt(0) takes the first page the ViewPager has laid out as a child.
        View page = ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
        assertTapOpensStore(home, page.findViewById(R.id.LL_Main), shownApp(page, R.id.txtAppName));

        // the Top 10 tile opens the ten most downloaded apps under that title
        home.findViewById(R.id.LL_Top10).performClick();
        EleventhDesignDetailActivity top10 = next(home, EleventhDesignDetailActivity.class);
        assertEquals("Top 10", ((TextView) top10.findViewById(R.id.txtTitle)).getText().toString());
        View panel = top10.getWindow().getDecorView();
        // The panel's shown name must match the first entry of AppRepository's top-ten list, read
        // from the same catalogue the screen uses.
        assertEquals(new AppRepository(RuntimeEnvironment.getApplication()).getTopTenApps().get(0).getAppName(),
                shownApp(panel, R.id.txtAppName).getAppName());
        assertTapOpensStore(top10, top10.findViewById(R.id.imgInstall), shownApp(panel, R.id.txtAppName));

        // The first tag row's list is opened through its txtInstall view.
        row(home.getWindow().getDecorView(), R.id.recyclerView_Tag, 0).findViewById(R.id.txtInstall).performClick();
        EleventhTagDetailActivity tag = next(home, EleventhTagDetailActivity.class);
        View cell = row(tag.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(tag, cell.findViewById(R.id.LL_Main), shownApp(cell, R.id.txtAppName));

        assertExitDialog("11", EleventhDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
