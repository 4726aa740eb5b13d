/*
 * Checks RecurringTxn.generateUntil for the four recurrence types. schedule builds a schedule
 * whose start and lastExecTime are the same key and whose fields the generated rows must copy. The
 * tests trace which date keys come out, that lastExecTime moves to the last one, that a later call
 * continues from there, and that reaching the end date marks the schedule exhausted.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecurringTxnTest {

    static RecurringTxn schedule(int type, long last, long end) {
        RecurringTxn rt = new RecurringTxn();
        rt.recurrenceType = type;
        rt.lastExecTime = rt.startTimeStamp = last;
        rt.endTimeStamp = end;
        rt.amount = 9.5;
        rt.accountName = "Gym";
        rt.categoryId = -4L;
        rt.txnType = 0L;
        // Type 0 gets every weekday flag set, and the daily case below emits every calendar day.
        if (type == 0) {
            rt.sunday = rt.monday = rt.tuesday = rt.wednesday = rt.thursday = rt.friday = rt.saturday = 1;
        }
        return rt;
    }

    /**
     * Reduces generated rows to their timestamp keys, in the order generateUntil returned them.
     */
    static List<Long> dates(List<TransactionData> txns) {
        List<Long> keys = new ArrayList<>();
        for (TransactionData t : txns) keys.add(t.timestamp);
        return keys;
    }

    @Test
    public void eachFrequencyGivesItsDueDatesUpToTheBound() {
        RecurringTxn daily = schedule(0, 20250130L, 20251231L);
        List<TransactionData> txns = daily.generateUntil(20250202L);
        // From lastExecTime 20250130 the dates run 31 Jan, 1 Feb and 2 Feb, up to and including
        // the bound and across the month end.
        assertEquals(Arrays.asList(20250131L, 20250201L, 20250202L), dates(txns));
        assertEquals(Long.valueOf(20250202L), daily.lastExecTime);
        TransactionData t = txns.get(0);
        assertTrue(t.isRecursive);
        assertEquals(9.5, t.amount, 0);
        assertEquals("Gym", t.accountName);
        assertEquals(Long.valueOf(-4), t.categoryId);
        // a later run goes on from where the last stopped
        assertEquals(Arrays.asList(20250203L), dates(daily.generateUntil(20250203L)));

        // Type 1 steps 7 days from 20250115 to 0122, 0129 and 0205, and 0212 is past the bound.
        // Type 2 steps a month: 0215 and 0315, with 0415 past 0414. Type 3 steps three months:
        // 0415 and 0715, with 1015 past 1014.
        assertEquals(Arrays.asList(20250122L, 20250129L, 20250205L),
                dates(schedule(1, 20250115L, 20251231L).generateUntil(20250210L)));
        assertEquals(Arrays.asList(20250215L, 20250315L),
                dates(schedule(2, 20250115L, 20251231L).generateUntil(20250414L)));
        assertEquals(Arrays.asList(20250415L, 20250715L),
                dates(schedule(3, 20250115L, 20251231L).generateUntil(20251014L)));
    }

    @Test
    public void theEndDateIsTheLastOccurrence() {
        // Each row is type, end and start. Each end falls exactly on a step from its start, for
        // example weekly from 0101 reaches 0115 on its second step.
        long[][] cases = {{0, 20250103L, 20250101L}, {1, 20250115L, 20250101L}, {2, 20250401L, 20250101L},
                {3, 20251001L, 20250101L}};
        for (long[] c : cases) {
            RecurringTxn rt = schedule((int) c[0], c[2], c[1]);
            List<Long> got = dates(rt.generateUntil(20261231L));
            assertEquals(Long.valueOf(c[1]), got.get(got.size() - 1));
            assertEquals(Long.valueOf(c[1]), rt.lastExecTime);
            // Once the end date has been emitted, another call yields nothing and exhausted is
            // set.
            assertTrue(rt.generateUntil(20261231L).isEmpty());
            assertTrue(rt.exhausted);
        }
        // a run bounded before the next date leaves the schedule open
        RecurringTxn open = schedule(1, 20250101L, 20250115L);
        assertTrue(open.generateUntil(20250107L).isEmpty());
        assertFalse(open.exhausted);
        assertEquals(Long.valueOf(20250101L), open.lastExecTime);
    }
}
