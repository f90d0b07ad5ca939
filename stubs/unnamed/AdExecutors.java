// Replaces a library internal: the shared ad executors.
package unnamed;

import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final TaskExecutor DEFAULT_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ad-task");
        t.setDaemon(true);
        return t;
    })::execute;
    /** Runs listener calls on the calling thread. */
    public static final TaskExecutor LISTENER_EXECUTOR = Runnable::run;
}
