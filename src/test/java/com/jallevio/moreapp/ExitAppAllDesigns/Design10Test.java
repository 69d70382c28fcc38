/*
 * Tests exit screen design "10" with a filled catalogue. Three taps must each open the store for
 * the app they show: the trending header, the first card of the view pager and the first row of
 * the detail list. The exit dialog buttons and the featured case without hot apps are then checked
 * through DesignSteps.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.view.View;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design10Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void headerAppCardsListAndExitDialog() {
        TenthDesignActivity home = open("10", "ExitApp", TenthDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        assertTapOpensStore(home, home.findViewById(R.id.LL_AppTrending), shownApp(screen, R.id.txtAppName));
        // The card is looked up inside the view pager, so the first card on the page is the one
        // tapped.
        View card = home.findViewById(R.id.viewPager).findViewById(R.id.cardView);
        assertTapOpensStore(home, card, shownApp(card, R.id.txtAppName));

        home.findViewById(R.id.ImgMore).performClick();
        TenthDesignDetailActivity list = next(home, TenthDesignDetailActivity.class);
        View row = row(list.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(list, row, shownApp(row, R.id.txtAppName));

        assertExitDialog("10", TenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        assertFeaturedWithoutHotApps("10", TenthDesignActivity.class, R.id.LL_AppTrending, R.id.txtAppName);
    }
}
