/*
 * Checks that SchedulerHelper.callNonNull returns the callable's scheduler as is, rejects a null
 * result, and wraps a checked exception.
 */
package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import org.junit.Test;

import schedulers.ImmediateScheduler;

public class SchedulerHelperTest {

    @Test
    public void givesTheCallablesScheduler() {
        assertSame(ImmediateScheduler.INSTANCE, SchedulerHelper.callNonNull(() -> ImmediateScheduler.INSTANCE));
    }

    @Test
    public void nullResultThrows() {
        // The message must match exactly, so changing the NullPointerException text breaks this
        // test.
        NullPointerException e = assertThrows(NullPointerException.class, () -> SchedulerHelper.callNonNull(() -> null));
        assertEquals("Scheduler Callable result can't be null", e.getMessage());
    }

    @Test
    public void checkedExceptionIsRethrownWrapped() {
        IOException cause = new IOException("boom");
        RuntimeException e = assertThrows(RuntimeException.class, () -> SchedulerHelper.callNonNull(() -> {
            throw cause;
        }));
        // The original IOException is kept as the cause of the RuntimeException, not just copied
        // into a message.
        assertSame(cause, e.getCause());
    }
}
