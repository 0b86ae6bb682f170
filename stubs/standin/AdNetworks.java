package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the ad SDK stand-ins in stubs/ (AdMob, Facebook Audience Network, Appodeal): no ad
 * network is reachable here, so every load answers "no fill" unless a test's own call sets fill.
 */
public class AdNetworks {
    /** Only a test sets this: loads then fill, and show() plays the ad out. */
    public static boolean fill = false;

    /** The SDKs call back on the main thread, posted. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
