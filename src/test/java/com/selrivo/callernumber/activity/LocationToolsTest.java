/*
 * Drives the location screens under Robolectric against a faked network fix and a local stub
 * directions server, and checks what ends up on their maps. The @Before hook gives the shadow
 * LocationManager an enabled network provider with a last-known fix, which the traffic and
 * current-location screens use for their single marker. The @After hook stops the directions
 * server only when a test started one. Map callbacks and result deliveries are queued on the main
 * looper, so each test idles it before reading the map. The route test shares the static
 * CityCodeData.status with the screen to tell when a directions answer has been handled.
 */
package com.selrivo.callernumber.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.directions.CityCodeData;
import com.selrivo.callernumber.directions.RouteDrawer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.DirectionsServer;

@RunWith(RobolectricTestRunner.class)
public class LocationToolsTest {
    /**
     * Fixed points fed back as picked places; the position assertions can compare them directly
     * because LatLng compares by value.
     */
    private static final LatLng EIFFEL = new LatLng(48.8584, 2.2945);
    private static final LatLng NOTRE_DAME = new LatLng(48.8530, 2.3499);
    private static final LatLng LOUVRE = new LatLng(48.8606, 2.3376);
    /**
     * Only the route test creates this, so it stays null elsewhere and stopServer must check it.
     */
    private DirectionsServer server;

    @Before
    public void giveNetworkLocation() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // This point, 12.9716 and 77.5946, is what the traffic and current-location tests expect
        // for their marker and camera target.
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        // The provider is enabled and given a last-known fix, and the tests rely on the screens
        // taking this fix straight away.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void idle() {
        // Runs every task already due on the main looper, such as map-ready callbacks and posted
        // results; tasks delayed into the future are left for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires exactly one marker at the point and the camera centred there, so a stale marker
     * left from an earlier placement fails the size check.
     */
    private static void assertMarkerAt(GoogleMap map, LatLng where) {
        assertEquals(1, map.getMarkers().size());
        assertEquals(where, map.getMarkers().get(0).getPosition());
        assertEquals(where, map.getCameraPosition().target);
    }

    @Test
    public void locationTilesOpenTheirScreens() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Parallel arrays: tile i must launch screen i.
        int[] tiles = {R.id.imgTraffic, R.id.imgRoute, R.id.imgLocation, R.id.imgFindLocation, R.id.imgStreet, R.id.imgCompass};
        Class<?>[] screens = {TrafficFinderActivity.class, DistanceFinderActivity.class, CurrentLocationActivity.class,
                FindLocationActivity.class, StreetModeActivity.class, CompassOptionActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // launch from its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void trafficMapTypeFollowsEachButton() {
        // Only create runs here, so the hybrid button can be tapped before any map exists.
        ActivityController<TrafficFinderActivity> screen = Robolectric.buildActivity(TrafficFinderActivity.class).create();
        // Tapped before the map is ready: the type waits for it.
        screen.get().findViewById(R.id.btnHybrid).performClick();
        TrafficFinderActivity activity = screen.start().resume().visible().get();
        idle();
        // Hybrid here proves the early tap was kept and applied once the map arrived.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.googleMap.getMapType());
        assertTrue(activity.googleMap.isTrafficEnabled());
        assertMarkerAt(activity.googleMap, new LatLng(12.9716, 77.5946));
        // Each pair is a button id and the map type it must set; btnNone selects terrain, not
        // MAP_TYPE_NONE.
        int[][] buttons = {{R.id.btnSatellite, GoogleMap.MAP_TYPE_SATELLITE}, {R.id.btnHybrid, GoogleMap.MAP_TYPE_HYBRID},
                {R.id.btnNone, GoogleMap.MAP_TYPE_TERRAIN}, {R.id.btnNormal, GoogleMap.MAP_TYPE_NORMAL}};
        for (int[] b : buttons) {
            activity.findViewById(b[0]).performClick();
            assertEquals(b[1], activity.googleMap.getMapType());
            // Changing the type must neither add nor clear markers, so the count stays at one.
            assertEquals(1, activity.googleMap.getMarkers().size());
        }
    }

