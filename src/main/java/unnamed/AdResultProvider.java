package unnamed;

public final class AdResultProvider implements ValueFactory {
    public final AdResultModule module;
    public final ValueProvider provider;
    public AdResultProvider(
        AdResultModule module,
        ValueProvider listenableFutureProvider
    ) {
        this.module = module;
        this.provider = listenableFutureProvider;
    }

    @Override
    public final Object get() {
        AdResultListener listener = (AdResultListener) provider.get();
        return new ExecutorBoundListener(listener, AdExecutors.LISTENER_EXECUTOR);
    }
}
