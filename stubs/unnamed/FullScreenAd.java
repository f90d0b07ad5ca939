/* Stand-in base of the Google full-screen ads (interstitial, rewarded, app-open). */
package unnamed;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenCallback callback = new FullScreenCallback() {
    };

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad as a plain dialog; closing it runs onClosed, then tells the callback. */
    void present(Activity activity, String label, Runnable onClosed) {
        // present never calls onAdFailedToShow, which AdMob uses when showing fails.
        callback.onAdShowed();
        AdNetworks.showFullScreen(activity, label, () -> {
            onClosed.run();
            callback.onAdDismissed();
        });
    }
}
