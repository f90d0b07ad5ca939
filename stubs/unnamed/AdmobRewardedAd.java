/*
 * Stand-in for the AdMob rewarded ad. A load answers "no fill" unless AdNetworks.googleFill is on;
 * closing a shown ad grants its reward first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdmobRewardedAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, RewardedLoadListener listener) {
        AdNetworks.answer(AdNetworks.googleFill,
                () -> listener.onAdLoaded(new AdmobRewardedAd()),
                () -> listener.onAdFailedToLoad(LoadError.NO_FILL));
    }

    public void show(Activity activity, RewardEarnedListener rewardListener) {
        // Always grants 1 "reward"; the SDK takes the amount and type from the ad unit.
        present(activity, "AdMob rewarded ad", () -> rewardListener.onUserEarnedReward(new EarnedReward(1, "reward")));
    }
}
