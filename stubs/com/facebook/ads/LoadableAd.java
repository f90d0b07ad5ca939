/* Stand-in base of Facebook Audience Network's interstitial, rewarded and native ads. */
package com.facebook.ads;

import android.content.Context;

public abstract class LoadableAd implements Ad {
    final Context context;
    AdListener listener;
    boolean loaded;

    LoadableAd(Context context, String placementId) {
        this.context = context;
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        listener = config.listener;
        config.answer(this, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
