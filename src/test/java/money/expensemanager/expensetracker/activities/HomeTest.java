/*
 * Checks the home dashboard: its empty state, and how it rebuilds its pie chart, recent list,
 * limit row and 30-day comparison after a screen returns. It also checks how the pie chart orders
 * and folds slices, and which screen or outside link each button and menu item opens. Each test
 * clears the shared repository instance so Home starts on this test's fresh database, and
 * startHome drains the main looper so work posted during setup has finished. The interstitial ad
 * puts a two-second delay on the first tap, which tests either wait out or avoid by clearing
 * Home's ad.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ads.AdView;
import app.db.LimitData;
import app.db.TransactionData;
import app.transactions.AccountSummary;
import app.transactions.TxnConstants;
import evlalor.PieChartView;
import money.expensemanager.expensetracker.R;
import app.transactions.TransactionRepository;

import static money.expensemanager.expensetracker.schedule.RecurringWorkerTest.daysAgo;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TransactionRepository.instance = null;
    }

    /**
     * Builds an unsaved transaction dated the given number of days back, with Shop as its payee;
     * callers insert it through the repository.
     */
    public static TransactionData txn(int daysAgo, double amount, long categoryId, String category, Long type) {
        TransactionData t = new TransactionData();
        t.timestamp = daysAgo(daysAgo);
        t.amount = amount;
        t.txnType = type;
        t.categoryId = categoryId;
        t.categoryName = category;
        t.accountName = "Shop";
        return t;
    }

    static Home startHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static String started(Home home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Returns null when the last tap started nothing, as happens while the ad delay is still
        // running.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void dashboardShowsTheLast30DaysAndIsRebuiltAfterASave() {
        Home home = startHome();
        ViewGroup charts = home.findViewById(R.id.chart_container);
        assertEquals(1, charts.getChildCount());
        // An empty database still draws one chart, holding a single No data available slice.
        assertEquals("No data available", ((PieChartView) charts.getChildAt(0)).slices.get(0).label);
        assertEquals(View.VISIBLE, home.findViewById(R.id.usr_msg_text).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.usr_msg_report).getVisibility());

        // SetExpenseLimit saves a limit and expenses arrive, then it returns RESULT_OK
        home.interstitialAd = null;
        home.findViewById(R.id.set_limit_button).performClick();
        Intent limitScreen = shadowOf(home).getNextStartedActivityForResult().intent;
        LimitData rent = new LimitData();
        // periodType and count take Home's selected month and year, tying the limit of 300 to the
        // Rent id -2 for that period.
        rent.periodType = home.selectedMonth;
        rent.count = home.selectedYear;
        rent.maxExpLimit = 300.0;
        rent.accountId = -2L;
        rent.label = "Rent";
        rent.setActive(true);
        home.database.insertList(Arrays.asList(rent));
        // The last 30 days hold Rent 150, Food 20 and 30, and Salary 1000; the 40-, 45- and 50-day
        // rows fall in the 30 days before.
        home.database.insertList(Arrays.asList(txn(0, 150, -2, "Rent", TxnConstants.TYPE_EXPENSE),
                txn(45, 200, -2, "Rent", TxnConstants.TYPE_EXPENSE),
                txn(1, 20, -1, "Food", TxnConstants.TYPE_EXPENSE),
                txn(10, 30, -1, "Food", TxnConstants.TYPE_EXPENSE),
                txn(40, 40, -1, "Food", TxnConstants.TYPE_EXPENSE),
                txn(50, 60, -4, "Fuel", TxnConstants.TYPE_EXPENSE),
                txn(3, 1000, -3, "Salary", TxnConstants.TYPE_INCOME)));
        // A RESULT_OK return makes Home rebuild the dashboard from the database.
        shadowOf(home).receiveResult(limitScreen, Activity.RESULT_OK, new Intent().putExtra("iresult_cd", 105));

        assertEquals(1, charts.getChildCount());
        Map<String, Double> slices = new HashMap<>();
        for (PieChartView.Slice s : ((PieChartView) charts.getChildAt(0)).slices) slices.put(s.label, s.value);
        // Only expenses make up the pie: Rent 150 and Food 20 + 30 = 50, with Salary left out.
        assertEquals(Map.of("Rent", 150.0, "Food", 50.0), slices);
        ViewGroup recent = home.findViewById(R.id.one_month_list);
        assertEquals(4, recent.getChildCount());
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < 4; i++) amounts.add(((TextView) recent.getChildAt(i).findViewById(R.id.trn_amount)).getText().toString());
        assertTrue(amounts.containsAll(Arrays.asList("-150", "+1000")));
        ViewGroup limitRow = (ViewGroup) ((ViewGroup) home.findViewById(R.id.limit_list)).getChildAt(0);
        // Rent's 150 against its 300 limit gives 50%.
        assertEquals("50%", ((TextView) limitRow.findViewById(R.id.textView7)).getText().toString());

        // the last 30 days against the 30 before, per category
        Map<String, Double> change = new HashMap<>();
        for (AccountSummary row : home.reportRows) change.put(row.name, row.amount);
        assertEquals(25.0, change.get("Food"), 1e-9);
        // Food is 50 against 40 before, so (50 - 40) / 40 = 25%; Rent is 150 against 200, giving
        // -25%; Salary has nothing before, so its change is infinite; Fuel is 0 against 60, giving
        // -100%.
        assertEquals(-25.0, change.get("Rent"), 1e-9);
        assertEquals(Double.POSITIVE_INFINITY, change.get("Salary"), 0);
        assertEquals(-100.0, change.get("Fuel"), 0);
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.rep_short_list)).getChildCount());
        // the rebuild adds no second divider
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rep_short_list)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.one_month_list)).getItemDecorationCount());
        assertTrue(((TextView) home.findViewById(R.id.rep_date_range)).getText().toString().contains(" to "));
    }

    @Test
    public void pieOrdersCloseAmountsAndFoldsWhatItsColoursCannotShow() {
        List<PieChartView.Slice> slices = new ArrayList<>();
        // Nine slices valued 0.1 to 0.9, with S9 the largest.
        for (int i = 1; i <= 9; i++) slices.add(new PieChartView.Slice(i / 10.0, "S" + i));
        PieChartView pie = new PieChartView(RuntimeEnvironment.getApplication());
        pie.setList(slices);
        pie.setMax(7);
        pie.layoutSlices();
        // These checks read the same list that was given to setList, so layoutSlices reorders and
        // shortens it in place, putting the largest first and ending with Other to stay within the
        // maximum of 7.
        assertEquals(7, slices.size());
        assertEquals("S9", slices.get(0).label);
        assertEquals("Other", slices.get(6).label);
    }

    @Test
    public void firstTapShowsTheAdThenEveryButtonOpensItsScreen() {
        Home home = startHome();
        assertTrue(((ViewGroup) home.findViewById(R.id.linearLayout4)).getChildAt(0) instanceof AdView);

        home.findViewById(R.id.show_all_button).performClick();
        // The first tap shows the ad notice and starts nothing until two seconds have passed.
        assertEquals("Showing Full Screen Ad in 2 Seconds", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Transaction.class.getName(), started(home));

        // Once the ad has been shown, later taps open their screens at once.
        home.findViewById(R.id.view_limit_button).performClick();
        assertEquals(LimitDetailedView.class.getName(), started(home));
        home.findViewById(R.id.view_rep_button).performClick();
        assertEquals(ReportDetailedView.class.getName(), started(home));
        home.findViewById(R.id.set_limit_button).performClick();
        assertEquals(SetExpenseLimit.class.getName(), started(home));

        home.findViewById(R.id.add_txn_fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the type dialog without choosing a row sends the expense type.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(AddTransaction.class.getName(), add.getComponent().getClassName());
        assertEquals(TxnConstants.TYPE_EXPENSE, add.getSerializableExtra("intent_txn_type"));
    }

    @Test
    public void menuOpensRecurringTheLinksAndShare() {
        Home home = startHome();
        shadowOf(home).clickMenuItem(R.id.manage_recurring);
        assertEquals(ManageRecurring.class.getName(), started(home));
        // The privacy and terms items open web pages by URL, checked here only by a word each URL
        // contains.
        shadowOf(home).clickMenuItem(R.id.pp_item);
        Intent pp = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pp.getAction());
        assertTrue(pp.getDataString().contains("privacy"));
        shadowOf(home).clickMenuItem(R.id.tc_item);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("terms"));
        shadowOf(home).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share wraps a plain-text intent in a chooser, and the text links to this app's own store
        // page, built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + home.getPackageName()));
    }
}
