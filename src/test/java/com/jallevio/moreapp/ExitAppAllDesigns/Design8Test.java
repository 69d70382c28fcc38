/*
 * Covers design 8 over three levels: the featured install frame on home, the more screen opened by
 * FL_More with a tap on its first row, then a detail screen opened from the more screen, not from
 * home. The test ends with the exit dialog and the featured-app check.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EightDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EightDesignMoreActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design8Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredAppMoreDetailAndExitDialog() {
        EighthDesignActivity home = open("8", "ExitApp", EighthDesignActivity.class);
        // Fl_Ins, with a lower-case l, is tapped while the app is read from the home window.
        assertTapOpensStore(home, home.findViewById(R.id.Fl_Ins), shownApp(home.getWindow().getDecorView(), R.id.txtAppName));

        home.findViewById(R.id.FL_More).performClick();
        EightDesignMoreActivity more = next(home, EightDesignMoreActivity.class);
        View row = row(more.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(more, row, shownApp(row, R.id.txtAppName));

        more.findViewById(R.id.ImgMore).performClick();
        // next is given the more screen, since ImgMore was clicked there.
        EightDesignDetailActivity detail = next(more, EightDesignDetailActivity.class);
        assertRows(detail.getWindow().getDecorView(), R.id.recyclerView_cat);

        assertExitDialog("8", EighthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // The arguments are the design id, the home class, Fl_Ins with its name text, the cancel
        // id, FL_More and EightDesignMoreActivity.
        assertFeaturedKept("8", EighthDesignActivity.class, R.id.Fl_Ins, R.id.txtAppName, R.id.cancel, R.id.FL_More, EightDesignMoreActivity.class);
    }
}
