/*
 * Stand-in for the AdMob / Ad Manager interstitial. A load answers "no fill" unless
 * AdNetworks.googleFill is on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdManagerInterstitial extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialLoadListener listener) {
        AdNetworks.answer(AdNetworks.googleFill,
                () -> listener.onAdLoaded(new AdManagerInterstitial()),
                () -> listener.onAdFailedToLoad(LoadError.NO_FILL));
    }

    public void show(Activity activity) {
        present(activity, "AdMob interstitial ad", () -> { });
    }
}
