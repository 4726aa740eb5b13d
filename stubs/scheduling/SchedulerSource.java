// Stand-in for RxJava's holder of the default (single) scheduler.
package scheduling;

import schedulers.SingleScheduler;
import sdk.scheduler.Scheduler;

public final class SchedulerSource {

    public static final Scheduler DEFAULT = new SingleScheduler();
}
