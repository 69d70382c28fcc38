/*
 * Test helpers that load the catalogue from a local CatalogueServer and block until
 * MoreAppDownloadService finishes. point starts the server and writes its address and file name
 * into the settings. fill then resets the server, sets the AppHelper statics, empties both app
 * lists and initialises AppRepository. Last, it drives the service through runToItsEnd. Design
 * tests call fill before each test.
 */
package com.jallevio.moreapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import catalogue.CatalogueServer;

import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.utils.AppHelper;
import com.jallevio.moreapp.utils.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Shared by the tests and the start: fills the library's catalogue from the stand-in server as
 * the app does at start (SDKInitForServerData: package and key, database, server address; then
 * MoreAppDownloadService started and run), and waits until the service has stored everything.
 */
public final class Catalogue {
    private Catalogue() {
    }

    /** Starts the stand-in and points the "USER PREFS" settings at it, as the start does too. */
    public static CatalogueServer point() throws Exception {
        CatalogueServer server = CatalogueServer.start();
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        prefs.setDownloadUrl(server.url());
        prefs.setFileName(CatalogueServer.FILE);
        return server;
    }

    /** Starts the stand-in, points the settings at it, runs the service; returns the server. */
    public static CatalogueServer fill() throws Exception {
        CatalogueServer server = point();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper(app);
        AppHelper.appPackageName = "com.selrivo.callernumber";
        AppHelper.serverKey = "59";
        // Read back from the settings that point just wrote, so both hold one address.
        AppHelper.serverUrl = prefs.getDownloadUrl();
        // Emptying both static lists keeps apps from an earlier test in the same process out of
        // this one.
        AppHelper.installedApps.clear();
        AppHelper.recommendedApps.clear();
        new AppRepository(app).initialize();
        app.startService(new Intent(app, MoreAppDownloadService.class));
        runToItsEnd(Robolectric.buildService(MoreAppDownloadService.class).create().startCommand(0, 1));
        return server;
    }

    /** Runs the created service until it stops itself, then destroys it. */
    public static void runToItsEnd(ServiceController<MoreAppDownloadService> service) throws InterruptedException {
        // Polls every 10 ms for up to 20 seconds, idling the main looper each time so work posted
        // there runs; past the deadline the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (!shadowOf(service.get()).isStoppedBySelf()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the catalogue service did not finish");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Destroyed only after it stopped itself, so onDestroy runs once its work is done.
        service.destroy();
    }
}
