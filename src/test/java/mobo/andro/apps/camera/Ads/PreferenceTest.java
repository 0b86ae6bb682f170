package mobo.andro.apps.camera.Ads;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    /** The flag is on for every day after 10 May 2020, today among them. */
    @Test
    public void theDateFlagIsOnAfterTheFixedDay() {
        assertTrue(Preference.ads);
    }
}
