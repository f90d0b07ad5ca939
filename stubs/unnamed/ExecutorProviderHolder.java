// Replaces a library internal: holds the one ExecutorProvider.
package unnamed;

public final class ExecutorProviderHolder {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static ExecutorProvider instance() {
        return INSTANCE;
    }
}
