/*
 * Factory that creates a new Tracker from TrackerFactory on each get call and passes it through
 * Checks.notNull before returning it.
 */
package unnamed;

public final class ModuleProvider implements ValueFactory {
    public final TrackerModule module;

    public ModuleProvider(TrackerModule trackerModule) {
        this.module = trackerModule;
    }

    @Override
    public final Object get() {
        Tracker tracker = TrackerFactory.create();
        Checks.notNull(tracker);
        return tracker;
    }
}
