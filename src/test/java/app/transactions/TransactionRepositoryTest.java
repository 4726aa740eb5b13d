/*
 * Runs TransactionRepository against its Room database under Robolectric. Each test writes through
 * one instance and usually reads through reopen(), a new instance over the same file, so the
 * results come from the database. The tests cover accounts, categories with their unique index,
 * range reads served from cache or database, deletes, limits by period, recurring schedules and
 * reopening the schema.
 */
package app.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import listeners.LongMath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.backup.ReportUtils;
import app.db.Account;
import app.db.Category;
import app.db.LimitData;
import app.db.RecurringTxn;
import app.db.TransactionData;
import money.expensemanager.expensetracker.dao.TxnDB;

@RunWith(RobolectricTestRunner.class)
public class TransactionRepositoryTest {
    Context context;
    TransactionRepository repo;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the singleton gives each test a new repository.
        TransactionRepository.instance = null;
        repo = TransactionRepository.getInstance(context);
    }

    /** A new repository over the same database file, as after a restart. */
    TransactionRepository reopen() {
        TransactionRepository.instance = null;
        return TransactionRepository.getInstance(context);
    }

    /**
     * An expense at account "Shop". dateKey goes straight into timestamp.
     */
    static TransactionData txn(long dateKey, double amount) {
        TransactionData t = new TransactionData();
        t.timestamp = dateKey;
        t.amount = amount;
        t.txnType = TxnConstants.TYPE_EXPENSE;
        t.accountName = "Shop";
        return t;
    }

    static Long today() {
        return ReportUtils.currentDateKey(System.currentTimeMillis());
    }

    @Test
    public void accountsAreStoredWithTheirIds() {
        Account a = new Account();
        a.heading = "Grocer";
        a.txnType = TxnConstants.TYPE_EXPENSE;
        // insertList fills a.id. The reloaded account must carry the same id.
        assertTrue(repo.insertList(new ArrayList<>(Arrays.asList(a))).success);

        List<Account> loaded = new ArrayList<>();
        reopen().loadAccounts(loaded);
        assertEquals(1, loaded.size());
        assertEquals(a.id, loaded.get(0).id);
        assertEquals("Grocer", loaded.get(0).heading);
    }

    @Test
    public void categoriesByTypeAndByParent() {
        // The arguments are id, heading, two further fields, type and parent. Root categories pass
        // DELETED_STATUS as their parent, and Lunch hangs under Food through -1.
        Category food = new Category(-1L, "Food", "", 1, TxnConstants.TYPE_EXPENSE, TxnConstants.DELETED_STATUS);
        Category salary = new Category(-2L, "Salary", "", 5, TxnConstants.TYPE_INCOME, TxnConstants.DELETED_STATUS);
        Category lunch = new Category(-3L, "Lunch", "", 1, TxnConstants.TYPE_EXPENSE, -1L);
        assertTrue(repo.insertList(Arrays.asList(food, salary, lunch)).success);

        TransactionRepository fresh = reopen();
        // true asks for root categories and false for child categories of that type, so Salary is
        // excluded both times.
        List<Category> roots = fresh.getCategoriesByType(true, TxnConstants.TYPE_EXPENSE);
        assertEquals(1, roots.size());
        assertEquals("Food", roots.get(0).heading);
        List<Category> children = fresh.getCategoriesByType(false, TxnConstants.TYPE_EXPENSE);
        assertEquals(1, children.size());
        assertEquals("Lunch", children.get(0).heading);
        assertEquals("Lunch", fresh.getCategoriesByParent(-1L).get(0).heading);
        // the unique index refuses a second "Food" under the same parent and type
        Category twin = new Category(null, "Food", "", 1, TxnConstants.TYPE_EXPENSE, TxnConstants.DELETED_STATUS);
        // A rejected insert reports success false instead of throwing.
        assertFalse(fresh.insertList(Arrays.asList(twin)).success);
    }

    @Test
    public void transactionsInARangeFromCacheAndDatabase() {
        Long now = today();
        // On a key like 20250315, subtracting 100 gives 20250215, a month back, and subtracting
        // 20000 gives 20230315, two years back and outside the last year.
        Long old = LongMath.subtract(now, 20000L);
        assertTrue(repo.insertList(Arrays.asList(txn(now, 10.5), txn(old, 3), txn(LongMath.subtract(now, 100L), 7))).success);

        // inside the default range (the last year): served from the cache
        TransactionRepository fresh = reopen();
        List<TransactionData> recent = new ArrayList<>();
        fresh.getItemsInRange(recent, LongMath.subtract(now, 200L), now);
        // now and now minus 100 fall in this range, and old does not.
        assertEquals(2, recent.size());
        // outside it: a cache miss reads the database, newest first
        List<TransactionData> all = new ArrayList<>();
        fresh.getItemsInRange(all, LongMath.subtract(now, 30000L), now);
        assertEquals(3, all.size());
        // Newest first: now, then now minus 100, then old with its amount 3.
        assertEquals(now, all.get(0).timestamp);
        assertEquals(old, all.get(2).timestamp);
        assertEquals(3.0, all.get(2).amount, 0);
    }

    @Test
    public void deletedTransactionStaysGoneAfterAReload() {
        Long now = today();
        TransactionData kept = txn(now, 1);
        TransactionData gone = txn(now, 2);
        repo.insertList(Arrays.asList(kept, gone));
        List<TransactionData> list = new ArrayList<>();
        // Today's rows are loaded into the repository before removeItem is called. The reopen then
        // shows that the delete reached the database.
        repo.getItemsInRange(list, now, now);

        assertTrue(repo.removeItem(gone));
        List<TransactionData> after = new ArrayList<>();
        reopen().getItemsInRange(after, LongMath.subtract(now, 30000L), now);
        assertEquals(1, after.size());
        assertEquals(kept.id, after.get(0).id);
    }

    @Test
    public void limitsByMonthAndYear() {
        LimitData overall = new LimitData();
        // getBudgets(3, 2026) below matches this row through periodType 3 and count 2026.
        overall.periodType = 3;
        overall.count = 2026;
        overall.maxExpLimit = 500.0;
        overall.accountId = TxnConstants.NO_VALUE;
        overall.setActive(true);
        LimitData other = new LimitData();
        other.periodType = 4;
        other.count = 2026;
        other.maxExpLimit = 80.0;
        // its active flag is never set: it is stored as inactive
        repo.insertList(Arrays.asList(overall, other));

        List<LimitData> march = reopen().getBudgets(3, 2026);
        assertEquals(1, march.size());
        assertEquals(500.0, march.get(0).maxExpLimit, 0);
        assertTrue(march.get(0).isActive());
        // The inactive limit is still stored. Only its flag differs.
        assertEquals(2, repo.limitDao.count());
        assertFalse(repo.getBudgets(4, 2026).get(0).isActive());
    }

    @Test
    public void recurringSchedulesInsertDueQueryAndUpdate() {
        Long now = today();
        RecurringTxn r = new RecurringTxn();
        r.refId = "Rent";
        r.amount = 900.0;
        r.recurrenceType = 2;
        r.sunday = 1;
        r.startTimeStamp = LongMath.subtract(now, 100L);
        r.lastExecTime = LongMath.subtract(now, 100L);
        r.endTimeStamp = now + 10000L;
        // insert returns the new row id, and the test assigns it back to r.id.
        r.id = repo.recurringDao.insert(r);

        // Due because lastExecTime, 100 below now, is before now.
        List<RecurringTxn> due = reopen().recurringDao.findDue(now);
        assertEquals(1, due.size());
        RecurringTxn read = due.get(0);
        assertEquals("Rent", read.refId);
        assertEquals(Integer.valueOf(2), read.recurrenceType);
        assertEquals(Integer.valueOf(1), read.sunday);

        read.lastExecTime = now;
        repo.updateList(Arrays.asList(read));
        // With lastExecTime equal to now, the schedule is no longer due, so findDue leaves out a
        // run already made today.
        assertTrue(repo.recurringDao.findDue(now).isEmpty());
        assertEquals(now, repo.recurringDao.getAll().get(0).lastExecTime);
    }

    @Test
    public void schemaCheckPassesWhenTheDatabaseIsOpenedAgain() {
        Account a = new Account();
        a.heading = "Bank";
        repo.insertList(Arrays.asList(a));
        // a second database object opens the existing file: identity and schema checks run
        TxnDB second = (TxnDB) Room.databaseBuilder(context, TxnDB.class, "txn_db_lik_sre").build();
        assertEquals("Bank", second.accountDao().getAll().get(0).heading);
    }
}
