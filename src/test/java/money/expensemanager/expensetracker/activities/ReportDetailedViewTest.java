/*
 * Seeds today's Food expenses (one with Lunch as sub-category, one without) and an income, plus
 * one Transport expense outside the default range. It then checks ReportDetailedView's category
 * rows, date range text and line chart by default, after picking a wider range with two date
 * dialogs, and after a swipe refresh. txn comes from LimitDetailedViewTest, so category names
 * follow that helper's id mapping.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static money.expensemanager.expensetracker.activities.LimitDetailedViewTest.txn;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.backup.ReportUtils;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import evlalor.LineChartView;
import listeners.LongMath;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class ReportDetailedViewTest {
    static final Long NONE = TxnConstants.DELETED_STATUS;
    /**
     * By this test's own reading of date keys, subtracting 20000 from a key goes two years back
     * and 10000 goes one year back.
     */
    Long today = ReportUtils.currentDateKey(System.currentTimeMillis());

    @Before
    public void setUp() {
        TransactionRepository.instance = null;
        TransactionRepository repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
        // The income uses category -2, which the txn helper names Salary.
        repo.insertList(Arrays.asList(txn(today, TxnConstants.TYPE_EXPENSE, -1L, -3L, 30),
                txn(today, TxnConstants.TYPE_EXPENSE, -1L, NONE, 20), txn(today, TxnConstants.TYPE_INCOME, -2L, NONE, 500),
                // two years back: outside the default range
                txn(LongMath.subtract(today, 20000L), TxnConstants.TYPE_EXPENSE, -7L, NONE, 1000)));
    }

    /**
     * Each row is read as its category name followed by its amount.
     */
    static List<String> rows(ReportDetailedView r) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < r.recyclerView.getChildCount(); i++) {
            rows.add(((TextView) r.recyclerView.getChildAt(i).findViewById(R.id.rep_cat_name)).getText() + " "
                    + ((TextView) r.recyclerView.getChildAt(i).findViewById(R.id.rep_amount)).getText());
        }
        return rows;
    }

    /** Sets the shown date picker to the day and presses OK. */
    static void pickDate(Calendar day) {
        // The latest dialog must be the DatePickerDialog the range button opened; otherwise the
        // cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming may post work to the main looper, so it is drained before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every point of every series stands within the plot's width. */
    static void assertPointsInPlot(LineChartView chart) {
        for (List<LineChartView.DataPoint> series : chart.seriesList) {
            for (LineChartView.DataPoint p : series) {
                // screenX must lie between the chart's left and right edges, inclusive.
                assertTrue(p.screenX >= chart.left && p.screenX <= chart.right);
            }
        }
    }

    @Test
    public void lastYearByDefaultChartRowsWithOthersRangePickerAndRefresh() throws Exception {
        ReportDetailedView r = Robolectric.buildActivity(ReportDetailedView.class).setup().get();
        // Idling lets the report's posted loading finish before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Food 50 = Lunch 30 + Others 20 (its transaction without a sub-category)
        List<String> defaults = Arrays.asList("Food 50", "Lunch 30", "Others 20", "Total Income 500", "Total Expense 50");
        assertEquals(defaults, rows(r));
        // The default range runs from one year back to today and is formatted with the same flag 1
        // on both ends.
        String defaultRange = ReportUtils.formatDateOptionalDay(LongMath.subtract(today, 10000L), 1) + " to " + ReportUtils.formatDateOptionalDay(today, 1);
        assertEquals(defaultRange, r.dateRangeText.getText().toString());
        LineChartView chart = (LineChartView) r.container.getChildAt(0);
        // The default chart has one series each for income and expense, and one per expense parent
        // with data (here only Food).
        assertEquals(Arrays.asList("Total income", "Total expense", "Food"), chart.seriesNames);
        // every transaction in the range is on one day
        assertPointsInPlot(chart);

        // a range from three years back to tomorrow brings in the old Transport expense
        r.findViewById(R.id.floatingActionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -3);
        // The first pick sets the range start. The same Calendar is then moved forward by three
        // years and one day, so the second pick sets the end to tomorrow.
        pickDate(day);
        day.add(Calendar.YEAR, 3);
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(day);
        List<String> all = rows(r);
        // The seven rows are Food, Lunch, Others, Transport, Others, Total Income and Total
        // Expense. Transport's only transaction has no sub-category, so its Others row holds the
        // whole 1000.
        assertEquals(7, all.size());
        assertEquals("Others 1000", all.get(all.indexOf("Transport 1000") + 1));
        // Total expense is 50 + 1000 = 1050, while income stays 500.
        assertEquals(Arrays.asList("Total Income 500", "Total Expense 1050"), all.subList(5, 7));
        // With Transport now in range, the chart has one series more than the three default ones.
        assertEquals(4, ((LineChartView) r.container.getChildAt(0)).seriesList.size());
        assertPointsInPlot((LineChartView) r.container.getChildAt(0));

        // swipe refresh returns to the default range
        r.refreshLayout.refresh();
        // The refresh reloads on another thread. The loop polls up to 200 times at 10 ms
        // intervals, idling the main looper so the posted result can land and clear refreshing.
        for (int i = 0; i < 200 && r.refreshLayout.refreshing; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(r.refreshLayout.refreshing);
        assertEquals(defaults, rows(r));
        assertEquals(defaultRange, r.dateRangeText.getText().toString());
    }
}
