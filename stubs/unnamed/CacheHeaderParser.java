// Replaces a library internal: makes a response's cache entry from its headers.
package unnamed;

import java.util.Map;

public final class CacheHeaderParser {
    /** The response's ETag and expiry time; null when the headers forbid caching. */
    public static final class Entry {
        public String etag;
        public long expires;
    }

    public static Object parseCacheEntry(RawResponse response) {
        Map headers = response.headers;
        String cacheControl = headers == null ? null : (String) headers.get("Cache-Control");
        long maxAge = 0;
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) { }
                }
            }
        }
        Entry entry = new Entry();
        entry.etag = headers == null ? null : (String) headers.get("ETag");
        entry.expires = System.currentTimeMillis() + maxAge * 1000;
        return entry;
    }
}
