/*
 * Factory that returns the shared default executor after a Checks.notNull check, with its own
 * singleton obtained through ExecutorProviderHolder.
 */
package unnamed;

public final class ExecutorProvider implements ValueFactory {
    @Override
    public final Object get() {
        TaskExecutor executor = AdExecutors.DEFAULT_EXECUTOR;
        Checks.notNull(executor);
        return executor;
    }

    public static ExecutorProvider getInstance() {
        return ExecutorProviderHolder.instance();
    }
}
