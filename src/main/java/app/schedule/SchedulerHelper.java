/*
 * Runs a callable that supplies a Scheduler and returns its result cast to Scheduler, sending
 * every throwable through ExceptionHelper.wrapOrThrow.
 */
package app.schedule;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.internal.util.ExceptionHelper;
import sdk.scheduler.Scheduler;

public final class SchedulerHelper {
    // Any failure, including a null result, is rethrown wrapped
    public static Scheduler callNonNull(Callable<Scheduler> callable) {
        try {
            Object result = callable.call();
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch (Throwable e) {
            // Errors are rethrown directly, and other throwables come back as unchecked exceptions
            // for this throw.
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
