/* Stand-in for the AdMob rewarded-ad load callback. */
package unnamed;

public interface RewardedLoadListener {
    void onAdLoaded(AdmobRewardedAd ad);

    void onAdFailedToLoad(LoadError error);
}
