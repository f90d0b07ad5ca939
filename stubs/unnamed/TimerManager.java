// Replaces a library internal: the ad timers store (type only).
package unnamed;

public interface TimerManager {
}
