/*
 * Creates single-thread scheduled executors. Unless system properties turn purging off, it also
 * keeps a registry of them that one background thread purges of cancelled tasks at a fixed period.
 * Static initialization reads rx2.purge-enabled and rx2.purge-period-seconds and starts the purge
 * thread. createExecutor then registers each new pool, and PurgeTask unregisters any pool already
 * shut down.
 */
package schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPoolFactory {

    static final String PURGE_ENABLED_KEY = "rx2.purge-enabled";

    static final String PURGE_PERIOD_SECONDS_KEY = "rx2.purge-period-seconds";

    public static final AtomicReference<ScheduledExecutorService> purgeService = new AtomicReference<>();

    /**
     * Serves as a concurrent set: only the keys are read.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> poolMap = new ConcurrentHashMap<>();

    public static final boolean purgeEnabled;

    public static final int purgePeriod;

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Loops over a snapshot of the keys, so pools added or removed meanwhile don't affect
            // this pass.
            for (ScheduledThreadPoolExecutor e : new ArrayList<>(poolMap.keySet())) {
                if (e.isShutdown()) {
                    poolMap.remove(e);
                } else {
                    e.purge();
                }
            }
        }
    }

    static {
        boolean purgeEnable = true;
        // By default purging is on and runs every second.
        int purgeSeconds = 1;

        Properties properties = System.getProperties();
        if (properties.containsKey( PURGE_ENABLED_KEY)) {
            purgeEnable = Boolean.parseBoolean(properties.getProperty(PURGE_ENABLED_KEY));
        }

        // The period is read only when purging is enabled. A value that isn't an integer falls
        // back to 1 second; for example, "5" purges every 5 seconds and "five" every 1.
        if (purgeEnable && properties.containsKey(PURGE_PERIOD_SECONDS_KEY)) {
            try {
                purgeSeconds = Integer.parseInt(properties.getProperty(PURGE_PERIOD_SECONDS_KEY));
            } catch (NumberFormatException ex) {
                purgeSeconds = 1;
            }
        }

        purgeEnabled = purgeEnable;
        purgePeriod = purgeSeconds;

        if (purgeEnable) {
            // Starts the single shared purge thread
            do {
                // Compare-and-set loop: if another service is already installed, it stops; if the
                // swap fails, the pool just created is shut down and the check repeats.
                ScheduledExecutorService curr = purgeService.get();
                if (curr != null) {
                    break;
                }

                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));

                if (purgeService.compareAndSet(curr, next)) {
                    next.scheduleAtFixedRate(new PurgeTask(), purgeSeconds, purgeSeconds, TimeUnit.SECONDS);

                    break;
                } else {
                    next.shutdownNow();
                }
            } while (true);
        }
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        // Pools are registered only when purging is on, since otherwise nothing would purge or
        // unregister them.
        if (SchedulerPoolFactory.purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            SchedulerPoolFactory.poolMap.put(e, exec);
        }
        return exec;
    }
}
