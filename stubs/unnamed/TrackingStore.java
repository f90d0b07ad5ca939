// Replaces a library internal: the queue of tracking pings waiting to be sent.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrackingStore {
    public final List<TrackingEntry> entries = new ArrayList<>();

    public synchronized void add(TrackingEntry entry) {
        entries.add(entry);
    }
}
