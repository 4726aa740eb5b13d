package sdk.scheduler;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    // Reads the drift tolerance property; the value is not kept.
    static {
        // Long.getLong returns 15 when the property is unset or not a number.
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract static class Worker {
    }
}
