/*
 * Asks for the image-reading permission that fits the device's Android version before the photo
 * picker is used.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/** Gets a screen ready to start the photo picker. */
public class ActivityHelper {

    /**
     * The picked photo is read back from its file path, which needs the permission to read
     * images; it is asked for here when the app does not hold it yet.
     */
    public static void prepare(Activity activity) {
        // Below API 23, permissions are granted at install time, so there is nothing to ask at run
        // time.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // From API 33 on, reading images needs READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous: prepare returns at once, and the answer reaches the
            // activity's onRequestPermissionsResult with request code 10.
            activity.requestPermissions(new String[]{permission}, 10);
        }
    }
}
