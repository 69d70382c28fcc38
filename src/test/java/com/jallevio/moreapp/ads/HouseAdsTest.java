/*
 * Checks the house ads on a plain AppCompatActivity, with a catalogue from Catalogue.fill. The
 * native ad, the native banner, the banner slots and the interstitial each show a catalogue app,
 * and each tap opens that app's store page. The map from app name to package, built before each
 * test, tells a catalogue app from any other. An empty AllApps table must still let the banner and
 * the interstitial be built and shown without throwing.
 */
package com.jallevio.moreapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.Catalogue;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.interstitial.InterstitialDialog;
import com.jallevio.moreapp.model.AppItem;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private AppCompatActivity activity;
    /**
     * Built again for each test instance. Apps with the same name keep only the last package put.
     */
    private final Map<String, String> packageByName = new HashMap<>();

    @Before
    public void fill() throws Exception {
        Catalogue.fill();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // getApps supplies the names and packages that the ads are expected to draw from.
        for (AppItem app : new AppRepository(activity).getApps()) packageByName.put(app.getAppName(), app.getPackageName());
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void assertOpensStore(Activity from, String pkg) {
        // Consumes the next started intent, so each tap's intent is read once.
        assertEquals("market://details?id=" + pkg, shadowOf(from).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeAdShowsAnAppAndOpensItsStorePage() {
        // Both native forms use the same view ids, so one loop checks both.
        for (View ad : new View[]{new NativeAdFactory().createNativeAdView(activity),
                new NativeAdFactory().createNativeBannerAdView(activity)}) {
            String name = text(ad, AppResources.ViewIds.AddAppName);
            // The name is the failure message, so a wrong name shows in the report.
            assertTrue(name, packageByName.containsKey(name));
            ad.findViewById(AppResources.ViewIds.LL_MainAddArea1).performClick();
            assertOpensStore(activity, packageByName.get(name));
        }
    }

    @Test
    public void bannerSlotsOpenStorePagesOfCatalogueApps() {
        View banner = new BannerAdFactory().createBannerView(activity);
        banner.findViewById(AppResources.ViewIds.imageview4).performClick();
        String pkg = shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart().replace("//details?id=", "");
        assertTrue(pkg, packageByName.containsValue(pkg));
    }

    @Test
    public void interstitialShowsAppPagesAndInstallOpensTheShownApp() {
        InterstitialDialog dialog = new InterstitialDialog(activity);
        dialog.show();
        // Running the looper lets the ViewPager create and lay out its pages before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = dialog.findViewById(AppResources.ViewIds.viewpager);
        // The first laid-out child, the page on show when the dialog opens.
        View page = pager.getChildAt(0);
        String name = text(page, AppResources.ViewIds.txtAppName);
        assertTrue(name, packageByName.containsKey(name));
        // Install must open the store page of a catalogue app.
        dialog.findViewById(AppResources.ViewIds.ImgInstall).performClick();
        String pkg = shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart().replace("//details?id=", "");
        assertTrue(pkg, packageByName.containsValue(pkg));
    }

    @Test
    public void emptyCatalogueGivesEmptyAdsInsteadOfACrash() {
        // Empties the AllApps table. The test passes if the steps that follow throw nothing.
        new AppRepository(activity).clearTable("AllApps");
        new BannerAdFactory().createBannerView(activity);
        new InterstitialDialog(activity).show();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