    @Test
    public void currentLocationCarriesMarkerAndMapTypes() {
        CurrentLocationActivity activity = Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
        idle();
        assertMarkerAt(activity.googleMap, new LatLng(12.9716, 77.5946));
        activity.findViewById(R.id.btnSatellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, activity.googleMap.getMapType());
        activity.findViewById(R.id.btnHybrid).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.googleMap.getMapType());
    }

    /**
     * Plays the place picker: the click must start the autocomplete intent for a result, and
     * receiveResult hands that same intent back with RESULT_OK and a Place extra, so the screen's
     * result handler gets the matching request code.
     */
    private static void pick(Activity activity, int viewId, String name, LatLng where) {
        activity.findViewById(viewId).performClick();
        Intent picking = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutocomplete.ACTION, picking.getAction());
        shadowOf(activity).receiveResult(picking, Activity.RESULT_OK,
                new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE, new Place(name, where)));
    }

    @Test
    public void foundPlaceCarriesMarkerAndCamera() {
        ActivityController<FindLocationActivity> screen = Robolectric.buildActivity(FindLocationActivity.class).create();
        // Tapped before the map is ready: nothing happens.
        screen.get().findViewById(R.id.btnHybrid).performClick();
        FindLocationActivity activity = screen.start().resume().visible().get();
        idle();
        // Unlike the traffic screen, this one drops a tap made before the map is ready, so the
        // type is still normal.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, activity.googleMap.getMapType());
        pick(activity, R.id.txtSource, "Eiffel Tower", EIFFEL);
        assertEquals("Eiffel Tower", ((TextView) activity.findViewById(R.id.txtSource)).getText().toString());
        assertMarkerAt(activity.googleMap, EIFFEL);
        activity.findViewById(R.id.btnHybrid).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.googleMap.getMapType());
        assertMarkerAt(activity.googleMap, EIFFEL);
    }

    /** Waits for the directions answer (Volley delivers on the main thread), then for the screen's 3 s. */
    private static String routeText(DistanceFinderActivity activity) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s, until the screen writes a nonempty status;
        // the sleep gives the server thread time to answer and idle lets the response be
        // delivered. If the status never fills, the loop just ends and the text assertion fails.
        for (int i = 0; i < 250 && CityCodeData.status.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Advances the fake clock 3 s so the screen's delayed write to txtDuration runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ((TextView) activity.findViewById(R.id.txtDuration)).getText().toString();
    }

    @Test
    public void routeFinderShowsDistanceDurationAndStepsForEachMode() throws Exception {
        // Port 0 lets the server take any free port; url() reports the one in use.
        server = new DirectionsServer(0);
        // Points RouteDrawer at the stub through the "USER PREFS" store; commit writes
        // synchronously, so the screen sees the URL when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit()
                .putString(RouteDrawer.DIRECTIONS_URL_KEY, server.url()).commit();
        // Reset before every request because routeText waits for this static to become nonempty; a
        // leftover value would end the wait at once and return stale text.
        CityCodeData.status = "";
        DistanceFinderActivity activity = Robolectric.buildActivity(DistanceFinderActivity.class).setup().get();
        idle();
        pick(activity, R.id.txtSource, "Eiffel Tower", EIFFEL);
        pick(activity, R.id.txtDestination, "Notre-Dame", NOTRE_DAME);
        // Picking both ends starts the request; the expected text comes from the stub's answer for
        // this pair.
        assertEquals("5 mins  4.1 km", routeText(activity));
        assertEquals(2, activity.googleMap.getMarkers().size());
        // Index 1 is the destination marker, added after the source.
        assertEquals(NOTRE_DAME, activity.googleMap.getMarkers().get(1).getPosition());

        activity.findViewById(R.id.showPath).performClick();
        // The path dialog is the latest one shown, and its list holds one row per step.
        ListView steps = ShadowDialog.getLatestDialog().findViewById(R.id.pathList);
        assertEquals(View.VISIBLE, steps.getVisibility());
        View row = steps.getAdapter().getView(0, null, steps);
        assertEquals("Head east", ((TextView) row.findViewById(R.id.txtSteps)).getText().toString());
        // A step row shows its duration and distance with a leading dash and the distance in
        // brackets.
        assertEquals("-5 mins(4.1 km)", ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Parallel to texts; each mode click sends a new request, and the marker count staying at
        // two shows that old markers are replaced, not added to.
        int[] modes = {R.id.walk, R.id.bicycle, R.id.bus};
        String[] texts = {"49 mins  4.1 km", "16 mins  4.1 km", "8 mins  4.1 km"};
        for (int i = 0; i < modes.length; i++) {
            CityCodeData.status = "";
            activity.findViewById(modes[i]).performClick();
            assertEquals(texts[i], routeText(activity));
            assertEquals(2, activity.googleMap.getMarkers().size());
        }

        // A new destination unchecks the modes; the one checked before can be tapped again.
        CityCodeData.status = "";
        // Walk is checked first, so the later walk tap would do nothing unless the new destination
        // had unchecked it.
        activity.findViewById(R.id.walk).performClick();
        routeText(activity);
        CityCodeData.status = "";
        pick(activity, R.id.txtDestination, "Louvre", LOUVRE);
        // The new destination requests again by itself, giving the shorter 3.2 km route.
        assertEquals("4 mins  3.2 km", routeText(activity));
        CityCodeData.status = "";
        activity.findViewById(R.id.walk).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.walk)).isChecked());
        assertEquals("38 mins  3.2 km", routeText(activity));
    }

    @Test
    public void streetViewFollowsTheDroppedPegmanAndTheToggleHidesTheMap() {
        StreetModeActivity activity = Robolectric.buildActivity(StreetModeActivity.class).setup().get();
        idle();
        // One-element arrays let the lambdas store the map and panorama, since captured locals
        // must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        final StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        ((StreetViewPanoramaFragment) activity.getFragmentManager().findFragmentById(R.id.streetviewpanorama)).getStreetViewPanoramaAsync(p -> panorama[0] = p);
        // Both async callbacks have to run before map[0] and panorama[0] can be read.
        idle();
        Marker pegman = map[0].getMarkers().get(0);
        pegman.setPosition(NOTRE_DAME);
        // Moving the marker fires nothing by itself; the drag-end callback is invoked directly, as
        // the end of a real drag would.
        map[0].getOnMarkerDragListener().onMarkerDragEnd(pegman);
        idle();
        assertEquals(NOTRE_DAME, panorama[0].getLocation().position);
        assertEquals(NOTRE_DAME, map[0].getMarkers().get(0).getPosition());

        View mapLayout = activity.findViewById(R.id.linearMap);
        // StreetfullScreen toggles: the first tap hides the map layout and the second shows it
        // again.
        activity.findViewById(R.id.StreetfullScreen).performClick();
        assertEquals(View.GONE, mapLayout.getVisibility());
        activity.findViewById(R.id.StreetfullScreen).performClick();
        assertEquals(View.VISIBLE, mapLayout.getVisibility());
    }
}
