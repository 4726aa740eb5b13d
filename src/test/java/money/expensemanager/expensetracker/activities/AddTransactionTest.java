/*
 * Drives the add-transaction form end to end, starting with reaching it from Home's add button and
 * type dialog. It fills and validates the fields, saves a plain expense with a new payee, builds
 * the recurrence summary, and saves a daily schedule that back-fills the days already due. setUp
 * seeds a fresh repository with Food and its child Lunch as expense categories, Salary as an
 * income category, and one payee per type. The static helpers that type, pick from dropdowns, pick
 * dates and read errors are shared with AddCategoryTest, and tearDown restores any time zone a
 * test changes.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.backup.ReportUtils;
import app.db.Account;
import app.db.Category;
import app.db.ListEntry;
import app.db.RecurringTxn;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class AddTransactionTest {
    TransactionRepository repo;
    /**
     * Captured when JUnit creates the instance for a test, before any test changes the zone, so
     * tearDown can put it back.
     */
    final String zone = TimeZone.getDefault().getID();

    /** Sets the default time zone, for java.util and for ICU (which keeps its own copy). */
    static void zone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(id));
    }

    @After
    public void tearDown() {
        zone(zone);
    }

    @Before
    public void setUp() {
        // Dropping the shared instance makes getInstance build a repository for this test's fresh
        // application instead of reusing one from an earlier test.
        TransactionRepository.instance = null;
        repo = TransactionRepository.getInstance(RuntimeEnvironment.getApplication());
        Account shop = new Account(), employer = new Account();
        shop.heading = "Shop";
        shop.txnType = TxnConstants.TYPE_EXPENSE;
        employer.heading = "Employer";
        employer.txnType = TxnConstants.TYPE_INCOME;
        // Food (-1) and Salary (-3) are top-level; Lunch names -1, Food's id, as its parent.
        repo.insertList(Arrays.asList(
                new Category(-1L, "Food", "", 1, TxnConstants.TYPE_EXPENSE, TxnConstants.DELETED_STATUS),
                new Category(-2L, "Lunch", "", 1, TxnConstants.TYPE_EXPENSE, -1L),
                new Category(-3L, "Salary", "", 5, TxnConstants.TYPE_INCOME, TxnConstants.DELETED_STATUS)));
        repo.insertList(Arrays.asList(shop, employer));
        // Cleared again so each screen under test obtains its own instance; the repo field is kept
        // for checking what the screens store.
        TransactionRepository.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getEditText().getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(value);
    }

    static CharSequence error(Activity a, int id) {
        TextView e = ((TextInputLayout) a.findViewById(id)).errorView;
        // Returns null both when the layout has no error view and when that view is not VISIBLE,
        // so a cleared error reads as null.
        return e == null || e.getVisibility() != View.VISIBLE ? null : e.getText();
    }

    /** Taps a field with a finger down and up, which opens its dropdown, and taps its row. */
    static void pick(Activity a, int id, int row) {
        AutoCompleteTextView f = (AutoCompleteTextView) ((TextInputLayout) a.findViewById(id)).getEditText();
        // A down and an up at the same point count as a tap, which the field answers by showing
        // its dropdown; the idle lets the popup appear before the check.
        f.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        f.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(f.isPopupShowing());
        ((ListPopupWindow) ReflectionHelpers.getField(f, "mPopup")).performItemClick(row);
    }

    static List<String> offered(Activity a, int id) {
        AutoCompleteTextView f = (AutoCompleteTextView) ((TextInputLayout) a.findViewById(id)).getEditText();
        String[] names = new String[f.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            // Every adapter entry is a ListEntry, so this returns the headings in the adapter's
            // order; an expense form, for example, offers only Food.
            names[i] = ((ListEntry) f.getAdapter().getItem(i)).getHeading();
        }
        return Arrays.asList(names);
    }

    /** Taps a date field and picks the day in its date picker. */
    static void pickDate(Activity a, int id, Calendar day) {
        ((TextInputLayout) a.findViewById(id)).getEditText()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is 0-based like the picker's month, so it is passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    List<TransactionData> all() {
        // Date keys are yyyymmdd numbers, as FilterTest.pick decodes them, so 0 to 30000000 takes
        // in every stored transaction; the daily test relies on the rows coming back newest first.
        return repo.transactionDao.getBetween(0L, 30000000L);
    }

    static Long key(Calendar c) {
        // Calendar months start at 0, hence the +1: 15 January 2025 becomes the key for year 2025,
        // month 1, day 15.
        return ReportUtils.toDateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // A negative count moves forward, so daysAgo(-30) is thirty days ahead.
        c.add(Calendar.DATE, -days);
        return c;
    }

    /** Home's add button and its type dialog; returns the intent Home sends. */
    static Intent chooseType(Home home, int row) {
        home.findViewById(R.id.add_txn_fab).performClick();
        // the interstitial's 2 s delay
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Row 0 chooses expense and row 1 income, as the two tests using this helper show.
        shadowOf(dialog).clickOnItem(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Home starts the form for a result, so this intent can later be matched when the form's
        // result is handed back to Home.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    static AddTransaction open(Long type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTransaction.class);
        intent.putExtra("intent_txn_type", type);
        // Opens the form directly with the type extra Home would have set, skipping Home and its
        // ad delay.
        return Robolectric.buildActivity(AddTransaction.class, intent).setup().get();
    }

    @Test
    public void expenseFromHomeIsSavedWithANewPayeeAndShownOnHome() {
        // west of UTC, where the picker's UTC midnight is still the day before
        zone("America/Los_Angeles");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Intent sent = chooseType(home, 0);
        assertEquals(AddTransaction.class.getName(), sent.getComponent().getClassName());
        AddTransaction add = Robolectric.buildActivity(AddTransaction.class, sent).setup().get();
        assertEquals("Add Expense", ((TextView) add.findViewById(R.id.tran_heading)).getText().toString());
        // Only top-level expense categories and expense payees are offered, so Lunch, Salary and
        // Employer are left out.
        assertEquals(Arrays.asList("Food"), offered(add, R.id.category_fld));
        assertEquals(Arrays.asList("Shop"), offered(add, R.id.paid_to_fld));

        type(add, R.id.amount_text_fld, "12.5");
        Calendar day = daysAgo(2);
        pickDate(add, R.id.date_text_fld, day);
        assertEquals(ReportUtils.formatDate(key(day)), text(add, R.id.date_text_fld));
        pick(add, R.id.category_fld, 0);
        // With Food chosen, row 0 of the sub-category list is Lunch, Food's only seeded child.
        pick(add, R.id.sub_category_fld, 0);
        assertEquals("Lunch", text(add, R.id.sub_category_fld));
        type(add, R.id.paid_to_fld, "corner cafe");
        type(add, R.id.location_text_fld, "main street");
        type(add, R.id.notes_text_fld, "with Ann");
        add.findViewById(R.id.add_tran_btn).performClick();

        ShadowActivity result = shadowOf(add);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        List<TransactionData> stored = all();
        assertEquals(1, stored.size());
        TransactionData t = stored.get(0);
        assertEquals(12.5, t.amount, 0);
        // The stored timestamp is the local date key of the day picked, not the day before.
        assertEquals(key(day), t.timestamp);
        assertEquals(TxnConstants.TYPE_EXPENSE, t.txnType);
        assertEquals(Long.valueOf(-1), t.categoryId);
        assertEquals("Food", t.categoryName);
        assertEquals("Lunch", t.childCategoryName);
        // Payee and location are stored with a capital first letter, while notes are kept as
        // typed.
        assertEquals("Corner cafe", t.accountName);
        assertEquals("Main street", t.location);
        assertEquals("with Ann", t.notes);
        Account payee = null;
        // The typed payee was not among the seeded accounts, so saving added a new account of the
        // transaction's type and linked the transaction to it by id.
        for (Account a : repo.accountDao.getAll()) if (a.id.equals(t.accountId)) payee = a;
        assertEquals("Corner cafe", payee.heading);
        assertEquals(TxnConstants.TYPE_EXPENSE, payee.txnType);

        // Handing the form's result back makes Home reload, and its recent list then shows the one
        // new row, titled by its payee.
        shadowOf(home).receiveResult(sent, result.getResultCode(), result.getResultIntent());
        idle();
        RecyclerView recent = home.findViewById(R.id.one_month_list);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(1, recent.getChildCount());
        assertEquals("Corner cafe", ((TextView) recent.getChildAt(0).findViewById(R.id.tran_main_category)).getText().toString());
    }

    @Test
    public void incomeFromHomeOpensTheIncomeForm() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        AddTransaction add = Robolectric.buildActivity(AddTransaction.class, chooseType(home, 1)).setup().get();
        assertEquals("Add Income", ((TextView) add.findViewById(R.id.tran_heading)).getText().toString());
        // The payee field is relabelled for income.
        assertEquals("Received From", add.paidToLayout.getEditText().getHint().toString());
        assertEquals(Arrays.asList("Salary"), offered(add, R.id.category_fld));
        assertEquals(Arrays.asList("Employer"), offered(add, R.id.paid_to_fld));
    }

    @Test
    public void emptyOrBadFieldsShowTheirErrorsAndSaveNothing() {
        AddTransaction add = open(TxnConstants.TYPE_EXPENSE);
        // the category is picked, not typed: a key pressed in it leaves it empty
        View category = add.categoryLayout.getEditText();
        category.requestFocus();
        category.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F));
        assertEquals("", text(add, R.id.category_fld));
        add.findViewById(R.id.add_tran_btn).performClick();
        assertEquals("Invalid amount!", error(add, R.id.amount_text_fld));
        assertEquals("Please enter value!", error(add, R.id.paid_to_fld));
        assertEquals("Please select a category!", error(add, R.id.category_fld));

        // Two decimal points make the amount unparsable, while picking makes the other two fields
        // valid.
        type(add, R.id.amount_text_fld, "1..2");
        pick(add, R.id.category_fld, 0);
        pick(add, R.id.paid_to_fld, 0);
        add.findViewById(R.id.add_tran_btn).performClick();
        assertEquals("Invalid amount!", error(add, R.id.amount_text_fld));
        // Picking a value clears the earlier error on that field.
        assertNull(error(add, R.id.paid_to_fld));
        assertNull(error(add, R.id.category_fld));
        assertFalse(add.isFinishing());
        assertEquals(0, all().size());
        // Still the two seeded accounts: a rejected form creates no payee.
        assertEquals(2, repo.accountDao.getAll().size());
        // a failed insert is not returned as saved
        repo.db.db().execSQL("CREATE TRIGGER f BEFORE INSERT ON TransactionData BEGIN SELECT RAISE(ABORT, 'full'); END");
        type(add, R.id.amount_text_fld, "2");
        add.findViewById(R.id.add_tran_btn).performClick();
        assertTrue(add.isFinishing());
        // The form still closes, but reports cancellation instead of success.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }

    @Test
    public void recurrenceSummaryPerFrequency() {
        AddTransaction add = open(TxnConstants.TYPE_EXPENSE);
        View radios = add.findViewById(R.id.freq_rad_grp), summary = add.findViewById(R.id.freq_test);
        // The frequency choices start hidden and appear, together with the end-date field and the
        // summary, once recurrence is ticked.
        assertEquals(View.GONE, radios.getVisibility());
        add.recurringCheck.performClick();
        assertEquals(View.VISIBLE, radios.getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.end_date_text_fld).getVisibility());
        assertEquals(View.VISIBLE, summary.getVisibility());
        // With no end date picked, the summary ends on 31 December 2099 and the default frequency
        // reads Everyday.
        assertEquals("Recurring transaction Everyday till " + ReportUtils.formatDate(20991231L),
                ((TextView) summary).getText().toString());

        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.set(2025, Calendar.JANUARY, 15); // a Wednesday
        end.set(2025, Calendar.DECEMBER, 31);
        pickDate(add, R.id.date_text_fld, start);
        pickDate(add, R.id.end_date_text_fld, end);
        String till = " till " + ReportUtils.formatDate(20251231L);
        // Ids are held as strings only because the table is a String array; they are parsed back
        // before each click.
        String[][] expected = {{"" + R.id.weekly_rad, "Every Wednesday" + till},
                {"" + R.id.monthly_rad, "15 of every month" + till},
                {"" + R.id.quat_rad, "15 of every quarter" + till},
                {"" + R.id.daily_rad, "Everyday" + till}};
        // Weekly uses the start's weekday, monthly and quarterly use its day of month, and daily
        // is clicked last to show that the summary returns to Everyday after the other choices.
        for (String[] e : expected) {
            add.findViewById(Integer.parseInt(e[0])).performClick();
            assertEquals("Recurring transaction " + e[1], ((TextView) summary).getText().toString());
        }
    }

    @Test
    public void dailyScheduleFromThreeDaysAgoStoresItAndCreatesTheDueDays() {
        AddTransaction add = open(TxnConstants.TYPE_EXPENSE);
        type(add, R.id.amount_text_fld, "4");
        pickDate(add, R.id.date_text_fld, daysAgo(3));
        pick(add, R.id.category_fld, 0);
        pick(add, R.id.paid_to_fld, 0);
        add.recurringCheck.performClick();
        Calendar end = daysAgo(-30);
        pickDate(add, R.id.end_date_text_fld, end);
        add.findViewById(R.id.add_tran_btn).performClick();

        List<RecurringTxn> schedules = repo.recurringDao.getAll();
        assertEquals(1, schedules.size());
        RecurringTxn rt = schedules.get(0);
        assertEquals(Integer.valueOf(0), rt.recurrenceType);
        assertEquals(key(daysAgo(3)), rt.startTimeStamp);
        assertEquals(key(end), rt.endTimeStamp);
        // The schedule is marked as run through today, because the days already due were created
        // when it was saved.
        assertEquals(key(daysAgo(0)), rt.lastExecTime);
        // refId holds the summary text without its Recurring transaction prefix.
        assertEquals("Everyday till " + ReportUtils.formatDate(key(end)), rt.refId);
        List<TransactionData> stored = all();
        // Three days ago through today inclusive gives four days: 3, 2, 1 and 0 days back.
        assertEquals(4, stored.size());
        for (int i = 0; i < 4; i++) {
            // Index 0 is today, so the rows come back newest first.
            assertEquals(key(daysAgo(i)), stored.get(i).timestamp);
            assertEquals("Shop", stored.get(i).accountName);
            assertEquals(4.0, stored.get(i).amount, 0);
        }
    }
}
