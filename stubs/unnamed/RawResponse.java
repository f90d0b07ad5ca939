// Replaces a library internal: a network response's body and headers.
package unnamed;

import java.util.Map;

public final class RawResponse {
    public final byte[] data;
    public final Map headers;

    public RawResponse(byte[] data, Map headers) {
        this.data = data;
        this.headers = headers;
    }
}
