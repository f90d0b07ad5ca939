/* Stand-in for the AdMob ad-load listener of banners and native loaders. */
package unnamed;

/**
 * Has only these two callbacks; the SDK's AdListener also reports clicks, opens, closes and
 * impressions.
 */
public abstract class AdLoadListener {
    public void onAdFailedToLoad(LoadError error) {
    }

    public void onAdLoaded() {
    }
}
