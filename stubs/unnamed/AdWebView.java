// Replaces a library internal: the web view that shows an ad.
package unnamed;

public interface AdWebView {
    Config getAdConfig();

    /** The ad's settings. */
    final class Config {
        public final boolean queueTracking;

        public Config(boolean queueTracking) {
            this.queueTracking = queueTracking;
        }
    }
}
