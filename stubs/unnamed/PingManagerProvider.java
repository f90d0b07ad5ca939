// Replaces a library internal: provides the ping manager.
package unnamed;

public interface PingManagerProvider extends ValueProvider {
    @Override
    PingManager get();
}
