// Stand-in for androidx.work.Worker (with ListenableWorker.Result folded in): the base of a worker that WorkManagerHolder runs.
package androidx.work;

import android.content.Context;

/**
 * A unit of background work. WorkManagerHolder makes a new instance through the
 * (Context, WorkerParameters) constructor for each run and calls doWork on a background thread.
 */
public abstract class Worker {

    public final Context appContext;
    public final WorkerParameters params;

    public Worker(Context context, WorkerParameters params) {
        this.appContext = context.getApplicationContext();
        this.params = params;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public abstract Result doWork();

    /**
     * Outcome of one run. For periodic work every outcome waits for the next period.
     */
    public static final class Result {
        public static final int SUCCESS = 0;
        public static final int FAILURE = 1;
        public static final int RETRY = 2;

        /**
         * Material's Result is an abstract class with Success, Failure and Retry subclasses; this
         * stub tells the outcomes apart by this int instead.
         */
        public final int kind;

        private Result(int kind) {
            this.kind = kind;
        }

        public static Result success() {
            return new Result(SUCCESS);
        }

        public static Result failure() {
            return new Result(FAILURE);
        }

        public static Result retry() {
            return new Result(RETRY);
        }
    }
}
