// Stand-in for androidx.work.WorkerParameters: what a worker is built with.
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {

    // id of the work request being run
    public final UUID id;

    public WorkerParameters(UUID id) {
        this.id = id;
    }
}
