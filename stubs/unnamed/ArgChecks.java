// Replaces a library internal: argument checks.
package unnamed;

public final class ArgChecks {
    public static String notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Empty or null string");
        }
        return value;
    }
}
