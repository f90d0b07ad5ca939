/* Stand-in for the AdMob callback of a full-screen ad (interstitial, rewarded, app-open). */
package unnamed;

public abstract class FullScreenCallback {
    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(ShowError error) {
    }
}
