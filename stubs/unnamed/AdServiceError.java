// Replaces a library internal: an ad service failure (nothing reads its code).
package unnamed;

public final class AdServiceError extends Exception {
    public AdServiceError(int code, String message) {
        super(message);
    }
}
