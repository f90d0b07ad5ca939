/*
 * Stand-in for the load configuration Facebook Audience Network ads are loaded with: it carries
 * the listener that gets the answer, "no fill" unless AdNetworks.facebookFill is on.
 */
package com.facebook.ads;

import unnamed.AdNetworks;

public class AdLoadConfig {
    final AdListener listener;

    AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    /** Answers the load of ad on the main looper; a fill runs onFill before the listener hears of it. */
    void answer(Ad ad, Runnable onFill) {
        AdNetworks.answer(AdNetworks.facebookFill, () -> {
            onFill.run();
            listener.onAdLoaded(ad);
        }, () -> listener.onError(ad, AdError.NO_FILL));
    }

    public static class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
