/*
 * Stand-in for Facebook Audience Network's rewarded interstitial: a filled one shows as a plain
 * dialog, and closing it completes the reward.
 */
package com.facebook.ads;

import android.content.Context;

import unnamed.AdNetworks;

public class RewardedInterstitialAd extends LoadableAd {
    public RewardedInterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public ShowConfig.Builder buildShowAdConfig() {
        return new ShowConfig.Builder();
    }

    public void show(ShowConfig config) {
        loaded = false;
        RewardedInterstitialAdListener l = (RewardedInterstitialAdListener) listener;
        AdNetworks.showFullScreen(context, "Facebook rewarded ad", () -> {
            l.onRewardedInterstitialCompleted();
            l.onRewardedInterstitialClosed();
        });
    }

    /** How the ad is shown; the stand-in's dialog follows the screen's orientation. */
    public static class ShowConfig {
        public static class Builder {
            public Builder withAppOrientation(int orientation) {
                return this;
            }

            public ShowConfig build() {
                return new ShowConfig();
            }
        }
    }
}
