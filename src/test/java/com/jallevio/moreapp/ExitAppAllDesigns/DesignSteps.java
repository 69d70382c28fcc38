/*
 * Shared steps for the design tests, each run under Robolectric. open puts the design number and
 * mode into AppHelper's static fields, builds SelectDesignActivity, then builds the activity it
 * started. next does the same for any screen that a later tap starts. The check helpers find views
 * by id and tap them, expecting a store VIEW intent and then the offline toast. The exit-dialog
 * checks press back, tap the dialog's buttons and play its hide animation to the end with
 * endAnimation. AppHelper's static lists are shared by every screen, so a test changes them before
 * it calls open.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowChoreographer;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps that every exit / more-apps design test takes. */
final class DesignSteps {

    private DesignSteps() {
    }

    /**
     * Moves the main looper's clock 2 s ahead, running every post due in that span. With the
     * choreographer paused, frames are drawn only as this clock moves.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** As StartActivity does: design number and mode into AppHelper, then SelectDesignActivity. */
    static <T extends Activity> T open(String design, String mode, Class<T> entry) {
        // Both are static fields, set before SelectDesignActivity is built, because its setup
        // picks the design from them.
        AppHelper.authToken = design;
        AppHelper.authSecret = mode;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        // frames follow the clock, so endless animations (swinging line, spinning logo) end an idle
        ShadowChoreographer.setPaused(true);
        // Robolectric does not launch the intent that SelectDesignActivity started. The intent is
        // taken here, and the target is built from it below, with its extras.
        Intent intent = shadowOf(select).getNextStartedActivity();
        // The test fails if the design number leads to a class other than entry.
        assertEquals(entry.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(entry, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that from started last, which must be a cls, set up. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static AppItem appNamed(CharSequence name) {
        // Searches a fresh AppRepository's full catalogue in order and returns the first app with
        // that name. contentEquals lets a TextView's CharSequence match without a toString.
        for (AppItem app : new AppRepository(RuntimeEnvironment.getApplication()).getAllApps()) {
            if (app.getAppName().contentEquals(name)) return app;
        }
        // A name that no catalogue app has fails the test.
        throw new AssertionError("not a catalogue app: " + name);
    }

    /** The text view shows a catalogue app's name; that app. */
    static AppItem shownApp(View root, int nameId) {
        return appNamed(((TextView) root.findViewById(nameId)).getText());
    }

    /** The list shows rows. */
    static void assertRows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Only checks for a non-empty adapter, so an empty catalogue fails here.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** Row position of the list, laid out. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be one that is on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tap on view opened app's store page from activity, and the download record ran (offline
     * here, so it takes its no-connection branch).
     */
    static void assertTapOpensStore(Activity activity, View view, AppItem app) {
        // Clears earlier toasts, so the toast checked at the end comes from this tap.
        ShadowToast.reset();
        view.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The URI must be exactly the market details page for the app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // The download record finishes off the main thread. The loop waits up to 10 s of real
        // time: each round sleeps 20 ms, then moves the looper 100 ms, until some toast appears.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The offline branch's message. Any other toast, or none by the deadline, fails.
        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * In "ExitApp" mode back shows the design's exit dialog: cancel closes only the dialog, No
     * closes the screen, Yes closes every screen and ends the process. In "MoreApp" mode back
     * just closes the screen.
     */
    static void assertExitDialog(String design, Class<? extends Activity> entry, int cancelId, int noId, int yesId) {
        // First round on a fresh ExitApp screen: cancel must close only the dialog and leave the
        // screen open.
        Activity screen = open(design, "ExitApp", entry);
        Dialog dialog = backShowsDialog(screen, null);
        dialog.findViewById(cancelId).performClick();
        endAnimation(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        // Passing the old dialog asserts that the second back press shows a new Dialog object, not
        // the old one again.
        dialog = backShowsDialog(screen, dialog);
        dialog.findViewById(noId).performClick();
        endAnimation(dialog);
        assertTrue(screen.isFinishing());

        // A new screen is opened because the one before is already finishing.
        screen = open(design, "ExitApp", entry);
        dialog = backShowsDialog(screen, dialog);
        // The installed SecurityManager turns System.exit into a SecurityException, so the test
        // JVM survives. Its empty checkPermission lets every other check pass, including the call
        // that puts the old manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(yesId).performClick();
            // Reached only if the click returns without trying to exit.
            fail("Yes must end the process");
        } catch (SecurityException expected) {
            // The screen was set to finish before exit was attempted.
            assertTrue(screen.isFinishing());
        } finally {
            // Runs on every path, so later tests keep the JVM's normal exit.
            System.setSecurityManager(before);
        }

        screen = open(design, "MoreApp", entry);
        screen.onBackPressed();
        idle();
        assertTrue(screen.isFinishing());
        // MoreApp mode showed no dialog, so the latest dialog is still the one from the Yes round.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * With six hot apps (the account-wise ones join them), the "ExitApp" entry screen, then three
     * times its exit dialog (back, cancel) and the more screen moreId opens: each keeps the shared
     * AppHelper.installedApps in its order, and the featured button then opens the app it names.
     */
    static void assertFeaturedKept(String design, Class<? extends Activity> entry, int buttonId, int nameId,
                                   int cancelId, int moreId, Class<? extends Activity> more) {
        // Adds the recommended apps to the shared hot list, six apps in all, before any screen
        // reads it.
        AppHelper.installedApps.addAll(AppHelper.recommendedApps);
        // A copy taken before the screen opens; later rounds compare the live list against it.
        List<AppItem> order = new ArrayList<>(AppHelper.installedApps);
        Activity home = open(design, "ExitApp", entry);
        // Each round: back, cancel, then the more button, and follow the screen it starts. Three
        // rounds catch a reorder that appears only after the first visit.
        for (int i = 0; i < 3; i++) {
            Dialog dialog = backShowsDialog(home, null);
            dialog.findViewById(cancelId).performClick();
            endAnimation(dialog);
            home.findViewById(moreId).performClick();
            next(home, more);
            // List equality compares elements in order, so a shuffle of the shared list fails
            // here.
            assertEquals(order, AppHelper.installedApps);
        }
        // After the rounds, the featured button must open the store page of the app whose name
        // nameId shows.
        assertTapOpensStore(home, home.findViewById(buttonId), shownApp(home.getWindow().getDecorView(), nameId));
    }

    /**
     * With no hot apps the featured app comes from the catalogue list, which the screen shuffles
     * again for its other rows: each time, the featured button still opens the app that it names.
     */
    static void assertFeaturedWithoutHotApps(String design, Class<? extends Activity> entry, int buttonId, int nameId) {
        // Empties the shared hot list, so the screen falls back to the catalogue list.
        AppHelper.installedApps.clear();
        // The shuffle is random, so four fresh screens give more chances to catch a button that
        // opens a different app than the one it names.
        for (int i = 0; i < 4; i++) {
            Activity home = open(design, "MoreApp", entry);
            assertTapOpensStore(home, home.findViewById(buttonId), shownApp(home.getWindow().getDecorView(), nameId));
        }
    }

    /** Plays the dialog's running (hide) animation to its end: the host draws no frames for it. */
    private static void endAnimation(Dialog dialog) {
        // The hide animation is on the dialog's content view. No animation means nothing to
        // finish.
        Animation animation = dialog.getWindow().getDecorView().findViewById(android.R.id.content).getAnimation();
        if (animation != null) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            animation.getTransformation(now, new Transformation());
            // The first call at now starts the animation. The second, 60 s later, is past any
            // plausible duration, so it ends and its end listener fires. idle then runs whatever
            // the listener posted.
            animation.getTransformation(now + 60000, new Transformation());
        }
        idle();
    }

    /**
     * previous is the last dialog seen, or null. The back press must show a different dialog and
     * leave the screen open.
     */
    private static Dialog backShowsDialog(Activity screen, Dialog previous) {
        screen.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(previous, dialog);
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        return dialog;
    }
}
