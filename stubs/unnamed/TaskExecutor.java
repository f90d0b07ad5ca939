// Replaces a library internal: an executor of ad tasks.
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
