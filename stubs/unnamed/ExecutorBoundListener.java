// Replaces a library internal: a listener paired with the executor it is called on.
package unnamed;

public final class ExecutorBoundListener {
    public final Object listener;
    public final TaskExecutor executor;

    public ExecutorBoundListener(Object listener, TaskExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
