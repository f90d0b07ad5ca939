/*
 * Decodes a raw HTTP response body into a string, using the charset named in its Content-Type
 * header, and wraps it in a successful ParsedResponse. notifyListener hands a string to the
 * listener, which it reads under a lock.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class TextRequest extends NetworkRequest {

    public final Object lock = new Object();
    public final ResponseListener listener;

    public TextRequest(int method, String url, ResponseListener listener,
                       RequestErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public void notifyListener(String response) {
        ResponseListener listener;
        // The listener is read under the lock but called outside it, so the callback never runs
        // while the lock is held.
        synchronized (lock) {
            listener = this.listener;
        }
        listener.onResponse(response);
    }

    @Override
    public final ParsedResponse parseResponse(RawResponse response) {
        String parsed;
        try {
            byte[] data = response.data;
            Map headers = response.headers;
            // Charset from the Content-Type header, ISO-8859-1 when none is given.
            String charset = "ISO-8859-1";
            if (headers != null) {
                String contentType = (String) headers.get("Content-Type");
                if (contentType != null) {
                    // Example: "text/html; charset=UTF-8" splits into two parts. The first part,
                    // the media type, is skipped, and "charset=UTF-8" yields UTF-8.
                    String[] params = contentType.split(";", 0);
                    for (int i = 1; i < params.length; i++) {
                        String[] pair = params[i].trim().split("=", 0);
                        // The name must be exactly lowercase "charset", and a value containing
                        // another "=" splits into more than two pieces and is skipped.
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            parsed = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset instead of
            // failing the parse.
            parsed = new String(response.data);
        }
        // Cache metadata for the success result comes from CacheHeaderParser.
        return ParsedResponse.success(parsed, CacheHeaderParser.parseCacheEntry(response));
    }
}
