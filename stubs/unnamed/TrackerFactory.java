// Replaces a library internal: makes trackers.
package unnamed;

public final class TrackerFactory {
    public static Tracker create() {
        return new Tracker();
    }
}
