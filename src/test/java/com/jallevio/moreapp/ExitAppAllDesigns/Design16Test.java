/*
 * Covers design 16: the featured block and first popular row on the home screen, then a tag chip
 * that opens the tag screen, whose title must match the chip and whose first row is tapped, and
 * last the exit dialog. The chip's text is read before the click so it can be compared with the
 * title on the new screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthTagDetailActivity;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design16Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredTagListAndExitDialog() {
        SixteenthDesignActivity home = open("16", "ExitApp", SixteenthDesignActivity.class);
        View featured = home.findViewById(R.id.LL_MainApp);
        assertTapOpensStore(home, featured, shownApp(featured, R.id.txtAppName));
        View popular = row(home.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        // The tap goes to the row's RL_Main child, but the app is read from the whole row.
        assertTapOpensStore(home, popular.findViewById(R.id.RL_Main), shownApp(popular, R.id.txtAppName));

        // The chip is the txtInstall view inside the first row of the tag list.
        TextView chip = row(home.getWindow().getDecorView(), R.id.recyclerView_Tag, 0).findViewById(R.id.txtInstall);
        chip.performClick();
        SixteenthTagDetailActivity tag = next(home, SixteenthTagDetailActivity.class);
        // The chip carries a leading '#' and the title does not, so a chip reading "#x" must lead
        // to the title "x".
        assertEquals(chip.getText().toString(), "#" + ((TextView) tag.findViewById(R.id.txtTitle)).getText());
        // Rows are read from the tag screen's window, not from home.
        View row = row(tag.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(tag, row.findViewById(R.id.RL_Main), shownApp(row, R.id.txtAppName));

        assertExitDialog("16", SixteenthDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
    }
}
