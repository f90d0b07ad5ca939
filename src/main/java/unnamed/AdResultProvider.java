/*
 * Factory that, on each get call, takes the listener from its provider and wraps it so its
 * callbacks run on the shared listener executor.
 */
package unnamed;

public final class AdResultProvider implements ValueFactory {
    public final AdResultModule module;
    public final ValueProvider provider;
    public AdResultProvider(
        AdResultModule module,
        ValueProvider listenerProvider
    ) {
        this.module = module;
        this.provider = listenerProvider;
    }

    @Override
    public final Object get() {
        AdResultListener listener = (AdResultListener) provider.get();
        // A new wrapper is built on every call, and the listener provider is read each time.
        return new ExecutorBoundListener(listener, AdExecutors.LISTENER_EXECUTOR);
    }
}
