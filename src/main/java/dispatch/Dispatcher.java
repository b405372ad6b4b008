package dispatch;

/**
 * The task executor's shared dispatch object; TaskExecutor holds one as its lock.
 */
public final class Dispatcher {
    public Dispatcher(int kind) {
    }
}
