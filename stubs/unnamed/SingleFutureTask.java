// Replaces a library internal: a task whose result is one future.
package unnamed;

import java.util.List;

public final class SingleFutureTask {
    public final String name;
    public final PendingResult output;

    public SingleFutureTask(PendingTaskBuilder builder, Object task, Object name, PendingResult precondition,
                            List<PendingResult> inputs, PendingResult output, Object extra) {
        this.name = name != null ? (String) name : builder.describe(task);
        this.output = output;
    }
}
