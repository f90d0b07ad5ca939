// Replaces a library internal: access token for proto builders (marker).
package unnamed;

public interface BuilderAccess {
}
