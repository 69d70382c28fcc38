/*
 * Checks, under Robolectric, that every exit dialog class and the interstitial dialog build the
 * same view tree whether made through the (Context) constructor or the (Context, int) one. Each
 * class is found by reflection and built both ways, with one opened activity as the context. Each
 * build is shown and flattened by shape and describe into a text outline, and the two outlines
 * must match line for line.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.DesignSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.interstitial.InterstitialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogsTest {

    @Before
    public void catalogue() throws Exception {
        // Catalogue.fill runs before every test, ahead of any dialog being built.
        Catalogue.fill();
    }

    /**
     * Each exit dialog and the house interstitial, built with the public (context, theme)
     * constructor, shows the same views in the same sizes as when built with (context).
     */
    @Test
    public void themeConstructorBuildsTheSameDialog() throws Exception {
        // Names are relative to the package prefix added in the loop, so a misspelt one makes
        // Class.forName throw and fails the test instead of skipping that dialog.
        String[] dialogs = {"Design_1.ExitAppDialog", "Design_2.ExitAppDialog", "Design_3.ExitDialog",
                "Design_4.ExitDialog", "Design_5.ExitAppDialog", "Design_6.ExitDialog", "Design_7.ExitAdDialog",
                "Design_8.ExitAppDialog", "Design_9.AppPromoDialog", "Design_10.ExitAppDesign10Dialog",
                "Design_11.ExitAppDialog", "Design_12.ExitConfirmDialog", "Design_13.ExitDialog", "Design_14.ExitDialog",
                "Design_15.FifteenthDesignDialog", "Design_16.SixteenthExitDialog", "Design_17.SeventeenthExitDialog",
                "Design_18.EighteenthDesignDialog", "Design_19.ExitConfirmDialog", "Design_20.ExitDialog"};
        // One activity serves as the context for every build, so all dialogs are compared against
        // the same screen.
        Activity screen = open("1", "ExitApp", FirstDesignActivity.class);
        assertSameDialog(InterstitialDialog.class, screen);
        for (String dialog : dialogs) {
            assertSameDialog(Class.forName("com.jallevio.moreapp.ExitAppAllDesigns." + dialog), screen);
        }
    }

    private static void assertSameDialog(Class<?> dialog, Activity screen) throws Exception {
        // The class name is the assertion message, so a mismatch reports which dialog differs. A
        // class lacking either public constructor fails when getConstructor throws. The theme
        // argument passed is 0.
        assertEquals(dialog.getName(), shape(dialog.getConstructor(Context.class).newInstance(screen)),
                shape(dialog.getConstructor(Context.class, int.class).newInstance(screen, 0)));
    }

    /**
     * Each dialog is dismissed once its outline is taken, so the next build starts with no dialog
     * from this test still showing.
     */
    private static String shape(Object built) {
        Dialog dialog = (Dialog) built;
        dialog.show();
        idle();
        StringBuilder shape = new StringBuilder();
        describe(dialog.getWindow().getDecorView(), shape);
        dialog.dismiss();
        idle();
        return shape.toString();
    }

    private static void describe(View view, StringBuilder shape) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Writes one line per view in depth-first order: id, layout width x height (blank when the
        // view has no layout params), then y. For example, id 5 with MATCH_PARENT width and height
        // 120 at y 40.0 gives "5 -1x120 40.0".
        shape.append(view.getId()).append(' ').append(params == null ? "" : params.width + "x" + params.height)
                .append(' ').append(view.getY()).append('\n');
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                describe(((ViewGroup) view).getChildAt(n), shape);
            }
        }
    }
}
