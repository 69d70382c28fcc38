/*
 * Runs the catalogue server through Catalogue.fill and checks what MoreAppDownloadService stores
 * in AppRepository: the app count, the hot apps in order, the AccountWise category, the tags and
 * the tag lists, and the copy of the hot apps in AppHelper.installedApps. A second fill must
 * replace the stored catalogue, not add to it. A refused connection must still let the service run
 * to its end.
 */
package com.jallevio.moreapp;

import static org.junit.Assert.assertEquals;

import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;
import com.jallevio.moreapp.utils.PrefsHelper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppDownloadServiceTest {

    /**
     * Maps apps to package names, keeping order, so lists compare as plain strings.
     */
    private static List<String> packages(ArrayList<AppItem> apps) {
        List<String> list = new ArrayList<>();
        for (AppItem app : apps) list.add(app.getPackageName());
        return list;
    }

    @Test
    public void serviceStoresTheServersCatalogue() throws Exception {
        // One fill makes exactly one catalogue request.
        assertEquals(1, Catalogue.fill().catalogueRequests());
        AppRepository repository = new AppRepository(RuntimeEnvironment.getApplication());
        assertEquals(6, repository.getAppCount());
        assertEquals(List.of("org.mozilla.firefox", "org.videolan.vlc", "org.wikipedia"), packages(repository.getHotApps()));
        assertEquals(List.of("com.duckduckgo.mobile.android", "com.fsck.k9", "org.thoughtcrime.securesms"),
                packages(repository.getAppsByCategory("AccountWise Apps")));
        // The shared installed list holds the same packages as the hot apps, in the same order.
        assertEquals(packages(repository.getHotApps()), packages(AppHelper.installedApps));
        assertEquals(4, repository.getTags().size());
        assertEquals("Communication", repository.getCategoryName("4"));
        // Signal's tags are "4,1": it is listed under both.
        assertEquals(List.of("org.mozilla.firefox", "com.duckduckgo.mobile.android", "org.thoughtcrime.securesms"),
                packages(repository.getAppsByTag("1")));
        assertEquals("/images/logo1.png", repository.getHotApps().get(0).getIconPath());
    }

    @Test
    public void aSecondDownloadReplacesTheCatalogue() throws Exception {
        Catalogue.fill();
        // After two fills the counts match a single fill's (6 apps, 4 tags), so the second
        // download replaced the first.
        Catalogue.fill();
        AppRepository repository = new AppRepository(RuntimeEnvironment.getApplication());
        assertEquals(6, repository.getAllApps().size());
        assertEquals(4, repository.getTags().size());
    }

    @Test
    public void anUnreachableServerStillEndsTheService() throws Exception {
        // Port 0 binds a free port. Closing the socket frees it again, so a connection there is
        // refused.
        ServerSocket unused = new ServerSocket(0);
        unused.close();
        new PrefsHelper(RuntimeEnvironment.getApplication()).setDownloadUrl("http://127.0.0.1:" + unused.getLocalPort());
        // Passes as long as the service runs to its end without an exception escaping.
        Catalogue.runToItsEnd(Robolectric.buildService(MoreAppDownloadService.class).create());
    }
}
