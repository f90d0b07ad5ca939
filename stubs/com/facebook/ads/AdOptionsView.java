/* Stand-in for Facebook Audience Network's AdChoices label of a native ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
