/*
 * Tests CreationAdapter over one picture path and one video path. Binding shows the play drawable
 * only on the video row, and the delete and preview views report the row position plus a deleted
 * flag to the registered listener. A second test pins how getExtension parses a path.
 */
package mobo.andro.apps.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreationAdapterTest {

    @Test
    public void rowsMarkVideosAndReportTheirTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreationAdapter adapter = new CreationAdapter(activity, new ArrayList<>(Arrays.asList("/sdcard/libCGE/a.jpg", "/sdcard/libCGE/b.mp4")));
        final ArrayList<String> taps = new ArrayList<>();
        adapter.setOnItemClickListner(new CreationAdapter.onItemClickListner() {
            @Override
            public void onClick(int pos, boolean deleted) {
                taps.add(pos + (deleted ? " delete" : " preview"));
            }
        });
        assertEquals(2, adapter.getItemCount());
        // Both holders use view type 0 and a plain FrameLayout parent, so the rows differ only by
        // the position bound into them.
        CreationAdapter.CustomViewHolder picture = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(picture, 0);
        assertNull(picture.video.getDrawable());
        CreationAdapter.CustomViewHolder video = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(video, 1);
        assertEquals(R.drawable.play, shadowOf(video.video.getDrawable()).getCreatedFromResId());
        picture.delete_button.performClick();
        video.priview.performClick();
        // The entries follow click order: row 0's delete reported true, then row 1's preview
        // reported false.
        assertEquals(Arrays.asList("0 delete", "1 preview"), taps);
    }

    @Test
    public void getExtensionCutsTheQueryThenPercentAndSlash() {
        // The query after ? is cut first, leaving a/B.JPG; the extension is lower-cased to .jpg.
        assertEquals(".jpg", CreationAdapter.getExtension("a/B.JPG?x=1"));
        // Cutting at % leaves clip.mp4, so ".mp4" comes back.
        assertEquals(".mp4", CreationAdapter.getExtension("clip.mp4%20x"));
        // The cut at the slash drops "c" and leaves a.b, so ".b" comes back.
        assertEquals(".b", CreationAdapter.getExtension("a.b/c"));
        // Cutting at ? leaves noext, which has no dot, so the result is null even though the query
        // held one.
        assertNull(CreationAdapter.getExtension("noext?x=a.b"));
    }
}
