/* Stand-in for an AdMob native ad: a filled ad carries plain test text and a solid icon. */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAdHandle {
    public interface LoadListener {
        void onNativeAdLoaded(NativeAdHandle ad);
    }

    /** The ad's picture content; the stand-in has no video. */
    public static class MediaContent {
        public boolean hasVideoContent() {
            return false;
        }

        public VideoControl getVideoController() {
            return new VideoControl();
        }
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF4CAF50);
        }
    }

    public String getHeadline() {
        return "AdMob native ad";
    }

    public String getBody() {
        return "A test ad from the AdMob stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "AdMob";
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    /**
     * Always gives an icon, whereas the AdMob NativeAd.getIcon can return null.
     */
    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    /** Nothing is held for a stand-in ad. */
    public void destroy() {
    }
}
