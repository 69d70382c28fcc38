/*
 * Walks the app's launch path under Robolectric: the intro slides with their permission requests,
 * the splash delay, the skip page and the start and home menus. Whether the skip page forwards at
 * once, and what More and Back do on the start menu, depends on whether Catalogue holds apps, so
 * the emptyCatalogue tests expect it unfilled and the catalogue test fills it first. started()
 * reads and consumes the next launch, giving null when there was none.
 */
package com.selrivo.callernumber.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.AppHelper;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.UserPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Order matters: assertArrayEquals compares element by element with the list the intro asks
     * for.
     */
    private static final String[] RUNTIME_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    private static void idle(int millis) {
        // Moves the fake main-looper clock forward by millis and runs whatever falls due, so
        // posted delays can be stepped across precisely.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null both when nothing started and when the intent names no component, as an implicit
        // action does.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void introAsksItsPermissionsThenOpensTheSplashAndLaterLaunchesSkipIt() {
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        View next = intro.getWindow().getDecorView().findViewWithTag("next");
        // The first two taps pass slides that request nothing.
        next.performClick();
        next.performClick();
        // the runtime-permission slide asks Android for its list and moves on once it is granted
        next.performClick();
        assertArrayEquals(RUNTIME_PERMISSIONS, shadowOf(intro).getLastRequestedPermission().requestedPermissions);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted in the shadow application as well, so checks made after the
        // callback see them as held.
        shadowOf(app).grantPermissions(RUNTIME_PERMISSIONS);
        // A fresh int array is all zeros, which equals PERMISSION_GRANTED, so the callback reads
        // every permission as granted.
        int[] granted = new int[RUNTIME_PERMISSIONS.length];
        intro.onRequestPermissionsResult(shadowOf(intro).getLastRequestedPermission().requestCode, RUNTIME_PERMISSIONS, granted);
        // the write-settings slide: the host allows changing settings
        next.performClick();
        // the overlay slide, the last one, holds the user until drawing over other apps is allowed
        next.performClick();
        // Moving past the overlay slide without the permission only shows the error toast and
        // stays put.
        assertEquals(intro.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        intro.findViewById(R.id.btnGrant).performClick();
        Intent overlay = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay setting is turned on before the result is delivered, so a check made when
        // the result returns sees it allowed.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(intro).receiveResult(overlay, Activity.RESULT_OK, null);
        next.performClick();

        assertEquals(SpalshSceenActivity.class.getName(), started(intro));
        assertTrue(intro.isFinishing());
        // Finishing the intro stores the first-time flag as the string "true", which the second
        // launch reads.
        assertEquals("true", new UserPrefs(app).getFirstTimeLoading());

        // With the flag set, a new intro forwards to the splash at once and adds no slide
        // fragments.
        IntroScreenActivity again = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        assertEquals(SpalshSceenActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
        assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void splashOpensTheSkipPageAfterThreeSeconds() {
        SpalshSceenActivity splash = Robolectric.buildActivity(SpalshSceenActivity.class).setup().get();
        // At 2900 ms nothing has started; the next 200 ms brings the total to 3100 and crosses the
        // three-second delay.
        idle(2900);
        assertNull(started(splash));
        idle(200);
        assertEquals(SkipActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptyCatalogue_skipGoesOnToTheStartMenu() {
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // With an empty catalogue the skip page forwards straight to the start menu and finishes.
        assertEquals(StartActivity.class.getName(), started(skip));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void emptyCatalogue_startMenuButtons() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Lets the start menu's delayed work run before its buttons are tapped.
        idle(1500);
        start.findViewById(R.id.imgStart).performClick();
        assertEquals(MainActivity.class.getName(), started(start));

        start.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Download This Application at https://play.google.com/store/apps/details?id=com.selrivo.callernumber",
                share.getStringExtra(Intent.EXTRA_TEXT));

        start.findViewById(R.id.imgRateUs).performClick();
        assertEquals("market://details?id=com.selrivo.callernumber", shadowOf(start).getNextStartedActivity().getDataString());

        start.findViewById(R.id.imgMore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(start).getNextStartedActivity().getDataString());

        // With no catalogue apps, Back finishes the menu and launches nothing.
        start.onBackPressed();
        assertNull(started(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void catalogueApps_skipPageThenStartMenuMoreAndBackOpenTheDesigns() throws Exception {
        // Filling the catalogue keeps the skip page open and puts one house ad view in its
        // container.
        Catalogue.fill();
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        assertNull(started(skip));
        assertEquals(1, ((ViewGroup) skip.findViewById(R.id.nativeAdContainer1)).getChildCount());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imgMore).performClick();
        assertEquals(SelectDesignActivity.class.getName(), started(start));
        // More sets AppHelper's static fields before opening the design screen; Back then opens it
        // again with "ExitApp" instead of finishing.
        assertEquals("6", AppHelper.authToken);
        assertEquals("MoreApp", AppHelper.authSecret);
        start.onBackPressed();
        assertEquals(SelectDesignActivity.class.getName(), started(start));
        assertEquals("ExitApp", AppHelper.authSecret);
        assertFalse(start.isFinishing());
    }

    @Test
    public void homeMenuTilesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        int[] tiles = {R.id.imgCaller, R.id.imgLocation, R.id.imgTrue, R.id.imgSetting};
        // Expected targets are given as class names; the last one sits in another package.
        String[] targets = {"com.selrivo.callernumber.activity.CallerIdActivity",
                "com.selrivo.callernumber.activity.LocationActivity",
                "com.selrivo.callernumber.activity.TruecallerOptionActivity",
                "com.selrivo.callernumber.CallerInfo.CallerInfoActivity"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(targets[i], started(main));
        }
    }
}
