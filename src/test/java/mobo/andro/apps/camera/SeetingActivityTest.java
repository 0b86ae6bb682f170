/*
 * Checks the settings screen's buttons. Rate opens the store page, share sends text ending in the
 * store path, privacy opens SplashActivity.privacy_policy, and back finishes the screen. tap()
 * clicks a view and returns the next started intent, or null when none was started. The second
 * test covers the cases where nothing should open.
 */
package mobo.andro.apps.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeetingActivityTest {

    SeetingActivity settings = Robolectric.buildActivity(SeetingActivity.class).setup().get();

    Intent tap(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rateShareAndPrivacyPolicyOpenTheirPages() {
        SplashActivity.privacy_policy = "https://adserver.example/privacy.html";
        assertEquals("market://details?id=mobo.andro.apps.camera", tap(R.id.rate_app_button).getDataString());
        Intent share = tap(R.id.share_app_button);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=mobo.andro.apps.camera"));
        assertEquals(SplashActivity.privacy_policy, tap(R.id.pri_app_button).getDataString());
        settings.findViewById(R.id.back_button).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void withoutAStoreRateToastsWithoutALinkOrOfflineTheOthersDoNothing() {
        // With activity checking on, Robolectric throws when no activity resolves an intent, as on
        // a device with no store app; rate then toasts instead of starting.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(R.id.rate_app_button));
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
        // Online, but no settings were read: the privacy policy has no link to open.
        SplashActivity.privacy_policy = null;
        assertNull(tap(R.id.pri_app_button));
        // After going offline, both share and privacy start nothing.
        TestSupport.goOffline();
        assertNull(tap(R.id.share_app_button));
        assertNull(tap(R.id.pri_app_button));
    }
}
