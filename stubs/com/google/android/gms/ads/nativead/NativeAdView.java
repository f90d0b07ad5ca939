/* Stand-in for the AdMob native ad view: holds the views an ad's parts are shown in. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.NativeAdHandle;

public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon, price, starRating, store, advertiser;
    private MediaView media;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headline = v; }
    public void setBodyView(View v) { body = v; }
    public void setCallToActionView(View v) { callToAction = v; }
    public void setIconView(View v) { icon = v; }
    public void setPriceView(View v) { price = v; }
    public void setStarRatingView(View v) { starRating = v; }
    public void setStoreView(View v) { store = v; }
    public void setAdvertiserView(View v) { advertiser = v; }
    public void setMediaView(MediaView v) { media = v; }

    public View getHeadlineView() { return headline; }
    public View getBodyView() { return body; }
    public View getCallToActionView() { return callToAction; }
    public View getIconView() { return icon; }
    public View getPriceView() { return price; }
    public View getStarRatingView() { return starRating; }
    public View getStoreView() { return store; }
    public View getAdvertiserView() { return advertiser; }
    public MediaView getMediaView() { return media; }

    /** The stand-in ad tracks no impressions or clicks. */
    public void setNativeAd(NativeAdHandle ad) {
    }
}
