// Stand-in for androidx.work.impl.utils.StatusRunnable: a query run on the background executor that completes its future.
package workutils;

import java.util.concurrent.CompletableFuture;

public abstract class StatusRunnable<T> implements Runnable {

    /**
     * The real class completes a SettableFuture, a ListenableFuture, instead.
     */
    public final CompletableFuture<T> future = new CompletableFuture<>();

    public abstract T runInternal();

    @Override
    public void run() {
        try {
            future.complete(runInternal());
        } catch (Throwable e) {
            future.completeExceptionally(e);
        }
    }
}
