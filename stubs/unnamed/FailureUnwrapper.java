// Replaces a library internal: turns an ExecutionException back into its cause.
package unnamed;

import java.util.concurrent.ExecutionException;

public final class FailureUnwrapper implements FutureUtils.Fallback<ExecutionException> {
    public static final FailureUnwrapper INSTANCE = new FailureUnwrapper();

    @Override
    public Object apply(ExecutionException error) throws Exception {
        if (error.getCause() instanceof Exception) {
            throw (Exception) error.getCause();
        }
        throw error;
    }
}
