/*
 * Clears the static ad state that AdManager and AdNetworks keep between tests, so each test begins
 * with both networks unfilled, the interstitial counter at zero and no ad held.
 */
package testsupport;

import unnamed.AdManager;
import unnamed.AdNetworks;

/** AdManager keeps its state in statics that outlive a test: each test starts with unfilled networks and no ad loaded. */
public final class Ads {
    private Ads() {}

    public static void reset() {
        AdNetworks.facebookFill = false;
        AdNetworks.googleFill = false;
        AdManager.interstitialCounter = 0;
        AdManager.customInterstitialEnabled = false;
        AdManager.fbInterstitial = null;
        AdManager.adManagerInterstitial = null;
        AdManager.fbRewardedAd = null;
        AdManager.admobRewardedAd = null;
    }
}
