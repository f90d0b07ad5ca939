// Replaces a library internal: a parsed result or an error, with its cache entry.
package unnamed;

public final class ParsedResponse {
    public final Object result;
    public final Object cacheEntry;
    public final Object error;
    /** More responses follow (e.g. a cached one before the network one). */
    public boolean intermediate;

    public ParsedResponse(Object result, Object cacheEntry, Object error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static ParsedResponse success(Object result, Object cacheEntry) {
        return new ParsedResponse(result, cacheEntry, null);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
