// Stand-in for the Play services task: a result that arrives later. Listeners run on the main thread, also
// when added after the result came.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class PendingTask<T> implements ResultSink<T> {
    public interface CompleteListener<T> {
        void onComplete(PendingTask<T> task);
    }

    public interface SuccessListener<T> {
        void onSuccess(T value);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private boolean success;
    private T value;

    public boolean isSuccess() {
        return done && success;
    }

    /**
     * Null before completion or after failure, where Task.getResult throws.
     */
    public T getValue() {
        return value;
    }

    public PendingTask<T> whenComplete(CompleteListener<T> listener) {
        return then(() -> listener.onComplete(this));
    }

    public PendingTask<T> addOnSuccessListener(SuccessListener<? super T> listener) {
        return then(() -> {
            if (success) listener.onSuccess(value);
        });
    }

    private synchronized PendingTask<T> then(Runnable action) {
        if (done) mainHandler.post(action);
        else waiting.add(action);
        return this;
    }

    @Override
    public void succeed(T result) {
        finish(true, result);
    }

    @Override
    public void fail(Exception error) {
        Log.w("PendingTask", "task failed", error);
        // The error is logged and dropped; Task.getException would keep it.
        finish(false, null);
    }

    private synchronized void finish(boolean ok, T result) {
        if (done) return;
        done = true;
        success = ok;
        value = result;
        for (Runnable action : waiting) mainHandler.post(action);
        waiting.clear();
    }
}
