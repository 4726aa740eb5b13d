/*
 * Seeds three expense categories, this month's limits (plus an overall limit for the same month
 * last year) and transactions dated the first of this month, then checks the limit rows that
 * LimitDetailedView and Home build from them. rows() flattens each row into one string, so each
 * test compares label, spent, limit, percent and progress bar in one list comparison. setUp clears
 * the repository singleton before getInstance, so every test starts from its own repository. The
 * static limit and txn builders are reused by other tests.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static money.expensemanager.expensetracker.activities.SetExpenseLimitTest.pick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.backup.ReportUtils;
import app.db.Category;
import app.db.LimitData;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class LimitDetailedViewTest {
    /**
     * NONE is used both as the "no parent / no sub-category" marker and as the category id of the
     * overall limit.
     */
    static final Long NONE = TxnConstants.DELETED_STATUS;
    TransactionRepository repo;
    int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is 0-based, so one is added to match the 1-based month the limits store.
     */
    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * The arguments go into LimitData fields with other names: the month into periodType, the year
     * into count and the category id into accountId. A categoryId of NONE makes the overall limit.
     */
    static LimitData limit(int month, int year, Long categoryId, String label, double max, boolean active) {
        LimitData l = new LimitData();
        l.periodType = month;
        l.count = year;
        l.accountId = categoryId;
        l.label = label;
        l.maxExpLimit = max;
        l.setActive(active);
        return l;
    }

    /**
     * The category name is derived from the id: -1 is Food, -7 is Transport and any other id is
     * Salary. A child id of -3 gets "Lunch" and any other child id gets a null name.
     */
    static TransactionData txn(Long dateKey, Long type, Long categoryId, Long childId, double amount) {
        TransactionData t = new TransactionData();
        t.timestamp = dateKey;
        t.txnType = type;
        t.categoryId = categoryId;
        t.categoryName = categoryId == -1L ? "Food" : categoryId == -7L ? "Transport" : "Salary";
        t.childCategoryId = childId;
        t.childCategoryName = childId == -3L ? "Lunch" : null;
        t.amount = amount;
        return t;
    }

    @Before
    public void setUp() {
        // Without this reset, getInstance would return the previous test's repository along with
        // its rows.
        TransactionRepository.instance = null;
        repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
        repo.insertList(Arrays.asList(new Category(-1L, "Food", "", 1, TxnConstants.TYPE_EXPENSE, NONE),
                new Category(-3L, "Lunch", "", 1, TxnConstants.TYPE_EXPENSE, -1L),
                new Category(-7L, "Transport", "", 6, TxnConstants.TYPE_EXPENSE, NONE)));
        // as SetExpenseLimit stores them: sub-category limits inactive
        repo.insertList(Arrays.asList(limit(month, year, NONE, "Total Expense Limit", 1000, true),
                limit(month, year, -1L, "Food", 200, true), limit(month, year, -3L, "Lunch", 20, false),
                limit(month, year, -7L, "Transport", 100, true), limit(month, year - 1, NONE, "Total Expense Limit", 300, true)));
        // Dating every transaction on day 1 keeps them all in the current month, whatever today's
        // date is.
        Long first = ReportUtils.toDateKey(year, month, 1);
        // Expenses total 140: Food 30 + 20 = 50, of which Lunch is 30, and Transport is 90. The
        // income of 500 must not appear in any limit.
        repo.insertList(Arrays.asList(txn(first, TxnConstants.TYPE_EXPENSE, -1L, -3L, 30),
                txn(first, TxnConstants.TYPE_EXPENSE, -1L, NONE, 20), txn(first, TxnConstants.TYPE_EXPENSE, -7L, NONE, 90),
                txn(first, TxnConstants.TYPE_INCOME, -2L, NONE, 500)));
    }

    /** Each row as "label spent limit percent progress/max". */
    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ProgressBar bar = row.findViewById(R.id.limit_progress);
            rows.add(((TextView) row.findViewById(R.id.limit_head)).getText() + " " + ((TextView) row.findViewById(R.id.spent)).getText()
                    + " " + ((TextView) row.findViewById(R.id.limit)).getText() + " " + ((TextView) row.findViewById(R.id.textView7)).getText()
                    + " " + bar.getProgress() + "/" + bar.getMax());
        }
        return rows;
    }

    @Test
    public void monthLimitsWithSpentPercentAndSubCategoriesUnderTheirParent() {
        // Percent is spent / limit, e.g. Lunch 30 / 20 = 150%. The progress bar's max is the limit
        // and its progress stops at the max, so Lunch shows 20/20. Lunch is listed here although
        // its limit is stored inactive.
        LimitDetailedView v = Robolectric.buildActivity(LimitDetailedView.class).setup().get();
        // overall first, then by percent (Food 25, Transport 90), Lunch (150) under Food
        assertEquals(Arrays.asList("Total Expense Limit Spent 140 Limit 1000.0 14% 140/1000",
                "Food Spent 50 Limit 200.0 25% 50/200",
                "Lunch Spent 30 Limit 20.0 150% 20/20",
                "Transport Spent 90 Limit 100.0 90% 90/100"), rows(v.limitList));

        // The year dialog's items start at firstYear, so the index is the offset of last year from
        // it. Last year has only the overall limit of 300 and no transactions, so spent is 0.
        pick(v.yearButton, year - 1 - v.firstYear);
        assertEquals(Arrays.asList("Total Expense Limit Spent 0 Limit 300.0 0% 0/300"), rows(v.limitList));
        // month is 1-based, so month % 12 is the 0-based index of the following month. For
        // example, month 12 gives 0, which is January. Nothing is stored for that month of last
        // year, so the list is empty.
        pick(v.monthButton, month % 12);
        assertEquals(0, v.limitList.getChildCount());
        // a month without an overall limit shows all its limits
        repo.insertList(Arrays.asList(limit(month % 12 + 1, year - 1, -1L, "Food", 40, true), limit(month % 12 + 1, year - 1, -3L, "Lunch", 20, false)));
        // The limits are inserted after the month was picked, so loadLimits is called directly to
        // reread them. With no overall limit, the inactive Lunch limit is listed as well.
        v.loadLimits();
        assertEquals(Arrays.asList("Food Spent 0 Limit 40.0 0% 0/40", "Lunch Spent 0 Limit 20.0 0% 0/20"), rows(v.limitList));
    }

    @Test
    public void homeShowsThisMonthsActiveLimits() {
        // Home lists only active limits, so the inactive Lunch limit is absent while the other
        // three rows match the detailed view.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(Arrays.asList("Total Expense Limit Spent 140 Limit 1000.0 14% 140/1000",
                "Food Spent 50 Limit 200.0 25% 50/200",
                "Transport Spent 90 Limit 100.0 90% 90/100"), rows(home.findViewById(R.id.limit_list)));
    }
}
