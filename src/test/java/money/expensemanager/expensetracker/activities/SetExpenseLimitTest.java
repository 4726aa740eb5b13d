/*
 * Drives SetExpenseLimit, which shows one limit field per expense category with year and month
 * pickers, an overall limit field and a save button. The tests check that the first save writes
 * the chosen month and copies it forward, that reopening the month shows the stored values, and
 * that a later save changes only that month. They also check how filled fields show their hint as
 * a label, and that an invalid overall amount or a failing insert stores nothing. pick() is static
 * so LimitDetailedViewTest can reuse it.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.db.Category;
import app.db.LimitData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;

@RunWith(RobolectricTestRunner.class)
public class SetExpenseLimitTest {
    TransactionRepository repo;
    /**
     * Year is read once when the test object is created and is used to work out year-dialog
     * indexes relative to baseYear.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() {
        TransactionRepository.instance = null;
        repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
        // expense Food with its sub-category Lunch, and an income category that gets no limit
        repo.insertList(Arrays.asList(new Category(-1L, "Food", "", 1, TxnConstants.TYPE_EXPENSE, TxnConstants.DELETED_STATUS),
                new Category(-2L, "Salary", "", 5, TxnConstants.TYPE_INCOME, TxnConstants.DELETED_STATUS),
                new Category(-3L, "Lunch", "", 1, TxnConstants.TYPE_EXPENSE, -1L)));
    }

    /** Opens the button's single-choice dialog, taps item index, presses OK. */
    static void pick(View button, int index) {
        // The click opens the single-choice dialog and clickOnItem selects the item by 0-based
        // index. The positive button confirms the choice, and idling lets the resulting updates
        // run.
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView field(ViewGroup list, int row) {
        // Every child of limitList is a TextInputLayout, and this returns its EditText.
        return ((TextInputLayout) list.getChildAt(row)).getEditText();
    }

    @Test
    public void firstPlanIsSavedAndCopiedToTheNext120MonthsAndReopens() {
        SetExpenseLimit a = Robolectric.buildActivity(SetExpenseLimit.class).setup().get();
        // Only expense categories get a field, so Salary is absent and Food and Lunch leave two
        // rows.
        assertEquals(2, a.limitList.getChildCount());
        assertEquals("Food Expense Limit", ((TextInputLayout) a.limitList.getChildAt(0)).hint.toString());
        assertEquals("Lunch Expense Limit", ((TextInputLayout) a.limitList.getChildAt(1)).hint.toString());

        // The year dialog counts from baseYear, so this index selects next year. The month index
        // 11 is December, as 0-based.
        pick(a.yearButton, year + 1 - a.baseYear);
        pick(a.monthButton, 11);
        assertEquals("December", a.monthButton.getText().toString());
        field(a.limitList, 0).setText("200");
        field(a.limitList, 1).setText("50");
        // Picking the month that is already shown keeps what was typed instead of reloading stored
        // values.
        pick(a.monthButton, 11); // the same month: the typed values stay
        assertEquals("200", field(a.limitList, 0).getText().toString());
        a.amountField.getEditText().setText("500");
        a.addLimitButton.performClick();

        assertEquals("Expense plan created", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(105, shadowOf(a).getResultIntent().getIntExtra("iresult_cd", 0));
        assertTrue(a.isFinishing());
        // Three limits (overall, Food, Lunch) are stored for 121 months: the chosen month plus 120
        // copies.
        assertEquals(3 * 121, repo.limitDao.count());
        List<LimitData> dec = repo.getBudgets(12, year + 1);
        assertEquals(3, dec.size());
        // mapBudgetsById is keyed by category id, and the DELETED_STATUS key holds the overall
        // limit.
        LimitData overall = repo.mapBudgetsById(dec).get(TxnConstants.DELETED_STATUS);
        assertEquals(500.0, overall.maxExpLimit, 0);
        assertTrue(overall.isActive());
        assertTrue(repo.mapBudgetsById(dec).get(-1L).isActive());
        // The Lunch sub-category limit is stored inactive while its parent Food stays active.
        assertFalse(repo.mapBudgetsById(dec).get(-3L).isActive());
        // copies roll over into the next year and stop after 120 months
        assertEquals(50.0, repo.mapBudgetsById(repo.getBudgets(1, year + 2)).get(-3L).maxExpLimit, 0);
        // Counting 120 months from December of next year ends at December of year + 11. January of
        // year + 12, and November before the chosen month, have nothing.
        assertEquals(3, repo.getBudgets(12, year + 11).size());
        assertEquals(0, repo.getBudgets(1, year + 12).size());
        assertEquals(0, repo.getBudgets(11, year + 1).size());

        // reopening the month shows the stored values; a later save updates only that month
        SetExpenseLimit b = Robolectric.buildActivity(SetExpenseLimit.class).setup().get();
        pick(b.yearButton, year + 1 - b.baseYear);
        pick(b.monthButton, 11);
        // Stored doubles come back formatted as "500.0".
        assertEquals("500.0", b.amountField.getEditText().getText().toString());
        assertEquals("200.0", field(b.limitList, 0).getText().toString());
        assertEquals("50.0", field(b.limitList, 1).getText().toString());
        b.amountField.getEditText().setText("600");
        b.addLimitButton.performClick();
        // The count is unchanged, so the second save rewrote existing rows rather than adding new
        // ones. The January copy keeps 500.
        assertEquals(3 * 121, repo.limitDao.count());
        assertEquals(600.0, repo.mapBudgetsById(repo.getBudgets(12, year + 1)).get(TxnConstants.DELETED_STATUS).maxExpLimit, 0);
        assertEquals(500.0, repo.mapBudgetsById(repo.getBudgets(1, year + 2)).get(TxnConstants.DELETED_STATUS).maxExpLimit, 0);
    }

    @Test
    public void aFilledFieldShowsItsHintAsALabelAbove() {
        SetExpenseLimit a = Robolectric.buildActivity(SetExpenseLimit.class).setup().get();
        TextInputLayout food = (TextInputLayout) a.limitList.getChildAt(0);
        // With no stored limit the Food field starts at "0.0", so it counts as filled and shows
        // its label at once.
        assertEquals("0.0", food.getEditText().getText().toString());
        assertEquals(View.VISIBLE, food.label.getVisibility());
        assertEquals("Food Expense Limit", food.label.getText().toString());
        // the overall field is empty: its hint (given on the EditText) stays inside it until a value is typed
        assertEquals(View.GONE, a.amountField.label.getVisibility());
        a.amountField.getEditText().setText("500");
        assertEquals(View.VISIBLE, a.amountField.label.getVisibility());
        assertEquals("Overall Expense Limit", a.amountField.label.getText().toString());
    }

    @Test
    public void overallLimitOfZeroEmptyOrNotANumberOrAFailedSaveSavesNothing() {
        SetExpenseLimit a = Robolectric.buildActivity(SetExpenseLimit.class).setup().get();
        field(a.limitList, 0).setText("200");
        // An empty value, zero and non-numeric text each show the same error, store nothing and
        // leave the activity open.
        for (String text : new String[]{"", "0", "abc"}) {
            a.amountField.getEditText().setText(text);
            a.addLimitButton.performClick();
            assertEquals("Please enter value greater than 0", a.amountField.errorView.getText().toString());
            assertEquals(0, repo.limitDao.count());
            assertFalse(a.isFinishing());
        }
        // a failed insert shows the error, not success
        repo.db.db().execSQL("CREATE TRIGGER f BEFORE INSERT ON LimitData BEGIN SELECT RAISE(ABORT, 'full'); END");
        // With the trigger on LimitData every insert aborts, so this valid 500 fails to save. The
        // activity still finishes, but with RESULT_CANCELED.
        a.amountField.getEditText().setText("500");
        a.addLimitButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong!"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
