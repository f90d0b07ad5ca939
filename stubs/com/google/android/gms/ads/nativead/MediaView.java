/* Stand-in for the AdMob media view; the stand-in ads' media is a plain colour. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.NativeAdHandle;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(NativeAdHandle.MediaContent content) {
        setBackgroundColor(content == null ? 0 : 0xFFA5D6A7);
    }
}
