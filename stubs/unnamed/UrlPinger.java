// Replaces a library internal: sends a tracking ping to a URL.
package unnamed;

public interface UrlPinger {
    void ping(String url, Object callback);
}
