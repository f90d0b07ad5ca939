/*
 * Assembles a new AdServiceImpl on each get call from values drawn from the injected providers,
 * plus a few objects built here. The context comes through ContextProvider.context(), and the HTTP
 * API and ping manager come from their typed providers. The task queue and timer manager come
 * through plain casts. The executor is the shared default one, and a fresh serializer and system
 * clock are made for every service.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

public final class AdServiceProvider implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider httpProvider;
    public final ValueProvider pingProvider;
    public final ValueProvider queueProvider;
    public final ValueProvider timerProvider;
    public final ValueProvider storageProvider;

    public AdServiceProvider(
        ValueProvider contextProvider,
        ValueProvider executorProvider,
        ValueProvider clockProvider,
        ValueProvider httpProvider,
        ValueProvider pingProvider,
        ValueProvider queueProvider,
        ValueProvider timerProvider,
        ValueProvider storageProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.httpProvider = httpProvider;
        this.pingProvider = pingProvider;
        this.queueProvider = queueProvider;
        this.timerProvider = timerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // contextProvider must be a ContextProvider, or this cast throws ClassCastException.
        Context context = ((ContextProvider) contextProvider).context();
        TaskExecutor executor = AdExecutors.DEFAULT_EXECUTOR;
        // The shared default executor goes through Checks.notNull before it is handed on.
        Checks.notNull(executor);
        RequestSerializer serializer = new RequestSerializer();
        HttpApi httpApi = ((HttpApiProvider) httpProvider).get();
        PingManager pingManager = ((PingManagerProvider) pingProvider).get();
        ArrayDeque queuedTasks = (ArrayDeque) queueProvider.get();
        SystemClockSource clock = new SystemClockSource();
        // The object from storageProvider, not from timerProvider, is the one passed as the timer
        // manager.
        TimerManager timerManager = (TimerManager) storageProvider.get();
        // Arguments follow the constructor's order, so each service gets its own serializer and
        // clock but shares the executor.
        return new AdServiceImpl(context,
            executor,
            serializer,
            httpApi,
            pingManager,
            queuedTasks,
            clock,
            timerManager);
    }
}
