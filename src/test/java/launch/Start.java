/*
 * Starts the stub API server in this process, then runs the launch test under Robolectric through
 * JUnitCore, printing any failure traces and exiting with 0 or 1. The test builds the launcher
 * activity from the manifest, lets the looper run until it starts the next screen, builds that
 * screen, and waits for its row to load. Each screen reached is drawn to a PNG in OUT.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Device;

/**
 * The start: runs the API server from stubs/ on its default port, then the app under Robolectric from the
 * manifest's launcher activity, as a device would (it presses nothing), and writes a PNG of each screen it
 * reaches to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Absolute, so the path printed at the end does not depend on how it is read.
     */
    static final File OUT = new File("target/screens").getAbsoluteFile();

    public static void main(String[] args) throws Exception {
        // The server must be running before the app starts its requests.
        apiserver.ApiServer.main(new String[0]);
        // Running through JUnitCore lets the Robolectric runner set up the app, which a plain main
        // cannot.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "screens written to " + OUT : "start failed");
        // Exits explicitly since the server keeps running; a failed run gives status 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Device.install();
        OUT.mkdirs();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher's class name comes from the manifest, so the splash class is resolved by
        // reflection.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        screenshot(splash, "1-splash.png");
        Intent next = null;
        // Advances the looper 200 ms at a time, at most 100 rounds or 20 seconds, until the splash
        // starts a screen.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity start = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // The row comes from the API server, and its pictures after it.
        RecyclerView row = start.findViewById(R.id.recyclerview);
        // Runs at least 30 rounds, about 3 seconds, so pictures can arrive; after that stops once
        // the row has children, with 300 rounds as the limit.
        for (int i = 0; i < 300 && (i < 30 || row.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps in real time because the server replies arrive on other threads, not on the
            // idled looper.
            Thread.sleep(100);
        }
        screenshot(start, "2-start.png");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
