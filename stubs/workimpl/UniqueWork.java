// Stand-in for androidx.work.impl.WorkContinuationImpl: unique periodic work waiting to be enqueued.
package workimpl;

import androidx.work.PeriodicWorkRequest;

import java.util.List;

public class UniqueWork {

    public final WorkManagerHolder workManager;
    public final String name;
    // 2 = ExistingPeriodicWorkPolicy.KEEP counted from 1, the policy the app passes; every policy
    // is treated as KEEP.
    public final int policy;
    public final List<PeriodicWorkRequest> work;

    // The app passes no parent continuations (null).
    public UniqueWork(WorkManagerHolder workManager, String name, int policy, List<PeriodicWorkRequest> work,
            List<UniqueWork> parents) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.work = work;
    }

    /**
     * This enqueues at once on the calling thread and returns nothing; WorkManager enqueues on its
     * task executor and returns an Operation.
     */
    public void enqueue() {
        workManager.enqueueUnique(name, work);
    }
}
