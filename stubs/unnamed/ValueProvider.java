// Replaces a library internal: a provider of one value.
package unnamed;

public interface ValueProvider {
    Object get();
}
