/* Stand-in for the AdMob video options of native ads; the stand-in ads have no video. */
package unnamed;

public class VideoSettings {
    public static class Builder {
        public Builder setStartMuted(boolean muted) {
            // The muted flag is ignored in this stub, unlike AdMob's builder, which keeps it in
            // the built options.
            return this;
        }

        public VideoSettings build() {
            return new VideoSettings();
        }
    }
}
