/*
 * Checks the share screen end to end. It writes a 50×40 JPEG under libCGE and sets the static
 * Glob.shareuri to its path before building the activity. It then verifies the preview bitmap and
 * the chooser intent that a tap on the share button starts.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import mobo.andro.apps.camera.BeautyEditor.adapter.base.Glob;
import mobo.andro.apps.camera.R;

@RunWith(RobolectricTestRunner.class)
public class ShareNewActivityTest {

    @Test
    public void showsTheSavedPictureAndSharesIt() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "libCGE/beauty_1234567.jpg");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // The width and height differ, so the width check ties the preview to this file and
            // the height check ties the shared stream to it as well.
            Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Glob.shareuri = saved.getPath();
        ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
        assertEquals(50, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share)).getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT, so the type and stream are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding through the content resolver shows the stream URI opens to readable picture
        // data, not just that some URI was attached.
        assertEquals(40, BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream)).getHeight());
    }
}
