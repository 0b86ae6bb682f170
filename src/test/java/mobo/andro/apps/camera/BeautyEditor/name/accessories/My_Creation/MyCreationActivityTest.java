/*
 * Drives the saved-pictures screen under Robolectric. write() puts sized files into the libCGE
 * folder of external storage, and open() builds the activity, then drains the main looper so its
 * listing and ad work have run before any view is read. One test checks which files the grid
 * lists, that a tap shows a full-screen dialog and that back finishes the screen. The other two
 * check the progress dialog and banner placement under each ad setting. SplashActivity's ad fields
 * are static and shared across tests, so the @Before method resets them to a Facebook setting with
 * non-"NA" ids.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.My_Creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import mobo.andro.apps.camera.Ads.Preference;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * Without this reset, a setting left by an earlier test, such as GOOGLE from the banner test,
     * would change what the next activity loads.
     */
    @Before
    public void defaults() {
        SplashActivity.ad_setting = SplashActivity.FB;
        SplashActivity.FB_Innter = "fb";
        SplashActivity.AdMob_Intter = "admob";
    }

    /**
     * Only the name and the length matter, since the listing filters on both, so the file holds
     * zero bytes; mkdirs creates libCGE on the first call and finds it present afterwards.
     */
    static void write(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "libCGE/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    MyCreationActivity open() {
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Idling runs every task already posted to the main looper, so the grid's adapter and any
        // ad callbacks are settled when open() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return creation;
    }

    /** Only pictures over 1 KB whose path holds .jpg, .png or .jpeg (in lower case) are listed. */
    @Test
    public void listsTheSavedPicturesAndShowsOneFullScreen() throws Exception {
        write("beauty_1.jpg", 2048);
        write("beauty_2.png", 2048);
        write("beauty_3.jpeg", 2048);
        write("beauty_4.JPG", 2048);
        // Exactly 1024 bytes is left out, so the size rule is strictly over 1 KB. Together with
        // the upper-case JPG and the .txt file, this leaves three of the six files listed.
        write("beauty_5.jpg", 1024);
        write("notes.txt", 2048);
        MyCreationActivity creation = open();
        GridView grid = creation.findViewById(R.id.lv_my_creation);
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(((String) grid.getAdapter().getItem(i)).matches(".*/libCGE/beauty_[123]\\.(jpg|png|jpeg)"));
        }
        // The view argument is null; position 1 selects the second listed path.
        grid.performItemClick(null, 1, 1);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(full.findViewById(R.id.iv_image));

        creation.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(creation.isFinishing());
    }

    /** Every ad setting's interstitial chain ends by dismissing the progress dialog. */
    @Test
    public void theAdsDialogIsDismissedForEverySetting() {
        for (String setting : new String[]{SplashActivity.FB, SplashActivity.GOOGLE, SplashActivity.APPODEAL}) {
            SplashActivity.ad_setting = setting;
            MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks are needed: the dialog must appear in the shown list, so it was shown
            // once, and must no longer be showing, so the chain dismissed it.
            assertTrue(ShadowDialog.getShownDialogs().contains(creation.progressDialog));
            assertFalse(creation.progressDialog.isShowing());
        }
    }

    /** The banner goes where ad_setting says; "NA" or removed ads show none. */
    @Test
    public void theBannerFollowsTheAdSetting() {
        SplashActivity.ad_setting = SplashActivity.GOOGLE;
        SplashActivity.AdMob_Banner = "admob-banner";
        // With GOOGLE and a real id the AdMob banner adds one child; after the id becomes "NA", a
        // freshly opened activity adds none.
        assertEquals(1, ((ViewGroup) open().findViewById(R.id.ad_view_container)).getChildCount());
        SplashActivity.AdMob_Banner = "NA";
        assertEquals(0, ((ViewGroup) open().findViewById(R.id.ad_view_container)).getChildCount());
        SplashActivity.ad_setting = SplashActivity.FB;
        SplashActivity.FB_Banner = "fb-banner";
        assertEquals(1, ((ViewGroup) open().findViewById(R.id.facebook_banner)).getChildCount());
        // Once ads are removed the Facebook container stays empty, even though FB_Banner still
        // holds a real id.
        Preference.setReomoveAds(true);
        assertEquals(0, ((ViewGroup) open().findViewById(R.id.facebook_banner)).getChildCount());
    }
}
