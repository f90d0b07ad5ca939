// Replaces a library internal: a factory of pending tasks (type only).
package unnamed;

public interface PendingTaskFactory {
}
