/*
 * Handles an httpTrack message from an ad web view. Depending on the ad config, it either queues a
 * tracking entry or pings the URL at once.
 */
package unnamed;

import java.util.Map;

public final class HttpTrackHandler implements GmsgHandler {
    public final UrlPinger adHost;
    public final TrackingStore gmsgQueue;

    public HttpTrackHandler(UrlPinger adHost, TrackingStore gmsgQueue) {
        this.adHost = adHost;
        this.gmsgQueue = gmsgQueue;
    }

    @Override
    public final void handle(Object model, Map parameters) {
        AdWebView webView = (AdWebView) model;

        String url = (String) parameters.get("");
        // A missing URL logs a warning and ends handling, with no ping and no queue entry.
        if (url == null) {
            AdLog.warn("URL missing from httpTrack GMSG.");
            return;
        }
        if (webView.getAdConfig().queueTracking) {
            // The entry records the current clock time and the request id; this cast requires the
            // web view to be an AdWebViewImpl.
            gmsgQueue.add(new TrackingEntry(AdServices.clock().now(), ((AdWebViewImpl) webView).getRequestInfo().id, url, 2));
        } else {
            adHost.ping(url, null);
        }
    }
}
