/*
 * Scheduler whose threads come from a shared factory making non-blocking daemon threads. Their
 * priority is read from rx2.single-priority, clamped to 1 through 10, with 5 as the default.
 */
package schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import sdk.scheduler.Scheduler;

 public final class SingleScheduler extends Scheduler {

    public static final RxThreadFactory singleThreadFactory;

    static {
        // Creates and immediately shuts down an unused pool
        Executors.newScheduledThreadPool(0).shutdown();

        // For example, 12 becomes 10, 0 becomes 1, and a missing property gives 5.
        int priority = Math.max(1, Math.min(10,
                Integer.getInteger("rx2.single-priority",
                        5)));

        singleThreadFactory = new RxThreadFactory("RxSingleScheduler", priority, true);

    }

    public SingleScheduler() {
        // Each instance creates its own executor, which is registered for purging when purging is
        // on.
        new AtomicReference<>().lazySet(SchedulerPoolFactory.createExecutor(singleThreadFactory));
    }

}
