/*
 * Fixed named output-prefix constants whose toString returns the name; equals is not overridden,
 * so values compare by identity.
 */
package unnamed;

public final class CipherOutputPrefix {

    public static final CipherOutputPrefix TINK =
        new CipherOutputPrefix("TINK");
    public static final CipherOutputPrefix CRUNCHY =
        new CipherOutputPrefix("CRUNCHY");
    public static final CipherOutputPrefix LEGACY =
        new CipherOutputPrefix("LEGACY");

    public static final CipherOutputPrefix NO_PREFIX =
        new CipherOutputPrefix("NO_PREFIX");

    public final String name;

    /**
     * Public, so a new instance with a constant's name is not equal to that constant.
     */
    public CipherOutputPrefix(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
