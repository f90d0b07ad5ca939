/*
 * Factory that builds a new SignalLoader from the provided context and scheduled executor on each
 * get call.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ContextExecutorProvider implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider executorProvider;

    public ContextExecutorProvider(
        ValueProvider contextProvider,
        ValueProvider executorProvider
    ) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final SignalLoader get() {
        // contextProvider must itself be a ContextProvider and executorProvider must yield a
        // ScheduledExecutorService, or the casts throw ClassCastException.
        return new SignalLoader(
            ((ContextProvider) contextProvider).context(),
            (ScheduledExecutorService) executorProvider.get()
        );
    }
}
