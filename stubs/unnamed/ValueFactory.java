// Replaces a library internal: a provider that builds its value on each get().
package unnamed;

public interface ValueFactory extends ValueProvider {
}
