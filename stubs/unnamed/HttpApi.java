// Replaces a library internal: the ad HTTP API (type only).
package unnamed;

public interface HttpApi {
}
