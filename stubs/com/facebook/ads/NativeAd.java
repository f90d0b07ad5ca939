/*
 * Stand-in for Facebook Audience Network's native ad: a filled one carries plain test text, and
 * taps on its registered views reach the listener as clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends LoadableAd {
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * These getters give fixed text here; in Audience Network they give the loaded ad's content.
     */
    public String getAdvertiserName() {
        return "Facebook native ad";
    }

    public String getAdBodyText() {
        return "A test ad from the Facebook stand-in.";
    }

    public String getAdSocialContext() {
        return "Test";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    /**
     * Unlike the real call, this one ignores adView, and it fills media and icon with fixed
     * colours instead of the ad's pictures.
     */
    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickable) {
        media.setBackgroundColor(0xFF90CAF9);
        icon.setBackgroundColor(0xFF1877F2);
        for (View view : clickable) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
