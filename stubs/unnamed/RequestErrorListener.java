// Replaces a library internal: receives a request's error.
package unnamed;

public interface RequestErrorListener {
    void onErrorResponse(Object error);
}
