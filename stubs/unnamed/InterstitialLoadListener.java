/* Stand-in for the AdMob / Ad Manager interstitial load callback. */
package unnamed;

public interface InterstitialLoadListener {
    void onAdLoaded(AdManagerInterstitial interstitial);

    void onAdFailedToLoad(LoadError error);
}
