/*
 * Checks the filter screen opened from the transaction list: which choices each section offers,
 * and how those choices, an amount range and a date range narrow and order the list. It also
 * checks that reopening the screen shows the same choices and that cancelling leaves the list as
 * it was. Data comes from TransactionTest.seed. Each Filter is built from the intent the list's
 * button started, and its result is handed back through the list's shadow.
 */
package money.expensemanager.expensetracker.activities;

import static money.expensemanager.expensetracker.activities.TransactionTest.daysAgo;
import static money.expensemanager.expensetracker.activities.TransactionTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.backup.ReportUtils;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void setUp() {
        TransactionTest.seed();
    }

    /**
     * The request goes out through the one-element array so the caller can later hand Filter's
     * result back against the same intent.
     */
    static Filter openFilter(Transaction t, ShadowActivity.IntentForResult[] request) {
        t.findViewById(R.id.floatingActionButton).performClick();
        request[0] = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Filter.class.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(Filter.class, request[0].intent).setup().get();
    }

    /** Opens a section on the left; returns the labels offered on the right. */
    static List<String> section(Filter f, int i) {
        // Tapping row i on the left rebuilds subList with one check box per choice in that
        // section, in display order.
        f.mainList.getChildAt(i).performClick();
        List<String> labels = new ArrayList<>();
        for (int j = 0; j < f.subList.getChildCount(); j++) labels.add(option(f, j).getText().toString());
        return labels;
    }

    static CheckBox option(Filter f, int j) {
        return (CheckBox) f.subList.getChildAt(j);
    }

    static void pick(Long dateKey) {
        // Lets the dialog opened by the previous tap or date pick appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        int key = dateKey.intValue();
        // The key is read as yyyymmdd: 20250115 gives year 20250115 / 10000 = 2025, month 202501 %
        // 100 - 1 = 0 (January, 0-based) and day 15.
        dialog.updateDate(key / 10000, key / 100 % 100 - 1, key % 100);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterChoicesApplySortedAndComeBackOnReopen() {
        Transaction t = TransactionTest.open();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Filter f = openFilter(t, request);

        assertEquals(Arrays.asList("Income", "Expense"), section(f, 0));
        // Option 1 of the type section is Expense.
        option(f, 1).performClick();
        assertEquals(Arrays.asList("Food", "Travel"), section(f, 1));
        option(f, 0).performClick();
        option(f, 1).performClick();
        // Sub-categories are labelled with their parent in brackets.
        assertEquals(Arrays.asList("Lunch (Food)", "Taxi (Travel)"), section(f, 2));
        option(f, 0).performClick();
        option(f, 1).performClick();
        assertEquals(Arrays.asList("Cafe", "Grocer"), section(f, 3));
        option(f, 0).performClick();
        assertEquals(4, section(f, 4).size());
        option(f, 2).performClick();
        option(f, 3).performClick();
        // Checking a second option in this section unchecks the first, so the section holds one
        // choice at a time.
        assertTrue(option(f, 3).isChecked() && !option(f, 2).isChecked());
        f.amountFromLayout.getEditText().setText("10");
        f.amountToLayout.getEditText().setText("50");
        EditText range = f.dateRangeLayout.getEditText();
        // One tap opens a picker for the start date, and confirming it opens a second one for the
        // end date, which the two pick calls answer in turn.
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pick(daysAgo(30));
        pick(daysAgo(0));
        String rangeText = ReportUtils.formatDateOptionalDay(daysAgo(30), 1) + " to " + ReportUtils.formatDateOptionalDay(daysAgo(0), 1);
        assertEquals(rangeText, range.getText().toString());
        f.applyButton.performClick();
        assertTrue(f.isFinishing());
        shadowOf(t).receiveResult(request[0].intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());

        // Cafe's rows within 30 days and 10..50, Taxi or Lunch, largest first; the 45-day-old Taxi row is out
        assertEquals(Arrays.asList("Cafe -40.75", "Cafe -12.5"), rows(t));
        // Debit total 40.75 + 12.5 = 53.25, and no credit because only Expense was chosen.
        assertEquals("0.0/53.25", t.totalDrCrText.getText().toString());
        assertEquals("7", t.filterCountText.getText().toString());
        assertEquals(ReportUtils.formatDate(daysAgo(30)) + " to " + ReportUtils.formatDate(daysAgo(0)), t.dateRangeText.getText().toString());

        Filter again = openFilter(t, request);
        // The reopened screen restores the type choice: Expense selected, Income not.
        assertTrue(again.typeFilters.get(1).selected && !again.typeFilters.get(0).selected);
        assertEquals(Arrays.asList("Lunch (Food)", "Taxi (Travel)"), section(again, 2));
        assertTrue(option(again, 0).isChecked() && option(again, 1).isChecked());
        section(again, 3);
        assertTrue(option(again, 0).isChecked() && !option(again, 1).isChecked());
        section(again, 4);
        assertTrue(option(again, 3).isChecked());
        // The amounts come back as parsed numbers, so 10 reads 10.0.
        assertEquals("10.0", again.amountFromLayout.getEditText().getText().toString());
        assertEquals("50.0", again.amountToLayout.getEditText().getText().toString());
        // The reopened screen writes the separator with a capital To.
        assertEquals(rangeText.replace(" to ", " To "), again.dateRangeLayout.getEditText().getText().toString());
        again.findViewById(R.id.cancel_button).performClick();
        assertTrue(again.isFinishing());
        shadowOf(t).receiveResult(request[0].intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // Cancelling hands back RESULT_CANCELED, and the list keeps the earlier filter's rows and
        // count.
        assertEquals(Arrays.asList("Cafe -40.75", "Cafe -12.5"), rows(t));
        assertEquals("7", t.filterCountText.getText().toString());
    }
}
