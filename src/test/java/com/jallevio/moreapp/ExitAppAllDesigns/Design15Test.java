/*
 * Checks design 15 entirely on its home screen in ExitApp mode: the featured block, the first card
 * of the top list and of the category list, a card in the exit dialog, then the dialog's buttons.
 * Each card is tapped through its cardView while the expected app is read from the same row's name
 * text.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;

import android.app.Dialog;
import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;

import org.robolectric.shadows.ShadowDialog;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design15Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredRowsDialogCardsAndExitDialog() {
        FifteenthDesignActivity home = open("15", "ExitApp", FifteenthDesignActivity.class);
        View featured = home.findViewById(R.id.LL_MainApp);
        assertTapOpensStore(home, featured, shownApp(featured, R.id.txtAppName));
        View top = row(home.getWindow().getDecorView(), R.id.recyclerView_Top, 0);
        assertTapOpensStore(home, top.findViewById(R.id.cardView), shownApp(top, R.id.txtAppName));
        View trending = row(home.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(home, trending.findViewById(R.id.cardView), shownApp(trending, R.id.txtAppName));

        // the exit dialog promotes four apps of its own
        home.onBackPressed();
        // idle() lets pending work run before the newest dialog is looked up; reading
        // ShadowDialog.getLatestDialog() before that may not find the dialog that back opened.
        idle();
        // Only the fourth card is checked, and it is paired with txtAppName4 rather than
        // txtAppName.
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.card_ad4);
        assertTapOpensStore(home, card, shownApp(card, R.id.txtAppName4));

        assertExitDialog("15", FifteenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
