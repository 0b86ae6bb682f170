package mobo.andro.apps.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.Socket;

/**
 * What the tests and the start share: the ad servers' stand-in (stubs/adserver) as its own
 * process, going offline, and waiting for Volley's answer on the main looper.
 */
public class TestSupport {

    /** Starts the stand-in on a data folder and waits until it listens. */
    public static Process startServer(String dataFolder) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/adserver/AdServer.java", dataFolder, "target/adserver.p12", "changeit")
                .inheritIO().start();
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return server;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        server.destroy();
        throw new IllegalStateException("ad server stand-in did not start");
    }

    /** Stops the stand-in and waits until it is gone, so that the next one can listen. */
    public static void stopServer(Process server) throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, a bounded time, until the activity starts another; null if it never does. */
    public static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper while background work (Volley, Glide, AsyncTask) answers, a bounded time. */
    public static void settle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
