// Replaces a library internal: argument checks.
package unnamed;

public final class Checks {
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("A provider gave null");
        }
        return value;
    }
}
