// Replaces a library internal: the ad service, made of its parts.
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

public final class AdServiceImpl {
    public final Context context;
    public final HttpApi httpApi;
    public final ArrayDeque queuedTasks;
    public final SystemClockSource clock;

    public AdServiceImpl(Context context, TaskExecutor executor, RequestSerializer serializer, HttpApi httpApi,
                         PingManager pingManager, ArrayDeque queuedTasks, SystemClockSource clock, TimerManager timers) {
        this.context = context;
        this.httpApi = httpApi;
        this.queuedTasks = queuedTasks;
        this.clock = clock;
    }
}
