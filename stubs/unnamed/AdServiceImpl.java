// Replaces a library internal: the ad service, made of its parts.
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

public final class AdServiceImpl {
    public final Context context;
    public final TaskExecutor executor;
    public final RequestSerializer serializer;
    public final HttpApi httpApi;
    public final PingManager pingManager;
    public final ArrayDeque queuedTasks;
    public final SystemClockSource clock;
    public final TimerManager timers;

    public AdServiceImpl(Context context, TaskExecutor executor, RequestSerializer serializer, HttpApi httpApi,
                         PingManager pingManager, ArrayDeque queuedTasks, SystemClockSource clock, TimerManager timers) {
        this.context = context;
        this.executor = executor;
        this.serializer = serializer;
        this.httpApi = httpApi;
        this.pingManager = pingManager;
        this.queuedTasks = queuedTasks;
        this.clock = clock;
        this.timers = timers;
    }
}
