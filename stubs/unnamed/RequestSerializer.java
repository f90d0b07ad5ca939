// Replaces a library internal: serializes ad requests (no members used).
package unnamed;

public final class RequestSerializer {
}
