// Replaces a library internal: the ads log.
package unnamed;

import android.util.Log;

public final class AdLog {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
