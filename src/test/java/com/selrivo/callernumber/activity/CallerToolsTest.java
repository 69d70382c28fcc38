/*
 * Walks the eight tool screens reached from the caller app's home screen under Robolectric, each
 * driven with faked device state. Fakes are set before a screen is built: a sticky battery
 * broadcast, build fields, location providers with a last fix, a shadow Geocoder, telephony names,
 * and a one-number contacts provider. Helpers start an activity and run the main looper, follow a
 * started intent into the next activity, and read text from views. Screens that load ads or look
 * up addresses are run until that work settles, and only then checked.
 */
package com.selrivo.callernumber.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrivo.callernumber.Audio.AudioManagerActivity;
import com.selrivo.callernumber.BankingService.BankServiceActivity;
import com.selrivo.callernumber.BankingService.CheckBankBalance;
import com.selrivo.callernumber.CallerInfo.CallerInfoActivity;
import com.selrivo.callernumber.Location.MapActivity;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.Siminfo.SIM_Info;
import com.selrivo.callernumber.Siminfo.SimInfoActivity;
import com.selrivo.callernumber.TruecallerId.DetailsActitity;
import com.selrivo.callernumber.TruecallerId.SearchActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The eight screens behind CallerIdActivity, each reached and driven as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CallerToolsTest {

    /**
     * Runs every task now due on the main looper. The helpers call it after starting or clicking,
     * so posted work has landed before assertions read views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume before the looper is run.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Checks that from started expected next, and opens that screen from the intent it sent. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one
        // started. The target is built with that same intent so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** Every text shown under view, one per line. */
    private static String texts(View view) {
        // Reads text views and groups depth-first in child order, each text followed by a newline.
        // A view that is neither adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                all.append(texts(((ViewGroup) view).getChildAt(n)));
            }
        }
        return all.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Idles while the lookup thread posts the address back, until the screen shows address. */
    private static void awaitAddress(Activity screen, String address) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds. The address comes from
        // another thread and only reaches the screen once its posted result is run on the main
        // looper by idle().
        for (int n = 0; n < 500 && !address.equals(text(screen, R.id.fieldAddressLine)); n++) {
            Thread.sleep(10);
            idle();
        }
        // If the wait ran out, this assert reports the text last shown.
        assertEquals(address, text(screen, R.id.fieldAddressLine));
    }

    /** Offline the interstitials fail; once AdMob has failed too, the list asks for no more ads. */
    private static void assertAdsStopAsking() {
        // Runs ten seconds of main-looper time so delayed ad work can play out. A next scheduled
        // time of zero is what the shadow looper reports when nothing is left queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Clicks the row of a RecyclerView list at position. */
    private static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The click goes to the view with id main inside the row. The row must already be laid out
        // for its view holder to be found.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main).performClick();
        idle();
    }

    @Test
    public void eachTileOpensItsScreen() {
        CallerIdActivity home = start(CallerIdActivity.class);
        int[] tiles = {R.id.imgSystem, R.id.imgDevice, R.id.imgLocation, R.id.imgSim, R.id.imgBanking,
                R.id.imgAudio, R.id.imgCaller, R.id.imgSearch};
        Class<?>[] screens = {SystemUsageActivity.class, DeviceInfoActivity.class, LocationDetailsActivity.class,
                SimInfoActivity.class, BankServiceActivity.class, AudioManagerActivity.class,
                CallerInfoActivity.class, SearchActivity.class};
        // Tiles and screens are paired by index. Popping each started intent before the next click
        // keeps exactly one intent per tile.
        for (int n = 0; n < tiles.length; n++) {
            home.findViewById(tiles[n]).performClick();
            idle();
            assertEquals(screens[n].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void systemUsageShowsGeneralAndBatteryTabs() {
        // The battery intent is sent sticky before the screen starts, so a receiver registered for
        // ACTION_BATTERY_CHANGED is handed it on registration.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        SystemUsageActivity screen = start(SystemUsageActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("System Info 1", tabs.getTabAt(0).getText().toString());
        assertEquals("System Info 2", tabs.getTabAt(1).getText().toString());
        String shown = texts(screen.findViewById(R.id.viewpager_system));
        assertTrue(shown, shown.contains("Total RAM") && shown.contains("Processors"));
        // Level 45 over scale 100 shows as 45.0. Temperature 312, given in tenths of a degree,
        // shows as 31.2 *C.
        assertEquals("45.0", text(screen, R.id.batt_level_value));
        assertEquals("USB Charging", text(screen, R.id.batt_status_val));
        assertEquals("Good", text(screen, R.id.batt_health_val));
        assertEquals("31.2 *C", text(screen, R.id.batt_temp_val));
        assertEquals("Li-ion", text(screen, R.id.batt_tech_val));
    }

    @Test
    public void deviceInfoShowsThisDevice() {
        // Build fields are set before the screen is created so the device fragment reads these
        // values.
        ShadowBuild.setManufacturer("Selrivo Labs");
        ShadowBuild.setModel("Caller Test Phone");
        String shown = texts(start(DeviceInfoActivity.class).findViewById(R.id.fragment_container));
        assertTrue(shown, shown.contains("Selrivo Labs") && shown.contains("Caller Test Phone"));
    }

    /** Answers every reverse lookup with the one address a test sets. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Kept static so the test can set the answer, and read the calling thread, without a
         * handle on the Geocoder the screen creates.
         */
        static List<Address> addresses = Collections.emptyList();
        static Thread lookedUpOn;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The calling thread is recorded so the test can check that the lookup ran off the
            // main thread.
            lookedUpOn = Thread.currentThread();
            return addresses;
        }
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locationDetailsShowsTheFixAndItsAddressThenTheMap() throws InterruptedException {
        // The permission, both enabled providers and the network fix are all in place before the
        // screen starts, so it begins with a position to show and look up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.6139);
        fix.setLongitude(77.209);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("New Delhi");
        address.setAdminArea("Delhi");
        address.setCountryName("India");
        address.setAddressLine(0, "Rajpath");
        address.setAddressLine(1, "India Gate");
        address.setAddressLine(2, "New Delhi");
        address.setAddressLine(3, "110001");
        // This address fills four lines. The screen is expected to join the first three with line
        // breaks and put the fourth in square brackets followed by a full stop, as awaitAddress
        // checks next.
        FixedGeocoder.addresses = Collections.singletonList(address);

        LocationDetailsActivity screen = start(LocationDetailsActivity.class);
        awaitAddress(screen, "Rajpath\nIndia Gate\nNew Delhi [110001].");
        // Compares the main thread with the thread FixedGeocoder recorded, so a lookup run on the
        // main thread fails here.
        assertNotSame(Looper.getMainLooper().getThread(), FixedGeocoder.lookedUpOn);
        assertEquals("28.6139", text(screen, R.id.latitude));
        assertEquals("77.209", text(screen, R.id.longitude));
        assertEquals("New Delhi", text(screen, R.id.fieldCity));
        assertEquals("Delhi", text(screen, R.id.fieldState));
        assertEquals("India", text(screen, R.id.fieldCountry));
        // the usual answer fills only the first line
        Address usual = new Address(Locale.ENGLISH);
        usual.setAddressLine(0, "Rajpath, New Delhi, Delhi 110001, India");
        FixedGeocoder.addresses = Collections.singletonList(usual);
        screen.onLocationChanged(fix);
        awaitAddress(screen, "Rajpath, New Delhi, Delhi 110001, India");

        screen.findViewById(R.id.showMap).performClick();
        Intent toMap = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        // The map screen, once set up, itself starts a view intent with a geo: URI; the test reads
        // that intent straight off it.
        Intent geo = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo", geo.getData().getScheme());
    }

    @Test
    public void locationDetailsWithGpsOffOffersTheLocationSettings() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is turned off here, and the screen is expected to have opened its dialog by the
        // time start returns.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationDetailsActivity screen = start(LocationDetailsActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of that dialog starts the system location settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void operatorRowOpensItsInfo() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM and network operator names are set to the same text, so the checks below hold
        // whichever of the two a view reads.
        shadowOf(telephony).setSimOperatorName("Vodafone IN");
        shadowOf(telephony).setNetworkOperatorName("Vodafone IN");
        SimInfoActivity list = start(SimInfoActivity.class);
        // The list's ad work is run out first, so the row click and the next started intent are
        // checked with no ad tasks left on the looper.
        assertAdsStopAsking();
        // Row 1 of the grid is clicked. The info screen then shows a shortened operator name in
        // its header and the full name in group 1 of its expandable list.
        clickRow(list, R.id.gridView, 1);
        SIM_Info info = follow(list, SIM_Info.class);
        assertEquals("Vodafone", text(info, R.id.simOperator));
        // getChild(group, child) reads the adapter directly, so no group needs to be expanded.
        ExpandableListAdapter groups = ((ExpandableListView) info.findViewById(R.id.simList)).getExpandableListAdapter();
        assertEquals("This is the SIM in this phone", groups.getChild(0, 1));
        assertEquals("Operator: Vodafone IN", groups.getChild(1, 1));
    }

    @Test
    public void bankRowOpensItsBalanceScreenWhoseButtonsDial() {
        BankServiceActivity list = start(BankServiceActivity.class);
        assertAdsStopAsking();
        // Position 3 of the bank list is clicked, and the balance screen gets its bank from the
        // intent that follow passes on.
        clickRow(list, R.id.bankList, 3);
        CheckBankBalance bank = follow(list, CheckBankBalance.class);
        assertEquals("HDFC Bank", text(bank, R.id.text));
        bank.findViewById(R.id.checkBalance).performClick();
        Intent call = shadowOf(bank).getNextStartedActivity();
        // Both buttons place calls with ACTION_CALL to tel: numbers. The second intent is read
        // after the first has already been popped.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18002703333", call.getDataString());
        bank.findViewById(R.id.checkCustomer).performClick();
        assertEquals("tel:18002026161", shadowOf(bank).getNextStartedActivity().getDataString());
    }

    @Test
    public void audioScreenSetsRingerModeAndVolume() {
        AudioManagerActivity screen = start(AudioManagerActivity.class);
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        // A ringer button sets both the AudioManager ringer mode and the ringer label.
        screen.findViewById(R.id.ringerSilent).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("Ringer mode: Silent", text(screen, R.id.ringerText));
        // Rows: ringer text, ringer buttons, then ring, media, alarm and notification volume.
        View media = ((LinearLayout) screen.findViewById(R.id.volumeList)).getChildAt(3);
        ((SeekBar) media.findViewById(R.id.volumeBar)).setProgress(3);
        // The media slider's progress maps one to one onto the music stream volume, so progress 3
        // gives volume 3. Its label shows that value over the stream's maximum.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Media volume: 3 / " + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                ((TextView) media.findViewById(R.id.volumeLabel)).getText().toString());
    }

    /** A contacts provider that knows one number. */
    public static class OneContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells the system the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            // Only a lookup whose last path segment is 4155550100 yields a row with one
            // display-name column. Any other number gets an empty cursor, which the screen shows
            // as not in contacts.
            if (uri.getLastPathSegment().equals("4155550100")) cursor.addRow(new Object[]{"Asha Rao"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callerInfoNamesAndFormatsTheNumber() {
        // The provider is registered under the contacts authority so the screen's phone-lookup
        // queries reach it.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Country "us" makes the ten digits format as a US number, 4155550100 giving (415)
        // 555-0100, and makes the country show as US.
        shadowOf(telephony).setNetworkCountryIso("us");
        CallerInfoActivity screen = start(CallerInfoActivity.class);
        EditText number = screen.findViewById(R.id.callerNumber);
        number.setText("4155550100");
        screen.findViewById(R.id.callerFind).performClick();
        String shown = texts(screen.findViewById(R.id.infoList));
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("(415) 555-0100") && shown.contains("US"));
        // A number one digit different hits the empty cursor, and the earlier name must be gone
        // from the list.
        number.setText("4155550199");
        screen.findViewById(R.id.callerFind).performClick();
        shown = texts(screen.findViewById(R.id.infoList));
        assertTrue(shown, shown.contains("Not in your contacts") && !shown.contains("Asha Rao"));
    }

    @Test
    public void callerSearchLooksUpTheNumbersPrefix() {
        CallerIdActivity home = start(CallerIdActivity.class);
        home.findViewById(R.id.imgSearch).performClick();
        idle();
        SearchActivity search = follow(home, SearchActivity.class);
        // The India choice is made before typing. The search then keeps the first four digits of
        // the number, so 9876543210 gives 9876.
        search.findViewById(R.id.txtIndia).performClick();
        ((EditText) search.findViewById(R.id.etxNumber)).setText("9876543210");
        search.findViewById(R.id.imgSearch).performClick();
        idle();
        assertEquals(DetailsActitity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // phoneNumber is a static field, so it is read straight from the class after the details
        // screen has been requested.
        assertEquals("9876", SearchActivity.phoneNumber);
    }
}
