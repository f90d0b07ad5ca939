// Replaces a library internal: provides the ad HTTP API.
package unnamed;

public interface HttpApiProvider extends ValueProvider {
    @Override
    HttpApi get();
}
