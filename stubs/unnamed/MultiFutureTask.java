// Replaces a library internal: a task that waits for all its input futures.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class MultiFutureTask {
    public final String name;
    /** Completes with the inputs' values in order, or fails with the first failure. */
    public final PendingResult all = new PendingResult();

    public MultiFutureTask(PendingTaskBuilder builder, Object task, List<PendingResult> inputs, Object name) {
        this.name = name != null ? (String) name : builder.describe(task);
        CompletableFuture.allOf(inputs.toArray(new CompletableFuture[0])).whenComplete((v, error) -> {
            if (error != null) {
                all.completeExceptionally(error.getCause() != null ? error.getCause() : error);
                return;
            }
            List<Object> values = new ArrayList<>();
            for (PendingResult input : inputs) {
                values.add(input.join());
            }
            all.complete(values);
        });
    }
}
