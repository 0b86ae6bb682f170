/*
 * Drives the Remove ads screen under Robolectric against a local stub ad server that serves an app
 * list. It checks the coin total, the remove-ads threshold and the daily rewarded ad. Packages are
 * installed into Robolectric's package manager before the screen opens, so they can be marked as
 * installed, and AdNetworks.fill decides whether an ad is available.
 */
package mobo.andro.apps.camera.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.TestSupport;
import standin.AdNetworks;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    /**
     * One server process is shared by every test in the class; it starts once before them and
     * stops after them.
     */
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer("stubs/adserver/data");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        TestSupport.stopServer(server);
    }

    @After
    public void noFill() {
        // Reset after each test so that a test which turns ad fill on doesn't leave it on for the
        // next.
        AdNetworks.fill = false;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Adds a minimal PackageInfo that holds only the name, which is enough for an
        // installed-check by package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens Remove ads and waits for the app list to arrive. */
    static AdsActivity open() throws InterruptedException {
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        TextView total = ads.findViewById(R.id.total_coin);
        // Waits through at most 100 settle(100) rounds until total_coin gets text, which the test
        // takes as the list having arrived.
        for (int i = 0; i < 100 && total.getText().length() == 0; i++) {
            TestSupport.settle(100);
        }
        return ads;
    }

    static String coins(AdsActivity ads) {
        return ((TextView) ads.findViewById(R.id.total_coin)).getText().toString();
    }

    @Test
    public void listsTheStudiosAppsAndMarksTheInstalledOnes() throws Exception {
        install("com.example.notes");
        install("com.other.game");
        Preference.setCoin(10);
        AdsActivity ads = open();
        // 35 = 10 stored coins + 25 for the one listed app that is installed; com.other.game adds
        // nothing to the total.
        assertEquals(3, ads.ads.size());
        assertEquals("com.example.notes", ads.ads.get(0).getApp_pakage());
        assertTrue(ads.ads.get(0).isInstall());
        assertFalse(ads.ads.get(1).isInstall());
        assertEquals("Music", ads.ads.get(2).getApp_name());
        assertEquals(3, ads.ads_recycle.getAdapter().getItemCount());
        assertEquals("35", coins(ads));
        ads.findViewById(R.id.back_button).performClick();
        assertTrue(ads.isFinishing());
    }

    /** Stored coins plus 25 an installed app: 100 or more removes the ads, less keeps them. */
    @Test
    public void removeAdsAtAHundredCoins() throws Exception {
        install("com.example.notes");
        Preference.setCoin(74);
        // 74 + 25 = 99 falls one short and leaves the ads on; 75 + 25 = 100 turns them off.
        assertEquals("99", coins(open()));
        assertFalse(Preference.getRemoveAds());
        Preference.setCoin(75);
        AdsActivity ads = open();
        assertEquals("100", coins(ads));
        // Drawn on the default screen, the header leaves the total the room its figure needs.
        TextView total = ads.findViewById(R.id.total_coin);
        assertTrue(total.getWidth() >= total.getPaint().measureText("100"));
        assertTrue(Preference.getRemoveAds());
    }

    @Test
    public void theRewardedAdGivesTwentyFiveCoinsOnceADay() throws Exception {
        // Without fill, the tap only toasts. With fill, it credits 25 coins and records today's
        // date as dd/MM/yyyy, and a second tap on the same day toasts and leaves the coins at 25.
        AdsActivity ads = open();
        ads.findViewById(R.id.click_button).performClick();
        assertEquals("No Ads", ShadowToast.getTextOfLatestToast());

        AdNetworks.fill = true;
        ads = open();
        ads.findViewById(R.id.click_button).performClick();
        TestSupport.settle(100);
        assertEquals(25, Preference.getCoin());
        assertEquals("25", coins(ads));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), Preference.getReowrd());
        ads.findViewById(R.id.click_button).performClick();
        assertEquals("All Ready Show  Ads", ShadowToast.getTextOfLatestToast());
        assertEquals(25, Preference.getCoin());
    }
}
