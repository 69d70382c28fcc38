/*
 * Tests exit screen design "12" with a filled catalogue. The featured app's install button and the
 * first row reached through "more apps" must each open the store for the app they show. The exit
 * dialog's cancel, no and yes are checked last.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDetailActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design12Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredAppMoreListAndExitDialog() {
        TwelfthDesignActivity home = open("12", "ExitApp", TwelfthDesignActivity.class);
        assertTapOpensStore(home, home.findViewById(R.id.txtInstall), shownApp(home.getWindow().getDecorView(), R.id.txtAppName));

        home.findViewById(R.id.txtMoreApp).performClick();
        TwelfthDesignDetailActivity more = next(home, TwelfthDesignDetailActivity.class);
        // Row 0 of recyclerView_cat is the first app the detail list lays out.
        View row = row(more.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(more, row.findViewById(R.id.LL_Main), shownApp(row, R.id.txtAppName));

        assertExitDialog("12", TwelfthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
