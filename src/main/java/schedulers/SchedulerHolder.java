package schedulers;

import scheduling.SchedulerSource;
import sdk.scheduler.Scheduler;

public final class SchedulerHolder extends Scheduler {

    // Loads the default scheduler when this class is initialized
    static {
        // The local is discarded; reading the field is what triggers initialization.
        Scheduler scheduler = SchedulerSource.DEFAULT;
    }
}
