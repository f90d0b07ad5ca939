// Stand-in for Play services: the writing side of a PendingTask, where a remote call delivers its answer.
package unnamed;

public interface ResultSink<T> {
    void succeed(T value);

    void fail(Exception error);
}
