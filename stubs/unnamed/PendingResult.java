// Replaces a library internal: a future that completes or fails once.
package unnamed;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture<Object> {
}
