import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import mobo.andro.apps.camera.TestSupport;

/**
 * The start (mvn -Pstart test): Robolectric is the app's host, so this does the host's part. With
 * the ad servers' stand-in running, it launches the launcher activity through its launcher intent,
 * runs the main looper until the app goes on to the home screen, and writes a PNG of each screen
 * to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Process server = TestSupport.startServer("stubs/adserver/data");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = show(launch, 1);
            Intent next = TestSupport.waitForNextActivity(splash);
            assertNotNull("the splash went on to no screen", next);
            show(next, 2);
        } finally {
            TestSupport.stopServer(server);
        }
    }

    private Activity show(Intent intent, int order) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String name = order + "-" + activity.getClass().getSimpleName() + ".png";
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " written to target/screens/" + name);
        return activity;
    }
}
