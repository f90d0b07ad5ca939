/*
 * Stand-in for Facebook Audience Network's banner view. A load answers "no fill" unless
 * AdNetworks.facebookFill is on; a filled banner is a plain labelled strip of its height.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        config.answer(this, () -> {
            setText("Facebook banner ad");
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xFFBBDEFB);
            setMinHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
        });
    }
}
