// Replaces a library internal: the module that provides the tracker.
package unnamed;

public final class TrackerModule {
}
