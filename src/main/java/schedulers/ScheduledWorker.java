/*
 * Worker that owns a single-thread scheduled executor from SchedulerPoolFactory and shuts it down
 * the first time dispose is called.
 */
package schedulers;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import sdk.scheduler.Scheduler;

public class ScheduledWorker extends Scheduler.Worker {

    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ScheduledWorker(ThreadFactory threadFactory) {
        executor = SchedulerPoolFactory.createExecutor(threadFactory);
    }

    public void dispose() {
        // The volatile flag lets later calls see the disposal and return without shutting down
        // again.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }
}
