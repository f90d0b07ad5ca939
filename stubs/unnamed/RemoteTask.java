// Stand-in for Play in-app update: one call to the store's service; a failure reaches the sink.
package unnamed;

public abstract class RemoteTask implements Runnable {
    private final ResultSink sink;

    public RemoteTask(ResultSink sink) {
        this.sink = sink;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            sink.fail(e);
        }
    }
}
