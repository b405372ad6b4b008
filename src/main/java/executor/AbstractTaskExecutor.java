package executor;

/**
 * Base class of the task executors in app.tasks.
 */
public abstract class AbstractTaskExecutor {
}
