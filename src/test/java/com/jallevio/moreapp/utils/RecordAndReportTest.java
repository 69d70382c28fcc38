/*
 * Drives the download record and the install report against the catalogue server that
 * Catalogue.fill starts. The tasks' onPostExecute is called directly with the result of their
 * connectivity check. The tap task stores the app id by package and counts a view on the server.
 * The package-added receivers react to an install. UpdateDownloadTask reports the download and
 * clears the record. await polls the looper while the background work ends.
 */
package com.jallevio.moreapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import catalogue.CatalogueServer;

import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.adapter.AppRepository;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The connectivity probe (google.com) fails here, so the online halves are driven as if it passed. */
@RunWith(RobolectricTestRunner.class)
public class RecordAndReportTest {

    /**
     * Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s of real time. Each round lets work
     * posted from other threads run on the main looper.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertEquals(true, done.getAsBoolean());
    }

    @Test
    public void tapIsRecordedAndTheInstallReported() throws Exception {
        final CatalogueServer server = Catalogue.fill();
        Application app = RuntimeEnvironment.getApplication();
        final AppRepository repository = new AppRepository(app);

        // true takes the online branch: the id "5" is stored for com.fsck.k9, and a view is sent
        // to the server.
        new AppHelper.RecordDownloadTask("5", "com.fsck.k9", app).onPostExecute(true);
        assertEquals("5", repository.getAppIdByPackage("com.fsck.k9"));
        // The server counts exactly one view for app 5.
        await(() -> server.views("5") == 1);

        PackageInfo k9 = new PackageInfo();
        k9.packageName = "com.fsck.k9";
        k9.firstInstallTime = System.currentTimeMillis();
        // The package is registered with the package manager before the broadcast, so receivers
        // that look it up find it.
        shadowOf(app.getPackageManager()).installPackage(k9);
        // The manifest's receivers for the broadcast the system sends (Robolectric matches the
        // filter's action but not its package: data, so they are handed the intent directly).
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.fsck.k9"));
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(added)) r.onReceive(app, added);
        // The receiver's own connectivity probe fails here, so it ends with the offline toast.
        await(() -> "Check Your Internet Connection...".equals(ShadowToast.getTextOfLatestToast()));

        SimpleRec receiver = new SimpleRec();
        // The repository field is set directly; UpdateDownloadTask is an inner class that uses
        // this receiver's state.
        receiver.repository = repository;
        receiver.new UpdateDownloadTask("5", app).onPostExecute(true);
        // The online report counts one download for app 5 and removes the stored record.
        await(() -> server.downloads("5") == 1 && repository.getRecordCount() == 0);
    }

    @Test
    public void offlineTapRecordsNothing() throws Exception {
        Catalogue.fill();
        Application app = RuntimeEnvironment.getApplication();
        // false takes the offline branch: a toast is shown and no record is written.
        new AppHelper.RecordDownloadTask("5", "com.fsck.k9", app).onPostExecute(false);
        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new AppRepository(app).getRecordCount());
    }
}
