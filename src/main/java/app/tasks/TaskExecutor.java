/*
 * Holds one process-wide instance, created on the first getInstance call, which owns a
 * DefaultTaskExecutor.
 */
package app.tasks;

import dispatch.Dispatcher;

/**
 * Lazily created singleton holding the default task executor.
 */
public final class TaskExecutor extends executor.AbstractTaskExecutor {
    public final DefaultTaskExecutor mExecutor;
    public static volatile TaskExecutor sInstance;

    public static TaskExecutor getInstance() {
        // The fast path skips locking once the volatile field is set. The second check under the
        // class lock stops two racing threads from each creating an instance.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new TaskExecutor();
            }
        }
        return sInstance;
    }

    public TaskExecutor() {
        // Create the default task executor.
        mExecutor = new DefaultTaskExecutor();
    }

    public static final Dispatcher lock = new Dispatcher(1);
}
