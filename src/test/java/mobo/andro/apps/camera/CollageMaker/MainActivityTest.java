/*
 * Exercises the home screen's buttons. The pick button starts an image picker for a result, and
 * the picked URI is turned into a file path passed to FilterActivity as "imagePath". pick() drives
 * one such round trip and returns that path, so a test can compare the results for file and
 * content URIs. The nested Gallery provider answers content URIs and is registered under the
 * "gallery" authority only in the test that needs it.
 */
package mobo.andro.apps.camera.CollageMaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import mobo.andro.apps.camera.Ads.AdsActivity;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.FilterActivity;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.My_Creation.MyCreationActivity;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SeetingActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A gallery that answers a picked picture's DATA column. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly created and
     * resumed home screen.
     */
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    String pick(Uri picked) {
        home.findViewById(R.id.pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Delivering RESULT_OK with the picked URI as data runs the activity's result handling,
        // which must start the editor at once.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), editor.getComponent().getClassName());
        return editor.getStringExtra("imagePath");
    }

    @Test
    public void aPickedPhotoOpensInTheEditorByItsPath() {
        // The file URI case runs before the provider is registered, so its path cannot come from a
        // provider query.
        assertEquals("/sdcard/Pictures/a.jpg", pick(Uri.parse("file:///sdcard/Pictures/a.jpg")));
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        assertEquals("/sdcard/DCIM/7.jpg", pick(Uri.parse("content://gallery/images/7")));
    }

    @Test
    public void theOtherButtonsOpenTheirScreens() {
        int[] buttons = {R.id.my_creation, R.id.settings, R.id.remove_ads};
        Class<?>[] screens = {MyCreationActivity.class, SeetingActivity.class, AdsActivity.class};
        // buttons and screens are parallel arrays: index i pairs a button with the activity it
        // must start. Each click's intent is taken off the queue before the next click.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
