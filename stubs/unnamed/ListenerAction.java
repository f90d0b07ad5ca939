// Replaces a library internal: an action applied to each listener of a set.
package unnamed;

public interface ListenerAction {
    void accept(Object listener);
}
