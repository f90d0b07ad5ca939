// Replaces a library internal: an ad event tracker.
package unnamed;

public final class Tracker {
}
