/*
 * Checks that once the library catalogue holds apps, the start menu's interstitial, native and
 * banner slots show the library's house views. The @Before hook fills the catalogue before
 * building the start menu, so the screen finds apps when it loads its ads, then steps the clock
 * 1.5 s so the ad loading can finish; both tests read that one screen.
 */
package com.selrivo.callernumber.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.interstitial.InterstitialDialog;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.activity.MainActivity;
import com.selrivo.callernumber.activity.StartActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With the library holding apps, the never-filling ad services fall back to the library's house ads. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    private StartActivity start;

    @Before
    public void catalogueWithAppsAndAStartMenuWhoseAdsAnswered() throws Exception {
        Catalogue.fill();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Ad slots are filled after a delay, and 1.5 s covers it before any test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void menuTapShowsTheHouseInterstitialWhoseCloseOpensTheTarget() {
        start.findViewById(R.id.imgStart).performClick();
        // The tap launches nothing yet; the interstitial dialog comes first.
        assertNull(shadowOf(start).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InterstitialDialog && dialog.isShowing());

        dialog.findViewById(R.id.ImgClose).performClick();
        // Closing the dialog launches MainActivity only after a delay, so the clock moves on a
        // second before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAndBannerSlotsHoldTheHouseViews() {
        ViewGroup nativeSlot = start.findViewById(R.id.nativeAdContainer);
        ViewGroup bannerSlot = start.findViewById(R.id.bannerAdContainer);
        // Each slot is checked by finding, inside it, a view id that belongs to the house ad
        // layout.
        assertNotNull(nativeSlot.findViewById(R.id.LL_MainAddArea1));
        assertNotNull(bannerSlot.findViewById(R.id.imageview));
    }
}
