package async.task;

/**
 * Work that {@code TaskHelper} runs on a worker thread.
 *
 * @param <T> the kind of work, as the caller names it
 */
public interface Task<T> {
    void run() throws Exception;
}
