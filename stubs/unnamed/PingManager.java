// Replaces a library internal: the ping manager (type only).
package unnamed;

public interface PingManager {
}
