/*
 * Checks that RxThreadFactory names its threads with the prefix and a counter that starts at 1,
 * and gives them the requested priority and daemon flag. The factory built with priority 7 and
 * true makes RxThread instances, and toString shows its prefix. A factory built from a prefix
 * alone makes plain daemon threads at normal priority.
 */
package schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RxThreadFactoryTest {

    @Test
    public void namesThreadsInTurnWithPriorityAsDaemons() {
        RxThreadFactory factory = new RxThreadFactory("Pool", 7, true);
        Thread first = factory.newThread(() -> { });
        Thread second = factory.newThread(() -> { });
        assertEquals("Pool-1", first.getName());
        assertEquals("Pool-2", second.getName());
        assertEquals(7, first.getPriority());
        assertTrue(first.isDaemon());
        assertTrue(first instanceof RxThreadFactory.RxThread);
        assertEquals("RxThreadFactory[Pool]", factory.toString());

        Thread plain = new RxThreadFactory("Plain").newThread(() -> { });
        assertEquals(Thread.NORM_PRIORITY, plain.getPriority());
        assertTrue(plain.isDaemon());
        assertFalse(plain instanceof RxThreadFactory.RxThread);
    }
}
