/* Stand-in for Facebook Audience Network's interstitial: a filled one shows as a plain dialog. */
package com.facebook.ads;

import android.content.Context;

import unnamed.AdNetworks;

public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        loaded = false;
        InterstitialAdListener l = (InterstitialAdListener) listener;
        l.onInterstitialDisplayed(this);
        AdNetworks.showFullScreen(context, "Facebook interstitial ad", () -> l.onInterstitialDismissed(this));
    }
}
