// Replaces a library internal: read view of a proto message (marker).
package unnamed;

public interface MessageView {
}
