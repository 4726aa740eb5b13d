/*
 * Exercises backup export and import through Home's menu under Robolectric. setUp fills all five
 * tables. pick drives the document picker with a temp file. rows serializes every table through a
 * freshly opened repository, so before-and-after strings compare the whole database. One test
 * exports, changes the data, imports and expects the original rows back. The other test imports a
 * plain text file and expects a failure toast with nothing changed.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static money.expensemanager.expensetracker.activities.HomeTest.txn;
import static money.expensemanager.expensetracker.schedule.RecurringWorkerTest.daysAgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.Account;
import app.db.Category;
import app.db.LimitData;
import app.db.RecurringTxn;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.Home;

@RunWith(RobolectricTestRunner.class)
public class BackupManagerTest {
    /**
     * Delimiter the export writes between its sections. The test splits the file on it to count
     * and inspect them.
     */
    static final String SEPARATOR = "\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n";
    Home home;
    TransactionRepository repo;

    @Before
    public void setUp() {
        // Dropping the singleton makes each test start with a new repository.
        TransactionRepository.instance = null;
        repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
        // The last argument is the parent id, and these root categories pass DELETED_STATUS there.
        // seeded has the fixed id -1, while own passes null for its id.
        Category seeded = new Category(-1L, "Food", "", 1, TxnConstants.TYPE_EXPENSE, TxnConstants.DELETED_STATUS);
        Category own = new Category(null, "Pets", "", 8, TxnConstants.TYPE_EXPENSE, TxnConstants.DELETED_STATUS);
        repo.insertList(Arrays.asList(seeded, own));
        Account shop = new Account();
        shop.heading = "Shop";
        shop.txnType = TxnConstants.TYPE_EXPENSE;
        repo.insertList(Arrays.asList(shop));
        LimitData limit = new LimitData();
        limit.periodType = 1;
        limit.count = 2030;
        limit.maxExpLimit = 300.0;
        limit.accountId = -1L;
        limit.setActive(true);
        repo.insertList(Arrays.asList(limit));
        RecurringTxn rent = new RecurringTxn();
        rent.refId = "Rent";
        rent.amount = 900.0;
        rent.recurrenceType = 2;
        // Start and last run are both today's key. daysAgo(-400) gives a key 400 days ahead as the
        // end.
        rent.startTimeStamp = rent.lastExecTime = daysAgo(0);
        rent.endTimeStamp = daysAgo(-400);
        repo.recurringDao.insert(rent);
        repo.insertList(Arrays.asList(txn(2, 12.5, -1, "Food", TxnConstants.TYPE_EXPENSE), txn(400, 7, 0, "Pets", TxnConstants.TYPE_EXPENSE)));
        // Built last, so the activity starts with every table already filled.
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    /** Every row of the five tables, as read from the database. */
    String rows() {
        List<TransactionData> txns = new ArrayList<>();
        // A new instance reads back from the database instead of reusing what the setUp repository
        // holds in memory.
        TransactionRepository.instance = null;
        TransactionRepository fresh = TransactionRepository.getInstance(home);
        // The range 0 to 20991231 takes in every stored date key.
        fresh.getItemsInRange(txns, 0L, 20991231L);
        // One JSON string of all five lists, so a single assertEquals compares the full database
        // state.
        return new Gson().toJson(Arrays.asList(fresh.categoryDao.getAll(), fresh.accountDao.getAll(),
                fresh.limitDao.getAll(), fresh.recurringDao.getAll(), txns));
    }

    /** The menu item asks for a document; the user picks the file. */
    void pick(int menuItem, String action, int requestCode, File file) {
        file.deleteOnExit();
        shadowOf(home).clickMenuItem(menuItem);
        // The menu item must have started a document picker for a result. Its action and request
        // code are checked before answering.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        // Answers as the picker would, with RESULT_OK and the temp file's URI.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs posted main-thread work so the export or import has finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExportReadBackByImportGivesTheSameRows() throws Exception {
        String before = rows();
        File file = File.createTempFile("backup", ".txt");
        pick(R.id.export_item, Intent.ACTION_CREATE_DOCUMENT, 1998, file);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The header section plus one section per table gives six parts. The recurring row shows
        // up in parts[4].
        String[] parts = text.split(SEPARATOR);
        assertEquals(6, parts.length);
        assertTrue(parts[0].contains("Transaction Count : 2\nCategory Count : 2\nAccount Count : 1\nLimit Count : 1\nRecurring Count : 1"));
        assertTrue(parts[4].contains("\"refId\":\"Rent\""));

        // the data changes, then the backup is restored
        repo.recurringDao.deleteAll();
        repo.insertList(Arrays.asList(txn(1, 99, -1, "Food", TxnConstants.TYPE_EXPENSE)));
        pick(R.id.import_item, Intent.ACTION_OPEN_DOCUMENT, 1997, file);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Import first shows the backup's header section as the confirm message. Restoring follows
        // the positive button.
        assertEquals(parts[0], shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Restoring Completed"));
        // The restored database serializes exactly as it did before the export.
        assertEquals(before, rows());
    }

    @Test
    public void aFileThatIsNotABackupSaysRestoringFailedAndChangesNothing() throws Exception {
        String before = rows();
        File file = File.createTempFile("notes", ".txt");
        // Plain lines with no separator.
        Files.write(file.toPath(), "shopping list\nmilk\n".getBytes(StandardCharsets.UTF_8));
        pick(R.id.import_item, Intent.ACTION_OPEN_DOCUMENT, 1997, file);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Restoring Failed"));
        // No confirm dialog is shown, and rows() matches, so the failed import changed nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(before, rows());
    }
}
