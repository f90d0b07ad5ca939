// Replaces a library internal: an ad service failure with its code.
package unnamed;

public final class AdServiceError extends Exception {
    public final int code;

    public AdServiceError(int code, String message) {
        super(message);
        this.code = code;
    }
}
