/*
 * Tests the Transaction list activity against a repository that seed() rebuilds before every test.
 * The seed holds expense and income categories with sub-categories, three accounts, and six
 * transactions at fixed day offsets from today. Public static helpers let other tests seed, open,
 * read and drive the list in the same way. The tests cover opening from Home, expanding a row,
 * refresh, scrolling with pull-to-refresh, selection and bulk delete, per-row delete and edit, and
 * PDF export. The static fields are reassigned on each seed() call, so they describe the latest
 * seeded database.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.backup.ReportUtils;
import app.db.Account;
import app.db.Category;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    /**
     * Fixed category ids. Sub-categories link to their parent through these, e.g. Lunch's parent
     * is FOOD and Taxi's is TRAVEL.
     */
    public static final Long FOOD = -1L, SALARY = -2L, LUNCH = -3L, TRAVEL = -4L, TAXI = -5L, BONUS = -6L;
    /**
     * txn reads acc.id after insertList, and the tests compare these objects' ids with stored
     * rows, so they depend on insertList writing generated ids back into the objects.
     */
    public static Account cafe, grocer, employer;
    public static Category food;
    /** a: Cafe Food/Lunch 12.5 (2 days ago), d: Cafe Travel/Taxi 40.75 (5), b: Grocer Food 40.25 (10),
     *  c: Employer Salary income 1000 (20), f: Cafe Travel/Taxi 60 (45), old: Grocer Food 7 (400). */
    public static TransactionData a, d, b, c, f, old;

    /**
     * Calendar subtracts the days, so month and year boundaries roll over correctly. The date key
     * is then built with a 1-based month.
     */
    public static Long daysAgo(int n) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -n);
        return ReportUtils.toDateKey(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    static Account account(String name, Long type) {
        Account acc = new Account();
        acc.heading = name;
        acc.txnType = type;
        return acc;
    }

    /**
     * Copies the account and category names and the icon onto the row. Without a sub-category, the
     * child id is DELETED_STATUS and the child name is empty. The type is taken from the category,
     * so Salary rows are income.
     */
    public static TransactionData txn(Account acc, Category cat, Category sub, double amount, int days) {
        TransactionData t = new TransactionData();
        t.accountId = acc.id;
        t.accountName = acc.heading;
        t.categoryId = cat.id;
        t.categoryName = cat.heading;
        t.iconId = cat.iconIndex;
        t.childCategoryId = sub == null ? TxnConstants.DELETED_STATUS : sub.id;
        t.childCategoryName = sub == null ? "" : sub.heading;
        t.txnType = cat.txnType;
        t.amount = amount;
        t.timestamp = daysAgo(days);
        t.location = "At " + acc.heading;
        t.notes = "Note " + amount;
        return t;
    }

    /** Fresh repository over a fresh database, filled with the rows above. */
    public static TransactionRepository seed() {
        TransactionRepository.instance = null;
        TransactionRepository repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
        Long exp = TxnConstants.TYPE_EXPENSE, inc = TxnConstants.TYPE_INCOME, top = TxnConstants.DELETED_STATUS;
        food = new Category(FOOD, "Food", "", 1, exp, top);
        Category salary = new Category(SALARY, "Salary", "", 5, inc, top),
                lunch = new Category(LUNCH, "Lunch", "", 1, exp, FOOD), travel = new Category(TRAVEL, "Travel", "", 6, exp, top),
                taxi = new Category(TAXI, "Taxi", "", 6, exp, TRAVEL), bonus = new Category(BONUS, "Bonus", "", 5, inc, SALARY);
        repo.insertList(Arrays.asList(food, salary, lunch, travel, taxi, bonus));
        cafe = account("Cafe", exp);
        grocer = account("Grocer", exp);
        employer = account("Employer", inc);
        repo.insertList(Arrays.asList(cafe, grocer, employer));
        a = txn(cafe, food, lunch, 12.5, 2);
        d = txn(cafe, travel, taxi, 40.75, 5);
        b = txn(grocer, food, null, 40.25, 10);
        c = txn(employer, salary, null, 1000, 20);
        f = txn(cafe, travel, taxi, 60, 45);
        old = txn(grocer, food, null, 7, 400);
        // Rows are inserted oldest first, so the newest-first order the list shows must come from
        // the list's own sorting.
        repo.insertList(Arrays.asList(old, f, c, b, d, a));
        return repo;
    }

    /** The rows as the list shows them: payee and signed amount. */
    public static List<String> rows(Transaction t) {
        // Only children currently attached to the RecyclerView are read, so rows scrolled out of
        // view are not included.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < t.transactionList.getChildCount(); i++) {
            shown.add(text(row(t, i), R.id.tran_main_category) + " " + text(row(t, i), R.id.trn_amount));
        }
        return shown;
    }

    public static View row(Transaction t, int i) {
        return t.transactionList.getChildAt(i);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static Transaction open() {
        return Robolectric.buildActivity(Transaction.class).setup().get();
    }

    public static void confirm() {
        // The first idle lets the dialog appear. The second lets the work posted by the positive
        // button finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A swipe down: the reload runs on its own thread and posts back. */
    public static void refresh(Transaction t) throws InterruptedException {
        t.swipeRefresh.refresh();
        // The loop waits up to 500 × 10 ms for the background reload to post back and clear
        // refreshing.
        for (int i = 0; i < 500 && t.swipeRefresh.refreshing; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(t.swipeRefresh.refreshing);
    }

    public static List<Long> stored() {
        List<Long> ids = new ArrayList<>();
        // The key range 0 to 99991231 covers every stored row, so this lists all ids in the table.
        for (TransactionData td : TransactionRepository.instance.transactionDao.getBetween(0L, 99991231L)) ids.add(td.id);
        return ids;
    }

    /** Answers the document request with a temp file and returns what was written there. */
    public static String savePdf(Transaction t) throws Exception {
        // Takes the pending create-document request and answers it with a temp file's Uri. The
        // file is read back as ISO-8859-1 so each byte maps to one char and plain text can be
        // searched in the raw PDF.
        ShadowActivity.IntentForResult request = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        assertEquals("application/pdf", request.intent.getType());
        File file = File.createTempFile("report", ".pdf");
        shadowOf(t).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        return pdf;
    }

    @Before
    public void setUp() {
        seed();
    }

    @Test
    public void showAllListsTheLastYearNewestFirstExpandsAndReloads() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.show_all_button).performClick();
        // Advancing the looper by two seconds runs delayed posts before the started intent is
        // checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Transaction.class.getName(), intent.getComponent().getClassName());
        Transaction t = Robolectric.buildActivity(Transaction.class, intent).setup().get();

        // Only the last year is listed, so old (400 days ago) is left out. Expenses show with "-"
        // and income with "+".
        assertEquals(Arrays.asList("Cafe -12.5", "Cafe -40.75", "Grocer -40.25", "Employer +1000", "Cafe -60"), rows(t));
        // The text is income/expense: 1000, and 12.5 + 40.75 + 40.25 + 60 = 153.5.
        assertEquals("1000.0/153.5", t.totalDrCrText.getText().toString());
        // Subtracting 10000 from today's key gives the start of the one-year range, matching the
        // code's own date arithmetic.
        assertEquals(ReportUtils.formatDate(daysAgo(0) - 10000) + " to " + ReportUtils.formatDate(daysAgo(0)), t.dateRangeText.getText().toString());
        assertEquals("Food, Lunch", text(row(t, 0), R.id.tran_sub_acc));

        View more = row(t, 1).findViewById(R.id.more);
        // The details section stays hidden until its row is clicked.
        assertEquals(View.GONE, more.getVisibility());
        row(t, 1).performClick();
        assertEquals(View.VISIBLE, row(t, 1).findViewById(R.id.more).getVisibility());
        assertEquals("At Cafe", text(row(t, 1), R.id.trn_location));
        assertEquals("Note 40.75", text(row(t, 1), R.id.trn_notes));

        // A new 3.00 expense from yesterday appears only after the refresh, at the top, and raises
        // expenses to 156.5.
        TransactionRepository.instance.insertList(Arrays.asList(txn(grocer, food, null, 3, 1)));
        refresh(t);
        assertEquals("Grocer -3", rows(t).get(0));
        assertEquals("1000.0/156.5", t.totalDrCrText.getText().toString());
    }

    /** A finger drag on the view from one height to another, in ten moves. */
    static void drag(View v, float fromY, float toY) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move steps a tenth of the way, with event times 1 to 10, so the gesture is seen
            // as a steady drag.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void eightRowsScrollToTheLastAndAPullDownRefreshesOnlyAtTheTop() throws Exception {
        // Three more Grocer Food rows inside the last year bring the list to eight rows, more than
        // fit on screen.
        TransactionRepository.instance.insertList(Arrays.asList(txn(grocer, food, null, 1, 3), txn(grocer, food, null, 2, 4), txn(grocer, food, null, 4, 6)));
        Transaction t = open();
        shadowOf(Looper.getMainLooper()).idle();
        View last = row(t, 7);
        int height = t.transactionList.getHeight();
        assertTrue(last.getHeight() > 0 && last.getTop() > height);
        // Each drag pulls content up. The loop stops once the list cannot scroll down any further,
        // leaving the last row's bottom at the list's bottom.
        for (int i = 0; i < 20 && t.transactionList.canScrollVertically(1); i++) {
            drag(t.swipeRefresh, height - 10, 10);
        }
        assertEquals(height, last.getBottom() - t.transactionList.getScrollY());

        // scrolled down, a pull-down scrolls the list back and does not refresh
        int scrolled = t.transactionList.getScrollY();
        drag(t.swipeRefresh, 10, 60);
        // While scrolled, a 50 px pull-down scrolls the list back by exactly 50 px instead of
        // starting a refresh.
        assertEquals(scrolled - 50, t.transactionList.getScrollY());
        for (int i = 0; i < 20 && t.transactionList.canScrollVertically(-1); i++) {
            drag(t.swipeRefresh, 10, 60);
        }
        assertFalse(t.swipeRefresh.refreshing);
        assertEquals(0, t.transactionList.getScrollY());
        // At the top, the same kind of pull-down starts a refresh.
        drag(t.swipeRefresh, 10, height - 10);
        assertTrue(t.swipeRefresh.refreshing);
    }

    @Test
    public void longPressSelectsBackLeavesSelectionAndTheMenuDeletesTheSelectedRows() throws Exception {
        Transaction t = open();
        // Row 3 is the Employer income. A long press starts action mode with one row selected and
        // shows its selection mark.
        row(t, 3).performLongClick();
        assertEquals("1 Selected", t.actionMode.mode.getTitle().toString());
        assertEquals(View.VISIBLE, row(t, 3).findViewById(R.id.selected_img).getVisibility());
        // A full back key press ends selection mode and hides the mark, without finishing the
        // activity.
        t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(t.isFinishing());
        assertFalse(t.txnAdapter.selectionMode);
        assertEquals(View.INVISIBLE, row(t, 3).findViewById(R.id.selected_img).getVisibility());

        row(t, 0).performLongClick();
        // While selection mode is on, a plain click toggles a row, so rows 0 (a) and 2 (b) are
        // both selected.
        row(t, 2).performClick();
        assertEquals("2 Selected", t.actionMode.mode.getTitle().toString());
        t.actionMode.mode.getMenu().performIdentifierAction(R.id.delete_selected, 0);
        confirm();
        assertEquals(Arrays.asList("Cafe -40.75", "Employer +1000", "Cafe -60"), rows(t));
        // Expenses drop from 153.5 by 12.5 and 40.25, leaving 100.75.
        assertEquals("1000.0/100.75", t.totalDrCrText.getText().toString());
        assertFalse(stored().contains(a.id));
        assertFalse(stored().contains(b.id));

        // The refresh rereads the database, so matching rows show the deletes were stored.
        refresh(t);
        assertEquals(Arrays.asList("Cafe -40.75", "Employer +1000", "Cafe -60"), rows(t));
        // With no selection active, back finishes the activity.
        t.onBackPressed();
        assertTrue(t.isFinishing());
    }

    @Test
    public void rowDeleteAsksRemovesTheRowAndUpdatesTheTotals() throws Exception {
        Transaction t = open();
        // Row 1 is d, the Taxi expense of 40.75. The click expands it to show its delete button.
        // After deletion, expenses are 153.5 - 40.75 = 112.75.
        row(t, 1).performClick();
        row(t, 1).findViewById(R.id.delete_row).performClick();
        confirm();
        assertEquals(Arrays.asList("Cafe -12.5", "Grocer -40.25", "Employer +1000", "Cafe -60"), rows(t));
        assertEquals("1000.0/112.75", t.totalDrCrText.getText().toString());
        refresh(t);
        assertEquals(Arrays.asList("Cafe -12.5", "Grocer -40.25", "Employer +1000", "Cafe -60"), rows(t));
        assertFalse(stored().contains(d.id));
    }

    @Test
    public void editOpensTheRowInAddTransactionAndSavesItBack() throws Exception {
        Transaction t = open();
        // The account count is checked at the end, to show that editing adds no account.
        int accounts = TransactionRepository.instance.accountDao.getAll().size();
        row(t, 3).performClick();
        row(t, 3).findViewById(R.id.edit_row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(t).getNextStartedActivityForResult();
        // AddTransaction is built from the intent Transaction started for result. Its result code
        // and intent are handed back to the list with receiveResult.
        AddTransaction add = Robolectric.buildActivity(AddTransaction.class, request.intent).setup().get();
        assertEquals("Update", ((TextView) add.findViewById(R.id.add_tran_btn)).getText().toString());
        assertEquals("Salary", add.categoryLayout.getEditText().getText().toString());
        add.amountLayout.getEditText().setText("1200");
        add.findViewById(R.id.add_tran_btn).performClick();
        assertTrue(add.isFinishing());
        shadowOf(t).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        assertEquals("Employer +1200", rows(t).get(3));
        // Only the income changes to 1200; expenses stay at 153.5.
        assertEquals("1200.0/153.5", t.totalDrCrText.getText().toString());
        // Dropping the singleton makes the check read through a new repository.
        TransactionRepository.instance = null;
        List<TransactionData> saved = new ArrayList<>();
        // The range covers only the day c was dated (20 days ago), so exactly one row must come
        // back.
        TransactionRepository.getInstance(t).getItemsInRange(saved, daysAgo(20), daysAgo(20));
        assertEquals(1, saved.size());
        assertEquals(c.id, saved.get(0).id);
        assertEquals(1200.0, saved.get(0).amount, 0);
        assertEquals(SALARY, saved.get(0).categoryId);
        assertEquals(employer.id, saved.get(0).accountId);
        assertEquals(accounts, TransactionRepository.instance.accountDao.getAll().size());
    }

    @Test
    public void menuSaveWritesEveryRowAsPdf() throws Exception {
        Transaction t = open();
        // The save menu item starts the create-document request that savePdf answers.
        shadowOf(t).clickMenuItem(R.id.save_selected_x);
        String pdf = savePdf(t);
        for (TransactionData td : Arrays.asList(a, d, b, c, f)) {
            assertTrue(pdf.contains(ReportUtils.formatDate(td.timestamp)));
            // Each line joins account, category and sub-category. A row without a sub-category
            // ends the pair with a bare comma, e.g. "Grocer | Food,".
            assertTrue(pdf.contains(td.accountName + " | " + td.categoryName + "," + td.childCategoryName));
            assertTrue(pdf.contains(" | " + td.amount));
        }
        // old lies outside the listed year, so its date must not appear in the PDF.
        assertFalse(pdf.contains(ReportUtils.formatDate(old.timestamp)));
        assertTrue(pdf.contains("Date | Income | Expense"));
    }
}
