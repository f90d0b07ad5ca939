/*
 * Builds a form-encoded POST body from an ordered field map, sends it with HttpURLConnection and
 * returns the response body decoded as UTF-8. Callers fill the public fields map after
 * construction and then call send. The map keeps insertion order, and that order fixes the order
 * of the pairs in the body.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One backend call: the method's address and the form fields posted to it.
 */
public class QuoteRequest {

    public final String url;
    public final Map<String, String> fields = new LinkedHashMap<>();

    public QuoteRequest(String url) {
        this.url = url;
    }

    /** Posts the fields form-encoded and returns the answer's body. */
    public String send() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) body.append('&');
            // A null value is sent as empty, so a null id becomes "id=". Keys are not encoded and
            // must already be form-safe.
            String value = field.getValue() == null ? "" : field.getValue();
            body.append(field.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getInputStream throws IOException for an error status, so a failed answer reaches
            // the caller as an exception rather than as a body.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) answer.write(buffer, 0, n);
            }
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
