// Replaces a library internal: a queued tracking ping.
package unnamed;

public final class TrackingEntry {
    public final long time;
    public final String requestId;
    public final String url;
    public final int type;

    public TrackingEntry(long time, String requestId, String url, int type) {
        this.time = time;
        this.requestId = requestId;
        this.url = url;
        this.type = type;
    }
}
