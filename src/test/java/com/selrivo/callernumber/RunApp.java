/*
 * run walks from one screen to the next. Each screen is built from the intent the previous one
 * started. pass moves the clock, show prints and saves the screen, and find picks a button to tap
 * when no screen was started. pass starts the services the app asked for and holds the clock while
 * a service runs or an AsyncTask thread counted in working runs. name supplies the labels that
 * both find and the tap list use. dump prints the visible view tree with each view's bounds.
 */
package com.selrivo.callernumber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: not a test, left out of the normal run (README names the command).
 * Starts the launcher activity (or -Dapp.activity=...), lets 4 s pass on the main looper, prints the
 * views with their ids and texts, writes target/run-app-N.png, and walks on to each screen that the
 * one before starts (-Dapp.steps, default 6), saying where it stops. The host's part: the internet
 * stand-in answers the app's connectivity check, the catalogue stand-in runs on loopback with the
 * "USER PREFS" settings pointed at it (-Dapp.catalogue=empty: neither, so the app stays offline),
 * and a service the app starts is run as the system would. The clock waits while the app's
 * background work or a service runs. Where a screen waits for a tap, the button whose text is one
 * or id name is one of -Dapp.tap (default NEXT,DONE,ImgClose,Skip: the intro's slides, the house
 * interstitial's close, the skip page), in a showing dialog first, is tapped, up to ten times, and
 * the screen printed again. The user grants what the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        String name = System.getProperty("app.activity", "com.selrivo.callernumber.activity.IntroScreenActivity");
        // Integer.getInteger falls back to 6 when the property is unset or not a number.
        int steps = Integer.getInteger("app.steps", 6);
        // The internet and the more-apps catalogue server, as stand-ins (-Dapp.catalogue=empty: none).
        if (!"empty".equals(System.getProperty("app.catalogue"))) {
            stubserver.Internet.install();
            com.jallevio.moreapp.Catalogue.point();
        }
        // AsyncTask work runs on real threads through the background executor, so pass can see
        // when it is still working.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background);
        // A device's battery service keeps this sticky broadcast; the host has none.
        org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100).putExtra("plugged", 0).putExtra("health", 2)
                .putExtra("voltage", 4100).putExtra("temperature", 300).putExtra("technology", "Li-ion"));
        // The user says yes to each permission the app asks for, the overlay one included.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Grants every permission in the manifest's requested list, so no permission request
        // blocks a screen.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Frames follow the clock, so a screen's endless animation (design 8's swinging line) lets it rest.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Split on commas only, with no trimming, so a space next to a name becomes part of it.
        java.util.List<String> taps = java.util.Arrays.asList(System.getProperty("app.tap", "NEXT,DONE,ImgClose,Skip").split(","));
        // An explicit component, so the first pass of the loop resolves it like any started
        // screen.
        Intent intent = new Intent().setClassName("com.selrivo.callernumber", name);
        // Stops after steps screens, or when a screen starts nothing.
        for (int step = 1; step <= steps && intent != null; step++) {
            // An intent with no component, such as a store page or a share, points outside the
            // app.
            String cls = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (cls == null) {
                System.out.println("=== stops: the screen sends " + intent + " out of the app ===");
                return;
            }
            Class<? extends Activity> type;
            try {
                // Only ClassNotFoundException is caught here.
                type = Class.forName(cls).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("=== stops: " + cls + " is not in the build yet (README) ===");
                return;
            }
            // setup takes the activity through create, start, resume and visible before the clock
            // moves.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            pass(4000);
            show(activity, step + "", cls);
            // Consumes the started intent. If it is set, the next pass of the outer loop builds
            // that screen.
            intent = shadowOf(activity).getNextStartedActivity();
            for (int tap = 1; intent == null && tap <= 10; tap++) {
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // A showing dialog is searched first, since it covers the screen and takes the
                // tap.
                View button = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), taps) : null;
                if (button == null) button = find(activity.getWindow().getDecorView(), taps);
                // With no matching button there is nothing more to try on this screen.
                if (button == null) break;
                System.out.println("=== tap \"" + name(button) + "\" ===");
                button.performClick();
                pass(4000);
                show(activity, step + "." + tap, cls);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // The outer loop sees the null intent and ends after this message.
            if (intent == null) {
                System.out.println("=== stops: " + cls + " waits for a tap ===");
            }
        }
    }

    /** AsyncTasks' background work, each on its own thread, counted while it runs. */
    private final java.util.concurrent.atomic.AtomicInteger working = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * Each task gets a new thread. The count rises before the thread starts, so pass sees the work
     * at once. finally lowers the count even when the task throws.
     */
    private final java.util.concurrent.Executor background = task -> {
        working.incrementAndGet();
        new Thread(() -> {
            try {
                task.run();
            } finally {
                working.decrementAndGet();
            }
        }).start();
    };
    /**
     * Controllers of started services, kept until each one stops itself.
     */
    private final java.util.List<org.robolectric.android.controller.ServiceController<?>> services = new java.util.ArrayList<>();

    /**
     * Lets ms pass on the main looper in 100 ms steps. A service the app started is created and
     * started, and destroyed once it stops itself; while it runs, or an AsyncTask works, the clock
     * waits (up to 20 s real time).
     */
    private void pass(int ms) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // One 20 s real-time limit for the whole call. Once it is reached, the clock moves even
        // while work runs.
        long end = System.currentTimeMillis() + 20000;
        for (int passed = 0; passed < ms; ) {
            // Drains every queued start. Each service is created and started with start id list
            // size + 1, so 1, 2 and so on.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                Class<? extends android.app.Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class);
                System.out.println("=== the app starts " + type.getName() + ": run as the system would ===");
                services.add(Robolectric.buildService(type, started).create().startCommand(0, services.size() + 1));
            }
            // destroy returns its controller, never null, so the && serves only to destroy each
            // service that stopped itself before it is dropped.
            services.removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
            // While work runs, the looper only idles and passed stays put. Without work, 4000 ms
            // takes 40 rounds of 100 ms.
            if ((working.get() > 0 || !services.isEmpty()) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                passed += 100;
            }
        }
    }

    /**
     * Step labels such as "2" or "2.3" name both the printed heading and the file
     * target/run-app-2.3.png.
     */
    private static void show(Activity activity, String step, String cls) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + step + ": " + cls + " on screen (" + decor.getWidth() + "x" + decor.getHeight() + ") ===");
        dump(decor, 0);
        if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("=== toast: \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\" ===");
            // Reset after printing, so each toast is printed only once.
            org.robolectric.shadows.ShadowToast.reset();
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== over it, a dialog ===");
            dump(dialog.getWindow().getDecorView(), 1);
        }
        // A zero-size decor view is skipped, because a bitmap needs a width and a height above
        // zero.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory.
            File out = new File("target/run-app-" + step + ".png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("=== screenshot: " + out.getAbsolutePath() + " ===");
        }
    }

    /** A view's text, else its id's name. */
    private static String name(View v) {
        // Empty text falls back to the id's resource name. A view with no id, or an id with no
        // entry name, gives "".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        try { return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()); }
        catch (Resources.NotFoundException e) { return ""; }
    }

    /**
     * Depth-first, parent before children. An invisible view hides its whole subtree. The first
     * clickable view whose name is in texts wins.
     */
    private static View find(View v, java.util.List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.isClickable() && texts.contains(name(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), texts);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Skips invisible views and their children. Each level indents two spaces. The bounds are left
     * and top inside the parent, then width by height.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
