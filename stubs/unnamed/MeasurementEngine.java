// Replaces a library internal: the measurement engine; keeps each app's consent and info, works on one worker thread.
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementEngine {
    private final Map<String, ConsentState> consents = new HashMap<>();
    public final Map<String, AppInfo> apps = new HashMap<>();
    private final Scheduler scheduler = new Scheduler();
    private final Logger logger = new Logger();

    public void checkReady() {
        if (scheduler.worker.isShutdown()) {
            throw new IllegalStateException("Measurement engine is shut down");
        }
    }

    public void checkInitialized() {
        checkReady();
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    public Logger logger() {
        return logger;
    }

    public ConsentState getConsent(String packageName) {
        return consents.get(packageName);
    }

    public void setConsent(String packageName, ConsentState consent) {
        consents.put(packageName, consent);
    }

    /** Takes the app's current info anew. */
    public void refreshApp(AppInfo appInfo) {
        apps.put(appInfo.packageName, appInfo);
    }

    /** Runs the engine's work on its one worker thread. */
    public static final class Scheduler implements Executor {
        private Thread thread;
        private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
            thread = new Thread(r, "measurement");
            thread.setDaemon(true);
            return thread;
        });

        @Override
        public void execute(Runnable task) {
            worker.execute(task);
        }

        public void checkOnWorkerThread() {
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Not on the worker thread");
            }
        }
    }

    public static final class Logger {
        public Logger verbose() {
            return this;
        }

        public void log(String message, Object first, Object second) {
            Log.v("Measurement", message + ": " + first + ", " + second);
        }
    }
}
