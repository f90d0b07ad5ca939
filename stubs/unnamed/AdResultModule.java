// Replaces a library internal: the module that binds ad result listeners.
package unnamed;

public final class AdResultModule {
}
