/*
 * Inserts two recurring schedules, opens ManageRecurring and checks the texts of the first row. It
 * then deletes that row through its confirmation dialog and checks both the list and the stored
 * table. setUp clears the repository singleton, so only the two schedules inserted by the test
 * exist.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.backup.ReportUtils;
import app.db.RecurringTxn;
import app.transactions.TransactionRepository;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class ManageRecurringTest {
    TransactionRepository repo;

    /**
     * Fills a RecurringTxn with fixed dates and a recurrence type, inserts it through
     * recurringDao, and stores the returned id back on the object. The end and last-execution keys
     * appear again in the assertions, passed through ReportUtils.formatDate.
     */
    RecurringTxn schedule(String heading, double amount) {
        RecurringTxn r = new RecurringTxn();
        r.refId = heading;
        r.amount = amount;
        r.recurrenceType = 2;
        r.startTimeStamp = 20250101L;
        r.lastExecTime = 20250301L;
        r.endTimeStamp = 20251231L;
        r.id = repo.recurringDao.insert(r);
        return r;
    }

    @Before
    public void setUp() {
        TransactionRepository.instance = null;
        repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSchedulesAndDeletesOneAfterConfirmation() {
        schedule("Rent", 900);
        schedule("Gym", 40);
        ManageRecurring m = Robolectric.buildActivity(ManageRecurring.class).setup().get();
        // Child 0 is Rent, the schedule inserted first.
        View row = m.recyclerView.getChildAt(0);
        assertEquals("Rent", text(row, R.id.r_heading));
        // The expected label is exactly the text the layout shows, including its capitalisation.
        assertEquals("AMount : 900.0", text(row, R.id.textView13));
        assertEquals("End Date : " + ReportUtils.formatDate(20251231L), text(row, R.id.r_end_date));
        assertEquals("Last Execution Date : " + ReportUtils.formatDate(20250301L), text(row, R.id.r_last_exec));

        row.findViewById(R.id.r_delete_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete?", shadowOf(dialog).getTitle().toString());
        // Pressing the dialog's positive button performs the delete. Idling the main looper
        // afterwards lets posted list updates run before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The list and the recurringDao table must both be down to the Gym schedule.
        assertEquals(1, m.recyclerView.getChildCount());
        assertEquals("Gym", text(m.recyclerView.getChildAt(0), R.id.r_heading));
        assertEquals(1, repo.recurringDao.getAll().size());
        assertEquals("Gym", repo.recurringDao.getAll().get(0).refId);
    }
}
