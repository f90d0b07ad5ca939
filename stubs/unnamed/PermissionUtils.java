// Stands in for androidx core's ContextCompat permission check: the platform's own check.
package unnamed;

import android.content.Context;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
