/* Stand-in for the AdMob native ad options; the stand-in ads have no video to configure. */
package unnamed;

public class NativeAdSettings {
    public static class Builder {
        public Builder setVideoSettings(VideoSettings settings) {
            // Ignores the settings, which NativeAdOptions would keep.
            return this;
        }

        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
