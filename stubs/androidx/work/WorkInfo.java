// Stand-in for androidx.work.WorkInfo: a snapshot of one work request's state.
package androidx.work;

import java.util.UUID;

public final class WorkInfo {

    /**
     * The states periodic work goes through: it waits for its next period, or runs.
     */
    public enum State { ENQUEUED, RUNNING }

    public final UUID id;
    public final State state;

    public WorkInfo(UUID id, State state) {
        this.id = id;
        this.state = state;
    }
}
