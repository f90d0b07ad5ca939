// Stands in for androidx core's ActivityCompat permission request: the platform's own request, whose
// answer reaches the activity's onRequestPermissionsResult.
package unnamed;

import android.app.Activity;

public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
