package async.task;

/**
 * Called on the main thread with what a task threw.
 */
public interface FailCallback<F> {
    void onFail(F error);
}
