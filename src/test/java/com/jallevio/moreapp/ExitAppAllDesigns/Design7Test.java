/*
 * Covers design 7: the featured block, the first icon in the tag strip, a tag chip opening its tag
 * screen, the exit dialog, and two featured-app checks, one of them for a catalogue without hot
 * apps. Two lists with close ids are used, recyclerView_cat_Tag for icons and recyclerView_catTag
 * for chips.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhTagDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Design7Test {

    @Before
    public void catalogue() throws Exception {
        Catalogue.fill();
    }

    @Test
    public void featuredAppTagsIconRowsAndExitDialog() {
        SeventhDesignActivity home = open("7", "ExitApp", SeventhDesignActivity.class);
        View screen = home.getWindow().getDecorView();
        assertTapOpensStore(home, home.findViewById(R.id.LL_ad), shownApp(screen, R.id.txtAppName));
        View icon = row(screen, R.id.recyclerView_cat_Tag, 0);
        assertTapOpensStore(home, icon.findViewById(R.id.LL_Main), shownApp(icon, R.id.txtAppName));

        // The chip is the txtInstall view in the first row of recyclerView_catTag.
        TextView chip = row(screen, R.id.recyclerView_catTag, 0).findViewById(R.id.txtInstall);
        chip.performClick();
        SeventhTagDetailActivity tagged = next(home, SeventhTagDetailActivity.class);
        // replace removes every '#' in the chip text, not only a leading one, before it is
        // compared with the title.
        assertEquals(chip.getText().toString().replace("#", ""), ((TextView) tagged.findViewById(R.id.txtTitle)).getText().toString());
        View row = row(tagged.getWindow().getDecorView(), R.id.recyclerView_cat, 0);
        assertTapOpensStore(tagged, row, shownApp(row, R.id.txtAppName));

        assertExitDialog("7", SeventhDesignActivity.class, R.id.cancel, R.id.imgNo, R.id.imgYes);
        // The chip id serves here as the navigation view and SeventhTagDetailActivity as the
        // screen it opens.
        assertFeaturedKept("7", SeventhDesignActivity.class, R.id.LL_ad, R.id.txtAppName, R.id.cancel, R.id.txtInstall, SeventhTagDetailActivity.class);
        // Gets the same featured ids as the line above, but no dialog or navigation ids.
        assertFeaturedWithoutHotApps("7", SeventhDesignActivity.class, R.id.LL_ad, R.id.txtAppName);
    }
}
