/* Stand-in for the AdMob listener told when the user has earned a rewarded ad's reward. */
package unnamed;

public interface RewardEarnedListener {
    void onUserEarnedReward(EarnedReward reward);
}
