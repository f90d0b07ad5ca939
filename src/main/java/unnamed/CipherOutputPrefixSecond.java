/*
 * Same four named constants as a separate type. Because equals is identity, a value of this type
 * never equals a CipherOutputPrefix value.
 */
package unnamed;

public final class CipherOutputPrefixSecond {

    public static final CipherOutputPrefixSecond TINK =
        new CipherOutputPrefixSecond("TINK");
    public static final CipherOutputPrefixSecond CRUNCHY =
        new CipherOutputPrefixSecond("CRUNCHY");
    public static final CipherOutputPrefixSecond LEGACY =
        new CipherOutputPrefixSecond("LEGACY");

    public static final CipherOutputPrefixSecond NO_PREFIX =
        new CipherOutputPrefixSecond("NO_PREFIX");

    public final String name;

    /**
     * Public, so callers can create instances beyond the four constants.
     */
    public CipherOutputPrefixSecond(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
