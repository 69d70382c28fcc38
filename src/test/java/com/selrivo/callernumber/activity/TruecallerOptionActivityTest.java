/*
 * Checks that each tile of this menu starts its own screen and that the ad image opens a store
 * page. Tiles and screens are parallel arrays matched by index, and each getNextStartedActivity
 * call consumes one recorded launch, so every assertion sees only the launch from its own click.
 */
package com.selrivo.callernumber.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.TruecallerId.Areaisdactivity;
import com.selrivo.callernumber.TruecallerId.CallBlockActivity;
import com.selrivo.callernumber.TruecallerId.ContactActivity;
import com.selrivo.callernumber.TruecallerId.ReportActivity;
import com.selrivo.callernumber.TruecallerId.SearchActivity;
import com.selrivo.callernumber.TruecallerId.SettingsActivity;
import com.selrivo.callernumber.TruecallerId.StdCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TruecallerOptionActivityTest {

    @Test
    public void eachTileOpensItsScreenAndThePromotedAppItsStorePage() {
        // setup runs the activity through create, start and resume, so the tile listeners are in
        // place before any click.
        TruecallerOptionActivity menu = Robolectric.buildActivity(TruecallerOptionActivity.class).setup().get();
        int[] tiles = {R.id.imgLocator, R.id.imgStd, R.id.imgIsd, R.id.imgCallBlock, R.id.imgSettings, R.id.imgReport, R.id.imgContact};
        Class<?>[] screens = {SearchActivity.class, StdCodeActivity.class, Areaisdactivity.class, CallBlockActivity.class,
                SettingsActivity.class, ReportActivity.class, ContactActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // The ad tile sends an ACTION_VIEW with a market-scheme URI for the promoted package
        // instead of naming a component.
        menu.findViewById(R.id.imgAd).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promotedapp", store.getDataString());
    }
}
