// Replaces a library internal: the system wall clock.
package unnamed;

public final class SystemClockSource implements AdClock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
