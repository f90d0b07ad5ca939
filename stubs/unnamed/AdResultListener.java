// Replaces a library internal: a listener of ad results (type only).
package unnamed;

public interface AdResultListener {
}
