// Replaces a library internal: a named flag with its default value.
package unnamed;

public final class FlagKey {
    public final Object defaultValue;

    public FlagKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
