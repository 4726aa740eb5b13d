/*
 * Drives the Transaction activity by passing Filter results straight to its launcher callback. It
 * then checks the shown rows a to f from TransactionTest's seed, the filter badge, the totals and
 * the saved filter intent. It also covers the four sort orders and saving the selected rows to a
 * PDF, after which filter results must still be handled.
 */
package callbacks;

import static money.expensemanager.expensetracker.activities.TransactionTest.a;
import static money.expensemanager.expensetracker.activities.TransactionTest.b;
import static money.expensemanager.expensetracker.activities.TransactionTest.c;
import static money.expensemanager.expensetracker.activities.TransactionTest.d;
import static money.expensemanager.expensetracker.activities.TransactionTest.daysAgo;
import static money.expensemanager.expensetracker.activities.TransactionTest.f;
import static money.expensemanager.expensetracker.activities.TransactionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.backup.ReportUtils;
import app.db.TransactionData;
import app.transactions.TxnConstants;
import launcher.ActivityResult;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.Transaction;
import money.expensemanager.expensetracker.activities.TransactionTest;

@RunWith(RobolectricTestRunner.class)
public class TransactionResultTest {

    Transaction t;

    @Before
    public void setUp() {
        TransactionTest.seed();
        // Seeds the rows first, so the activity opens over them.
        t = TransactionTest.open();
    }

    /** Filter's Apply result over the last year, with one more extra when key is given. */
    void filter(String key, Object value) {
        // Every result carries the iresult_cd code together with the last-year range. The one
        // extra under test is added on top.
        Intent data = new Intent().putExtra("iresult_cd", 103).putExtra("date_from", daysAgo(365)).putExtra("date_to", daysAgo(0));
        if (value instanceof Double) data.putExtra(key, (Double) value);
        if (value instanceof Long) data.putExtra(key, (Long) value);
        // Long arrays travel as an ArrayList<Long> extra, not as an array.
        if (value instanceof Long[]) data.putExtra(key, new ArrayList<>(Arrays.asList((Long[]) value)));
        // Calls the callback directly with RESULT_OK instead of going through an activity launch.
        t.createDocumentLauncher.callback.onActivityResult(new ActivityResult(Activity.RESULT_OK, data));
    }

    void assertShown(TransactionData... rows) {
        List<Long> ids = new ArrayList<>();
        for (TransactionData td : t.transactions) ids.add(td.id);
        List<Long> expected = new ArrayList<>();
        for (TransactionData td : rows) expected.add(td.id);
        assertEquals(expected, ids);
        // The on-screen list must have exactly one child view per shown row.
        assertEquals(rows.length, t.transactionList.getChildCount());
    }

    void assertKey(String key, Object value, TransactionData... rows) {
        filter(key, value);
        assertShown(rows);
        // Only the single extra is counted on the badge, not the date range.
        assertEquals("1", t.filterCountText.getText().toString());
        assertEquals(View.VISIBLE, t.filterCountText.getVisibility());
        assertTrue(t.filterIntent.hasExtra(key));
        assertEquals(daysAgo(365).longValue(), t.filterIntent.getLongExtra("date_from", 0));
    }

    @Test
    public void eachFilterKeyAloneKeepsItsRowsAndCountsOnTheBadge() {
        assertKey("txn_type_arr", new Long[]{TxnConstants.TYPE_INCOME}, c);
        assertKey("res_acc_Arr", new Long[]{TransactionTest.grocer.id}, b);
        assertKey("Eres_cat_Arr", new Long[]{TransactionTest.TRAVEL}, d, f);
        assertKey("res_sub_cats", new Long[]{TransactionTest.LUNCH}, a);
        assertKey("res_amt_from", 40.5, d, c, f);
        assertKey("res_amt_to", 40.5, a, b);
        // The totals cover only the shown rows a and b: no income, and 52.75 in expenses, of which
        // b is 40.25.
        assertEquals("0.0/52.75", t.totalDrCrText.getText().toString());

        // A date range alone shows no badge, yet Filter still reopens on that range.
        Intent data = new Intent().putExtra("iresult_cd", 103).putExtra("date_from", daysAgo(30)).putExtra("date_to", daysAgo(3));
        t.createDocumentLauncher.callback.onActivityResult(new ActivityResult(Activity.RESULT_OK, data));
        assertShown(d, b, c);
        assertEquals(View.INVISIBLE, t.filterCountText.getVisibility());
        assertEquals(daysAgo(30).longValue(), t.filterIntent.getLongExtra("date_from", 0));
        assertEquals(daysAgo(3).longValue(), t.filterIntent.getLongExtra("date_to", 0));
    }

    @Test
    public void theFourSortOrders() {
        filter("_srt_order", 0L);
        // Orders 0 and 1 give the same rows in opposite sequences.
        assertShown(f, c, b, d, a);
        filter("_srt_order", 1L);
        assertShown(a, d, b, c, f);
        // 40.25 and 40.75 are less than 1 apart
        filter("_srt_order", 2L);
        // Order 2 lists amounts ascending, from a to c's 1000.0, and order 3 reverses it.
        assertShown(a, b, d, f, c);
        filter("_srt_order", 3L);
        assertShown(c, f, d, b, a);
    }

    @Test
    public void selectionSaveWritesOnlyTheSelectedRowsAndLaterResultsStillArrive() throws Exception {
        // A long click starts selection mode, and a plain click then adds a second row. The PDF
        // holds those two rows, b and c, and no Cafe row.
        row(t, 2).performLongClick();
        row(t, 3).performClick();
        t.actionMode.mode.getMenu().performIdentifierAction(R.id.save_selected, 0);
        String pdf = TransactionTest.savePdf(t);
        assertTrue(pdf.contains("(Grocer | Food, | " + ReportUtils.formatDate(b.timestamp) + " | - | 40.25)"));
        assertTrue(pdf.contains("(Employer | Salary, | " + ReportUtils.formatDate(c.timestamp) + " | 1000.0 | -)"));
        assertFalse(pdf.contains("Cafe"));
        // Saving ends selection mode, and the row stays unsynced.
        assertFalse(t.txnAdapter.selectionMode);
        assertFalse(t.transactions.get(2).synced);

        // A Filter result arriving after the save is still handled.
        filter("res_sub_cats", new Long[]{TransactionTest.LUNCH});
        assertShown(a);
    }
}
