/*
 * Checks AdsAdapter's row binding, its store-link clicks and its URL file-name helper, using two
 * apps, one installed and one not.
 */
package mobo.andro.apps.camera.Ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import mobo.andro.apps.camera.R;

@RunWith(RobolectricTestRunner.class)
public class AdsAdapterTest {

    @Test
    public void eachRowShowsItsAppAndOpensItsStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsAdapter adapter = new AdsAdapter(new ArrayList<>(Arrays.asList(
                new Ads("com.example.notes", "https://ads-server.example/icons/notes.png", true, "Notes"),
                new Ads("com.example.music", "https://ads-server.example/icons/music.png", false, "Music"))), activity);
        // The expected marks in row order: install for the installed app and install1 for the
        // other.
        int[] marks = {R.drawable.install, R.drawable.install1};
        for (int i = 0; i < 2; i++) {
            // Each row is created and bound directly, without a RecyclerView, so the holder's
            // views can be read at once.
            AdsAdapter.CustomViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(i == 0 ? "Notes" : "Music", row.app_name.getText().toString());
            assertEquals(marks[i], shadowOf(row.click_button.getDrawable()).getCreatedFromResId());
            row.click_button.performClick();
            assertEquals("market://details?id=" + (i == 0 ? "com.example.notes" : "com.example.music"),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void getFileNameFromURLTakesTheLastSegmentWithoutQueryOrFragment() {
        // The query and fragment are cut off. A URL with no path, a string with no scheme or host,
        // and null all give the empty string.
        assertEquals("notes.png", AdsAdapter.getFileNameFromURL("https://ads-server.example/icons/notes.png?size=96#top"));
        assertEquals("", AdsAdapter.getFileNameFromURL("https://ads-server.example"));
        assertEquals("", AdsAdapter.getFileNameFromURL("icons/notes.png"));
        assertEquals("", AdsAdapter.getFileNameFromURL(null));
    }
}
