package app.gpve.recover.master.core.util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.DeferredRunnable;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Runs a task on a worker thread and calls back on the main thread: {@code onError} with what it
 * threw, or {@code onComplete} when it ended well. The callbacks may be set after
 * {@link #background}, since the answer is posted to the main thread.
 */
public class TaskHelper {
    /**
     * Read only when the post runs on the main thread; a callback still unset then is skipped.
     */
    private FailCallback<Throwable> failCallback;
    private DoneCallback<Void> doneCallback;

    public static TaskHelper create() {
        return new TaskHelper();
    }

    public TaskHelper background(DeferredRunnable<?> task) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Throwable error = null;
            try {
                task.run();
            } catch (Throwable e) {
                error = e;
            }
            final Throwable result = error;
            main.post(() -> {
                if (result != null) {
                    if (failCallback != null) failCallback.onFail(result);
                } else if (doneCallback != null) {
                    // The done value is always null.
                    doneCallback.onDone(null);
                }
            });
        }, "gpve-task").start();
        // Returned so onError and onComplete can be chained after the task starts.
        return this;
    }

    public TaskHelper onError(FailCallback<Throwable> callback) {
        failCallback = callback;
        return this;
    }

    public TaskHelper onComplete(DoneCallback<Void> callback) {
        doneCallback = callback;
        return this;
    }
}
