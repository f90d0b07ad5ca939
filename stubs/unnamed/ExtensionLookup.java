// Replaces a library internal: a registry of proto extensions (type only).
package unnamed;

public interface ExtensionLookup {
}
