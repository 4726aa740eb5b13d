// Stand-in for androidx.work.impl.WorkManagerImpl: the process's WorkManager, which runs periodic work on its background executor.
package workimpl;

import android.content.Context;
import android.util.Log;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import worktask.TaskExecutor;

public class WorkManagerHolder {

    public static WorkManagerHolder instance;

    public final Context context;
    public final TaskExecutor taskExecutor = new TaskExecutor();
    // state of the work enqueued under each unique name, in enqueue order
    public final Map<String, List<WorkInfo>> uniqueWork = new HashMap<>();

    public WorkManagerHolder(Context context) {
        this.context = context;
    }

    /**
     * One instance per application. A new application (a new process on a device, a new test
     * under Robolectric) gets a new instance, and the old one's threads are stopped.
     */
    public static synchronized WorkManagerHolder getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.taskExecutor.backgroundExecutor.shutdownNow();
            }
            instance = new WorkManagerHolder(app);
        }
        return instance;
    }

    /**
     * Enqueues the requests under the name, unless work is already there (policy KEEP). Each
     * worker runs at once and then every interval of its request.
     */
    public synchronized void enqueueUnique(String name, List<PeriodicWorkRequest> work) {
        // Work under a name is kept only in this instance's map, for the life of the process;
        // WorkManager stores it in its database, so it survives a restart.
        if (uniqueWork.containsKey(name)) {
            return;
        }
        List<WorkInfo> infos = new ArrayList<>();
        uniqueWork.put(name, infos);
        for (PeriodicWorkRequest request : work) {
            int index = infos.size();
            infos.add(new WorkInfo(request.id, WorkInfo.State.ENQUEUED));
            taskExecutor.backgroundExecutor.scheduleAtFixedRate(() -> runWorker(name, index, request),
                    0L, request.intervalMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Makes a new worker through its (Context, WorkerParameters) constructor and runs it. Any
     * outcome, an exception included, waits for the next period.
     */
    public void runWorker(String name, int index, PeriodicWorkRequest request) {
        setState(name, index, WorkInfo.State.RUNNING);
        try {
            Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.id));
            // The Result from doWork is ignored, so retry() gets no backoff delay here as it would
            // in WorkManager.
            worker.doWork();
        } catch (Throwable e) {
            Log.e("WorkManager", "Work " + request.workerClass.getName() + " failed", e);
        } finally {
            setState(name, index, WorkInfo.State.ENQUEUED);
        }
    }

    public synchronized void setState(String name, int index, WorkInfo.State state) {
        List<WorkInfo> infos = uniqueWork.get(name);
        infos.set(index, new WorkInfo(infos.get(index).id, state));
    }

    /**
     * The work under the name, empty for a name nothing was enqueued under.
     */
    public synchronized List<WorkInfo> getWorkInfos(String name) {
        List<WorkInfo> infos = uniqueWork.get(name);
        return infos == null ? new ArrayList<>() : new ArrayList<>(infos);
    }
}
