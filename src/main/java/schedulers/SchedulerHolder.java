package schedulers;

import scheduling.SchedulerSource;

public final class SchedulerHolder extends m5.a_2 {

    // Loads the default scheduler when this class is initialized
    static {
        // The local is discarded; reading the field is what triggers initialization.
        m5.a_2 scheduler = SchedulerSource.DEFAULT;
    }
}
