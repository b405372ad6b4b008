package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread it makes "worker_" followed by a running number, starting at the given one.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger nextId;

    public WorkerThreadFactory(int firstId) {
        nextId = new AtomicInteger(firstId);
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, "worker_" + nextId.getAndIncrement());
    }
}
