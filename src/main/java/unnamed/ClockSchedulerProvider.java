/*
 * Factory that, on each get call, takes the clock from its provider and wraps it, together with
 * the shared default executor, in a new ExecutorBoundListener.
 */
package unnamed;

public final class ClockSchedulerProvider implements ValueFactory {
    public final ValueProvider clockProvider;
    public final ValueProvider schedulerProvider;

    public ClockSchedulerProvider(
        ValueProvider clockProvider,
        ValueProvider schedulerProvider
    ) {
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        AdClock clock = (AdClock) this.clockProvider.get();
        TaskExecutor executor = AdExecutors.DEFAULT_EXECUTOR;
        // The executor goes through Checks.notNull before the wrapper is built.
        Checks.notNull(executor);
        return new ExecutorBoundListener(clock, executor);
    }
}
