// Replaces a library internal: a network request that gets its parsed response delivered.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class NetworkRequest {
    private final RequestErrorListener errorListener;
    public final List<String> markers = new ArrayList<>();
    public boolean delivered;
    public boolean finished;

    public NetworkRequest(int method, String url, RequestErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public abstract ParsedResponse parseResponse(RawResponse response);

    /** Hands a successful result to the request's listener. */
    public abstract void notifyListener(String response);

    public void markDelivered() {
        delivered = true;
    }

    public void deliverResult(Object result) {
        notifyListener((String) result);
    }

    public void deliverError(Object error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    public void finish(String tag) {
        addMarker(tag);
        finished = true;
    }
}
