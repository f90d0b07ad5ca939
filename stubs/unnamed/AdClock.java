// Replaces a library internal: a clock.
package unnamed;

public interface AdClock {
    long now();
}
