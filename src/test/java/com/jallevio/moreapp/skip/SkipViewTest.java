/*
 * Checks the skip page against a catalogue loaded by Catalogue.fill. SkipView builds the page and
 * takes a callback for the skip button. The page is set as content so its lists lay out. The
 * trending list must hold every app, and each recent list three. Tapping the first trending row
 * must open that app's store page, and tapping skip must run the callback.
 */
package com.jallevio.moreapp.skip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.adapter.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkipViewTest {

    @Test
    public void skipPageListsTheAppsAndCallsBackOnSkip() throws Exception {
        Catalogue.fill();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SkipView skipView = new SkipView();
        View page = skipView.createView(activity);
        // A one-element array, because the anonymous class can only capture effectively final
        // locals, yet it must record the call.
        final boolean[] skipped = {false};
        skipView.setSkipCallback(new SkipCallbacks.ClickCallback() {
            @Override
            public void onSkipClicked() {
                skipped[0] = true;
            }
        });
        // The page must be attached and the looper run before the RecyclerViews lay out rows.
        // Otherwise getChildAt(0) below has nothing to return.
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView trending = page.findViewById(AppResources.ViewIds.recyclerView_Trending);
        // The trending list's row count equals the repository's app count, so every app is listed.
        assertEquals(new AppRepository(activity).getAppCount(), trending.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) page.findViewById(AppResources.ViewIds.recyclerView_Recent1)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) page.findViewById(AppResources.ViewIds.recyclerView_Recent2)).getAdapter().getItemCount());

        // The list is not scrolled, so child 0 is the row for adapter position 0.
        View first = trending.getChildAt(0);
        String name = ((TextView) first.findViewById(AppResources.ViewIds.txtAppName)).getText().toString();
        String pkg = new AppRepository(activity).getTrendingApps().get(0).getPackageName();
        // The first row shows the first trending app's name.
        assertEquals(new AppRepository(activity).getTrendingApps().get(0).getAppName(), name);
        first.findViewById(AppResources.ViewIds.LL_Main).performClick();
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());

        // The skip tap must reach the callback set before the page was attached.
        page.findViewById(AppResources.ViewIds.txtSkip).performClick();
        assertTrue(skipped[0]);
    }
}
