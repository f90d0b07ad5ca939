/*
 * Base for building tasks that wait on pending results, sharing one executor, scheduler and task
 * factory across everything it creates. allOf and singleFuture both pass the builder itself into
 * the new task, and the static accessors expose its fields to those tasks. One completed null
 * result is shared by every builder.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;

public abstract class PendingTaskBuilder {
    public final PendingTaskFactory pendingFactory;

    public static final PendingResult nullFuture = FutureUtils.immediate(null);

    public final TaskExecutor executor;
    public final ScheduledExecutorService scheduler;

    public abstract String describe(Object model);

    public PendingTaskBuilder(
        TaskExecutor executor,
        ScheduledExecutorService scheduler,
        PendingTaskFactory pendingFactory) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.pendingFactory = pendingFactory;
    }

    public final MultiFutureTask allOf(Object next, PendingResult... futures) {
        return new MultiFutureTask(
            this,
            next,
            Arrays.asList(futures),
            null);
    }

    public final SingleFutureTask singleFuture(
        Object next,
        PendingResult future) {
        // The same future fills three slots, once as a single-element list, and the other two
        // slots are null.
        return new SingleFutureTask(
            this,
            next,
            null,
            future,
            Collections.singletonList(future),
            future,
            null);
    }

    public static PendingTaskFactory getFactory(PendingTaskBuilder builder) {
        return builder.pendingFactory;
    }

    public static PendingResult getNullFuture() {
        return nullFuture;
    }

    public static TaskExecutor getExecutor(PendingTaskBuilder builder) {
        return builder.executor;
    }

    public static ScheduledExecutorService getScheduler(PendingTaskBuilder builder) {
        return builder.scheduler;
    }
}
