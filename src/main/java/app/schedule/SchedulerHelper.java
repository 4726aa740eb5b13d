package app.schedule;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHelper {
    // Any failure, including a null result, is rethrown wrapped
    public static m5.a_2 callNonNull(Callable<m5.a_2> callable) {
        try {
            Object result = callable.call();
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (m5.a_2) result;
        } catch (Throwable e) {
            throw p5.a_2.a(e);
        }
    }
}
