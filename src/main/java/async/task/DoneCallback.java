package async.task;

/**
 * Called on the main thread when a task has finished without error.
 */
public interface DoneCallback<D> {
    void onDone(D result);
}
