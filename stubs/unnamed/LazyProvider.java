// Replaces a library internal: a lazily resolved value.
package unnamed;

public interface LazyProvider {
    Object get();
}
