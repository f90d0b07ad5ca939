// Replaces a library internal: the ad web view with the request it shows.
package unnamed;

public final class AdWebViewImpl implements AdWebView {
    private final Config config;
    private final RequestInfo requestInfo;

    public AdWebViewImpl(Config config, RequestInfo requestInfo) {
        this.config = config;
        this.requestInfo = requestInfo;
    }

    @Override
    public Config getAdConfig() {
        return config;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    /** The ad request the view shows. */
    public static final class RequestInfo {
        public final String id;

        public RequestInfo(String id) {
            this.id = id;
        }
    }
}
