/*
 * Marks the request delivered before passing it either the result or the error. It then tags an
 * intermediate response or finishes the request, and finally runs the follow-up.
 */
package unnamed;

/**
 * Delivers a parsed response to its request, then runs an optional follow-up.
 */
public final class ResponseRunnable implements Runnable {
    public final NetworkRequest request;
    public final ParsedResponse response;
    public final Runnable onFinished;

    public ResponseRunnable(NetworkRequest request, ParsedResponse response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.onFinished = runnable;
    }

    @Override
    public final void run() {
        request.markDelivered();

        if (response.isSuccess()) {
            request.deliverResult(response.result);
        } else {
            request.deliverError(response.error);
        }

        // finish is called only for a non-intermediate response; an intermediate one just adds a
        // marker.
        if (response.intermediate) {
            request.addMarker("intermediate-response");
        } else {
            request.finish("done");
        }

        // The follow-up runs last, after finish, and is skipped when null.
        if (this.onFinished != null) {
            this.onFinished.run();
        }
    }
}
