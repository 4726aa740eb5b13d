// Stand-in for androidx.work.impl.utils.StatusRunnable.forUniqueWork: the WorkInfo list of one unique name.
package workutils;

import androidx.work.WorkInfo;

import java.util.List;

import workimpl.WorkManagerHolder;

public class UniqueWorkStatusRunnable extends StatusRunnable<List<WorkInfo>> {

    public final WorkManagerHolder workManager;
    public final String name;

    public UniqueWorkStatusRunnable(WorkManagerHolder workManager, String name) {
        this.workManager = workManager;
        this.name = name;
    }

    @Override
    public List<WorkInfo> runInternal() {
        // This reads in-memory state; the real class queries WorkManager's database.
        return workManager.getWorkInfos(name);
    }
}
