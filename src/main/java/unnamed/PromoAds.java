/*
 * Opens the game link from AdConfig for the given activity through AdUtils.openLink.
 */
package unnamed;

import android.app.Activity;

/** The start screen's game row. */
public class PromoAds {
    /** Opens the game link of the settings file in a browser. */
    public static void openGame(Activity activity) {
        AdUtils.openLink(activity, AdConfig.getGameLink());
    }
}
