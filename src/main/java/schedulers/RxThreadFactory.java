/*
 * Thread factory that names threads with a prefix and a running count, sets their priority and
 * makes them daemons. It extends AtomicLong so the object itself is the counter, and concurrent
 * calls get distinct numbers. The nonBlocking flag selects the RxThread subclass, which adds
 * nothing beyond Thread.
 */
package schedulers;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import strings.Joiner;
import strings.MessageBuilder;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {

    public final String prefix;

    public final int priority;

    public final boolean nonBlocking;

    public RxThreadFactory(String prefix) {
        // Default priority 5 equals Thread.NORM_PRIORITY.
        this(prefix, 5);
    }

    public RxThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    public RxThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @NonNull
    @Override
    public Thread newThread(@NonNull Runnable r) {
        // Counting starts at 1. For example, the third thread from prefix "RxSingleScheduler" is
        // named RxSingleScheduler-3.
        String name = prefix + '-' + incrementAndGet();
        Thread t = nonBlocking ? new RxThread(r, name) : new Thread(r, name);
        t.setPriority(priority);
        // Daemon threads don't keep the JVM running once other threads finish.
        t.setDaemon(true);
        return t;
    }

    @NonNull
    @Override
    public String toString() {
        return Joiner.join(MessageBuilder.start("RxThreadFactory["), prefix, "]");
    }

    public static final class RxThread extends Thread {

        public RxThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
