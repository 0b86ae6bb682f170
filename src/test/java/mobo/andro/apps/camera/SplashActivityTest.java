/*
 * Runs the splash screen through each route to MainActivity. Offline, it waits a fixed delay.
 * Online, it fetches settings from a local server, which serves files from the folder given to
 * startServer, and stores them in SplashActivity's static fields. It then uses version_code to
 * decide whether to show an update dialog first. The last test calls showFacebookInterstitial
 * directly under each ad setting, with AdNetworks.fill deciding whether an ad loads. TestSupport
 * supplies the offline switch, server start and stop, and the waiting helpers; home() gives the
 * class name every route must end on.
 */
package mobo.andro.apps.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import mobo.andro.apps.camera.CollageMaker.MainActivity;
import standin.AdNetworks;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * fill is static and outlives a test, so resetting it after each one keeps a filled ad from
     * leaking into the next.
     */
    @After
    public void noFill() {
        AdNetworks.fill = false;
    }

    static String home() {
        return MainActivity.class.getName();
    }

    @Test
    public void offlineGoesOnToTheHomeScreenAfterTheDelay() {
        TestSupport.goOffline();
        // Animations off, as the developer setting has them: the icon's 2 s turn moves the clock no further.
        ValueAnimator.setDurationScale(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Idling 1499 ms starts nothing, and one more millisecond reaches 1500, where the delayed
        // start fires; this pins the delay's exact boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(home(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** No server answers (none runs): the error listener goes on after the delay. */
    @Test
    public void aServerErrorGoesOnToTheHomeScreen() throws Exception {
        // No server is started, so the request fails and the error path must still reach home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(home(), TestSupport.waitForNextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void onlineReadsTheSettingsAndRoutesByTheVersionCode() throws Exception {
        File data = Files.createTempDirectory("adserver").toFile();
        File stored = new File(data, "mobo.andro.apps.camera");
        // The baseline response is read once from the stubs folder; each scenario below writes a
        // variant of it into the temporary folder the server reads.
        String settings = new String(Files.readAllBytes(new File("stubs/adserver/data", stored.getName()).toPath()), StandardCharsets.UTF_8);
        Process server = TestSupport.startServer(data.getPath());
        try {
            Files.write(stored.toPath(), settings.getBytes(StandardCharsets.UTF_8));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(home(), TestSupport.waitForNextActivity(splash).getComponent().getClassName());
            // These static fields keep what the last response set, so they are checked only after
            // the wait.
            assertEquals("1.10", SplashActivity.version_code);
            assertEquals("facebook", SplashActivity.ad_setting);
            assertEquals("fb-interstitial-example", SplashActivity.FB_Innter);
            assertEquals("https://adserver.example/privacy.html", SplashActivity.privacy_policy);

            Files.write(stored.toPath(), settings.replace("\"1.10\"", "\"2.0\"").getBytes(StandardCharsets.UTF_8));
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The dialog appears only after the asynchronous response, so this polls at most 100
            // times at 100 ms each, about ten seconds.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                TestSupport.settle(100);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("VersionCode :2.0", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
            // playlink starts the store page while the dialog stays up; not_click then goes on to
            // home.
            dialog.findViewById(R.id.playlink).performClick();
            assertEquals("market://details?id=mobo.andro.apps.camera", shadowOf(splash).getNextStartedActivity().getDataString());
            dialog.findViewById(R.id.not_click).performClick();
            assertEquals(home(), TestSupport.waitForNextActivity(splash).getComponent().getClassName());

            // With "NA" as the version, the splash goes on to home.
            Files.write(stored.toPath(), settings.replace("\"1.10\"", "\"NA\"").getBytes(StandardCharsets.UTF_8));
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(home(), TestSupport.waitForNextActivity(splash).getComponent().getClassName());

            // A response that lacks a key goes on as a server error does.
            Files.write(stored.toPath(), settings.replace("\"app_link_new\"", "\"app_link\"").getBytes(StandardCharsets.UTF_8));
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(home(), TestSupport.waitForNextActivity(splash).getComponent().getClassName());
        } finally {
            TestSupport.stopServer(server);
        }
    }

    /** Each ad setting tries its networks in turn and ends on the home screen; "NA" loads none. */
    @Test
    public void everyInterstitialChainEndsOnTheHomeScreen() {
        TestSupport.goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Takes the intent started by the offline delay off the queue, so the later null checks
        // see only what showFacebookInterstitial starts.
        shadowOf(splash).getNextStartedActivity();
        Intent intent = new Intent(splash, MainActivity.class);
        SplashActivity.FB_Innter = "fb";
        SplashActivity.AdMob_Intter = "admob";
        for (String setting : new String[]{SplashActivity.FB, SplashActivity.GOOGLE}) {
            SplashActivity.ad_setting = setting;
            // Neither setting starts anything synchronously; with no fill, the load fails on a
            // later looper task and the chain then goes home.
            splash.showFacebookInterstitial(intent);
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(home(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
        AdNetworks.fill = true;
        splash.showFacebookInterstitial(intent);
        // The filled ad loads, then shows: only its close goes on.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SplashActivity.FB_Innter = "NA";
        // With FB_Innter set to "NA", home starts at once without idling the looper.
        splash.showFacebookInterstitial(intent);
        assertEquals(home(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
