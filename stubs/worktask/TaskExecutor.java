// Stand-in for androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor: WorkManager's background threads.
package worktask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskExecutor {

    // Daemon threads: they run the workers and the status queries while the process lives. Two
    // threads, so a status query does not wait for a running worker.
    public final ScheduledExecutorService backgroundExecutor = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
}
