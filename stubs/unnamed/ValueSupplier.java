// Replaces a library internal: a supplier of a default value.
package unnamed;

public interface ValueSupplier {
    Object supply();
}
