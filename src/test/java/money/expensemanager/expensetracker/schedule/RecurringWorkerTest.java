/*
 * Runs RecurringWorker twice on the same day against one weekly expense rule and checks that each
 * due occurrence is stored only once. The repository singleton is reset and the rule is inserted
 * through recurringDao. Two fresh workers must each report SUCCESS, and then the last 30 days of
 * transactions and the rule's lastExecTime are read back.
 */
package money.expensemanager.expensetracker.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.backup.ReportUtils;
import app.db.RecurringTxn;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;

@RunWith(RobolectricTestRunner.class)
public class RecurringWorkerTest {

    /**
     * Gives the date key of the day that lies the given number of days before today, so a negative
     * count looks ahead; Calendar months count from 0, hence the +1.
     */
    public static Long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return ReportUtils.toDateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void runTwiceInADayCreatesTheDueOccurrencesOnce() {
        TransactionRepository.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        TransactionRepository repo = TransactionRepository.getInstance(context);
        RecurringTxn weekly = new RecurringTxn();
        weekly.refId = "Gym";
        weekly.amount = 15.0;
        weekly.txnType = TxnConstants.TYPE_EXPENSE;
        weekly.categoryName = "Health";
        weekly.recurrenceType = 1;
        // With the start and the last run both 20 days back, a 7-day step gives occurrences 13 and
        // 6 days ago; the next one, 1 day ahead, is not yet due, so two rows are expected.
        weekly.startTimeStamp = weekly.lastExecTime = daysAgo(20);
        weekly.endTimeStamp = daysAgo(-365);
        repo.recurringDao.insert(weekly);

        for (int run = 0; run < 2; run++) {
            Worker worker = new RecurringWorker(context, new WorkerParameters(UUID.randomUUID()));
            assertEquals(Worker.Result.SUCCESS, worker.doWork().kind);
        }

        List<TransactionData> txns = new ArrayList<>();
        repo.getItemsInRange(txns, daysAgo(30), daysAgo(0));
        assertEquals(2, txns.size());
        assertEquals(daysAgo(6), txns.get(0).timestamp);
        assertEquals(daysAgo(13), txns.get(1).timestamp);
        assertTrue(txns.get(0).isRecursive);
        assertEquals(15.0, txns.get(1).amount, 0);
        // The rule's lastExecTime must end on the newest occurrence, 6 days ago, which keeps the
        // second run from booking anything again.
        assertEquals(daysAgo(6), repo.recurringDao.getAll().get(0).lastExecTime);
    }
}
