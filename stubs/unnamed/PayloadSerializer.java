// Replaces a library internal: a serializer of payloads (type only).
package unnamed;

public interface PayloadSerializer {
}
