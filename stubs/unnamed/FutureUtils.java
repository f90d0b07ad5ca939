// Replaces a library internal: helpers that make, run and chain futures.
package unnamed;

import java.util.concurrent.Callable;

public final class FutureUtils {
    /** Gives a fallback value for a failure. */
    public interface Fallback<X> {
        Object apply(X error) throws Exception;
    }

    public static PendingResult immediate(Object value) {
        PendingResult result = new PendingResult();
        result.complete(value);
        return result;
    }

    public static PendingResult immediateFailed(Throwable error) {
        PendingResult result = new PendingResult();
        result.completeExceptionally(error);
        return result;
    }

    public static PendingResult submit(Callable<?> task, TaskExecutor executor) {
        PendingResult result = new PendingResult();
        executor.execute(() -> run(result, task));
        return result;
    }

    /** Completes as the input does, but a failure of the given type is replaced by what the fallback gives. */
    public static <X extends Throwable> PendingResult catching(PendingResult input, Class<X> type,
                                                               Fallback<? super X> fallback, TaskExecutor executor) {
        PendingResult result = new PendingResult();
        input.whenComplete((value, error) -> {
            if (error == null) {
                result.complete(value);
            } else if (type.isInstance(error)) {
                executor.execute(() -> run(result, () -> fallback.apply(type.cast(error))));
            } else {
                result.completeExceptionally(error);
            }
        });
        return result;
    }

    private static void run(PendingResult result, Callable<?> task) {
        try {
            result.complete(task.call());
        } catch (Throwable t) {
            result.completeExceptionally(t);
        }
    }
}
