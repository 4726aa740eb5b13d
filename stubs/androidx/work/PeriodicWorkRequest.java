// Stand-in for androidx.work.PeriodicWorkRequest: a worker class to run every interval.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest {

    // WorkManager runs periodic work at most once every 15 minutes.
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    public final UUID id = UUID.randomUUID();
    public final Class<? extends Worker> workerClass;
    public final long intervalMillis;

    public PeriodicWorkRequest(Builder builder) {
        this.workerClass = builder.workerClass;
        this.intervalMillis = builder.intervalMillis;
    }

    public static final class Builder {
        public final Class<? extends Worker> workerClass;
        public final long intervalMillis;

        /**
         * Only Worker subclasses are accepted, where the library accepts any ListenableWorker, and
         * there is no flex interval.
         */
        public Builder(Class<? extends Worker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            this.intervalMillis = Math.max(unit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS);
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
