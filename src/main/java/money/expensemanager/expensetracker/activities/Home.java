/*
 * Builds the home screen of an expense tracker: a pie chart of expense totals per category over
 * the last 30 days, a list of those recent transactions, progress rows for the current month's
 * active spending limits, and a short report that compares each category's last 30 days with the
 * 30 days before. initDateRange sets the date-key windows and calls loadTransactions, which fills
 * the shared transaction lists, chart entries and flags. initViews then reads that state to build
 * the chart and the three lists, so the two must run in that order. The buttons share one click
 * listener that can hold navigation back while a full-screen ad is pending. The options menu
 * starts backup export and import, and their results come back in onActivityResult.
 */
package money.expensemanager.expensetracker.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.adapters.LimitProgressAdapter;
import app.ui.adapters.ReportShortAdapter;
import app.ui.adapters.SimpleTransactionAdapter;
import app.ads.AdRequest;
import base.BaseActivity;
import callbacks.HomeResultCallback;
import app.db.Category;
import app.db.LimitData;
import app.db.TransactionData;
import dialog.DialogBuilder;
import display.ScreenUtils;
import interstitial.FullScreenAd;
import launcher.ResultLauncher;
import evlalor.ChartUtils;
import evlalor.PieChartView;
import listeners.HomeCallbackAdapter;
import listeners.HomeUpdateTask;
import money.expensemanager.expensetracker.R;
import app.transactions.AccountSummary;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import app.backup.AdBannerHelper;
import app.backup.BackupManager;
import app.backup.ReportUtils;
import app.backup.ResultCallback;

public class Home extends BaseActivity {

    /**
     * Labels of the single-choice dialog opened by the add button; the OK handler reads back the
     * chosen index, not the label.
     */
    public final String[] transactionTypes = {"Expense", "Income"};

    public FloatingActionButton addTxnFab;
    public TransactionRepository database;
    public TextView rangeText;

    /**
     * Filled once in onCreate; its first entry, less 16 dp in pixels, sets the chart width on
     * every rebuild.
     */
    public int[] screenSize;
    /**
     * One-based month (Calendar month plus one) and full year of today, as passed to getBudgets in
     * loadLimits.
     */
    public int selectedMonth;
    public int selectedYear;
    public String rangeLabel;
    public List<LimitData> limits;

    /**
     * Date keys from ReportUtils.toDateKey: startDate is 30 days before today, endDate is today,
     * monthStart is the first of this month and prevStart is 60 days before today, all set
     * together in initDateRange.
     */
    public Long startDate;
    public Long endDate;
    public Long monthStart;
    public Long prevStart;
    public SimpleTransactionAdapter oneMonthAdapter;
    public LinearLayoutManager oneMonthLayoutManager;
    public LinearLayoutManager limitLayoutManager;
    public TextView oneMonthEmptyMsg;
    public TextView limitEmptyMsg;
    public TextView reportEmptyMsg;
    public Button showAllButton;
    public Button setLimitButton;
    public Button viewLimitButton;
    public Button viewReportButton;
    public LinearLayout chartContainer;
    public LimitProgressAdapter limitAdapter;
    public RecyclerView limitList;
    public ReportShortAdapter reportAdapter;
    public List<AccountSummary> reportRows;
    public RecyclerView reportList;
    public RecyclerView oneMonthList;
    public List<PieChartView.Slice> chartEntries;
    /**
     * recentTxns is queried for startDate to endDate, monthTxns for monthStart to endDate and
     * prevTxns for prevStart to endDate, so the range of prevTxns contains the recent range.
     */
    public List<TransactionData> recentTxns;
    public List<TransactionData> prevTxns;
    public List<TransactionData> monthTxns;
    // false while there are no transactions in the last 30 days
    public boolean hasRecentTxns = false;
    // false while there are no chart entries
    public boolean hasChartData = false;
    public PieChartView chart;

    /**
     * Request codes passed to startActivityForResult by the options menu; onActivityResult
     * compares against them to tell an export result from an import result.
     */
    public int exportRequestCode = 1998;
    public int importRequestCode = 1997;
    /**
     * While interstitialAd is null, clicks navigate at once; adPending is set when the delayed ad
     * task is posted and, while true, makes onButtonClick return without acting.
     */
    public FullScreenAd interstitialAd = null;
    public AtomicBoolean adPending = new AtomicBoolean(false);
    /**
     * Launcher for screens whose result goes to HomeResultCallback; it is registered in onCreate
     * because the Activity Result API needs registration before the activity is started.
     */
    public ResultLauncher<Intent> intentLauncher;
    public static final int ZERO_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
        getDelegate().setSupportActionBar(topAppBar);
        AdBannerHelper.addBannerAd(this, findViewById(R.id.linearLayout4));

        HomeCallbackAdapter callback = new HomeCallbackAdapter(this);
        String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Load the interstitial ad.
        FullScreenAd.load(this, INTERSTITIAL_AD_ID, new AdRequest(adRequestBuilder), new ResultCallback(callback));

        // Shared repository instance; its lastSaveOk flag decides whether onStart rebuilds the
        // screen.
        database = TransactionRepository.getInstance(getApplication());
        screenSize = ScreenUtils.getScreenSize(this);
        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HomeResultCallback(this));
        // Initialize date range trackers
        initDateRange();
        // Setup UI views
        initViews();

        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rebuild runs only after the repository reports a save, and the flag is cleared
        // afterwards so later returns to this screen keep the existing views. initDateRange comes
        // first because initViews reads the lists and flags it fills, and setupListeners
        // reattaches the listener to the buttons that initViews looked up again.
        if (database.lastSaveOk) {
            initDateRange();
            initViews();
            setupListeners();
            database.lastSaveOk = false;
        }
    }

    public final void initViews() {
        chartContainer = findViewById(R.id.chart_container);
        showAllButton = findViewById(R.id.show_all_button);
        setLimitButton = findViewById(R.id.set_limit_button);
        viewLimitButton = findViewById(R.id.view_limit_button);
        addTxnFab = findViewById(R.id.add_txn_fab);
        limitEmptyMsg = findViewById(R.id.usr_limit_msg_text);
        viewReportButton = findViewById(R.id.view_rep_button);

        // Both branches build the chart the same way and differ only in the list given to setList.
        if (hasChartData) {
            chart = new PieChartView(Home.this);
            chart.setHeading(rangeLabel);
            // The width is the first screenSize entry minus 16 dp converted to pixels and cast to
            // int; the height is a fixed 232 dp.
            chart.setWidth((int) (screenSize[0] - ChartUtils.dpToPx(this, 16)));
            chart.setHeight((int) ChartUtils.dpToPx(this, 232));
            chart.setMax(5);
            chart.setList(chartEntries);
        } else {
            // we need empty chart here to display empty message
            List<PieChartView.Slice> emptyChartEntries = new ArrayList<>();
            // Five equal slices with the same label fill the chart when there is no data, matching
            // the setMax(5) used below.
            String str = "No data available";
            emptyChartEntries.add(new PieChartView.Slice(100.0, str));
            emptyChartEntries.add(new PieChartView.Slice(100.0, str));
            emptyChartEntries.add(new PieChartView.Slice(100.0, str));
            emptyChartEntries.add(new PieChartView.Slice(100.0, str));
            emptyChartEntries.add(new PieChartView.Slice(100.0, str));

            chart = new PieChartView(Home.this);
            chart.setHeading(rangeLabel);
            chart.setWidth((int) (screenSize[0] - ChartUtils.dpToPx(this, 16)));
            chart.setHeight((int) ChartUtils.dpToPx(this, 232));
            chart.setMax(5);
            chart.setList(emptyChartEntries);
        }

        chart.layoutSlices();
        chart.setFontColor(Color.DKGRAY);
        chart.setHeadingColor(Color.DKGRAY);
        chart.setChartFontColor(Color.parseColor("#ffffff"));
        // A rebuild replaces the chart drawn before.
        chartContainer.removeAllViews();
        chartContainer.addView(chart);

        oneMonthList = findViewById(R.id.one_month_list);
        oneMonthEmptyMsg = findViewById(R.id.usr_msg_text);
        // Two separate managers are needed because a LayoutManager can serve only one RecyclerView
        // at a time.
        oneMonthLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        limitLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        oneMonthList.setLayoutManager(oneMonthLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // A rebuild keeps the divider added the first time.
        if (oneMonthList.getItemDecorationCount() == 0) {
            oneMonthList.addItemDecoration(divider);
        }
        // Depends on hasRecentTxns and recentTxns from loadTransactions.
        showOneMonthList();

        limitList = findViewById(R.id.limit_list);
        limitList.setLayoutManager(limitLayoutManager);
        // Depends on monthTxns and on selectedMonth and selectedYear from initDateRange.
        loadLimits();

        rangeText = findViewById(R.id.rep_date_range);
        reportEmptyMsg = findViewById(R.id.usr_msg_report);
        reportList = findViewById(R.id.rep_short_list);
        LinearLayoutManager reportLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reportList.setLayoutManager(reportLayoutManager);
        DividerItemDecoration report_divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        if (reportList.getItemDecorationCount() == 0) {
            reportList.addItemDecoration(report_divider);
        }

        // Reads prevTxns and also sets the range label text, so rangeText must be looked up before
        // this call.
        buildReportList();
    }

    /**
     * Shows the current month's active limits with the spending counted against each; spending
     * comes from monthTxns, so initDateRange must have run first.
     */
    public final void loadLimits() {
        limits = database.getBudgets(selectedMonth, selectedYear);
        // keep only the active limits
        for (int i = limits.size() - 1; i >= 0; i--) {
            // The loop runs from the end so that a removal does not shift the items still to be
            // checked.
            if (!limits.get(i).isActive()) {
                limits.remove(i);
            }
        }
        HashMap<Long, LimitData> budgetMap = database.mapBudgetsById(limits);
        double totalAmount = 0.0;
        // Only expenses count. Each one adds to the limit mapped to its category, and every
        // expense adds to totalAmount whether or not it has a limit; for example, expenses of 40
        // and 60, only the first in a category with a limit, give that limit 40 spent and a total
        // of 100.
        for (TransactionData txn : monthTxns) {
            if (!txn.txnType.equals(TxnConstants.TYPE_EXPENSE)) {
                continue;
            }
            if (budgetMap.get(txn.categoryId) != null && budgetMap.get(txn.categoryId).isActive()) {
                budgetMap.get(txn.categoryId).addSpent(txn.amount);
            }
            totalAmount = totalAmount + txn.amount;
        }

        // A limit stored under DELETED_STATUS gets the month's full expense total instead of a
        // per-category sum.
        if (budgetMap.get(TxnConstants.DELETED_STATUS) != null) {
            budgetMap.get(TxnConstants.DELETED_STATUS).setSpent(totalAmount);
        }
        // The DELETED_STATUS limit sorts first and the rest sort by ascending getPercent, so the
        // least-used limits come before the most-used.
        limits.sort(new Comparator<LimitData>() {
            @Override
            public int compare(LimitData left, LimitData right) {
                return left.accountId.equals(TxnConstants.DELETED_STATUS) ? -1 : right.accountId.equals(TxnConstants.DELETED_STATUS) ? 1 : left.getPercent() - right.getPercent();
            }
        });
        // The adapter is set even for an empty list; the visibility switch below then hides the
        // list and shows the message.
        this.limitAdapter = new LimitProgressAdapter(this, limits);
        this.limitList.setAdapter(this.limitAdapter);
        this.limitAdapter.notifyDataSetChanged();

        if (limits == null || limits.size() <= 0) {
            this.limitEmptyMsg.setVisibility(View.VISIBLE);
            this.limitList.setVisibility(View.GONE);
            return;
        }
        this.limitEmptyMsg.setVisibility(View.GONE);
        this.limitList.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the last-30-day transactions or, when loadTransactions found none, the empty message
     * in the list's place.
     */
    public final void showOneMonthList() {
        if (hasRecentTxns) {
            oneMonthList.setVisibility(View.VISIBLE);
            oneMonthEmptyMsg.setVisibility(View.GONE);
            oneMonthAdapter = new SimpleTransactionAdapter(this, recentTxns);
            oneMonthList.setAdapter(oneMonthAdapter);
            oneMonthAdapter.notifyDataSetChanged();
            return;
        }

        oneMonthList.setVisibility(View.GONE);
        oneMonthEmptyMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one report row per matching category with transactions in the last 60 days: balance
     * holds the last-30-day total, initialBalance holds the total of the 30 days before, and
     * amount holds the percentage change.
     */
    public final void buildReportList() {
        HashMap<Long, Category> expenseMap = database.mapCategoriesById(TxnConstants.EXPENSE_TYPE, TxnConstants.ALL_ID);
        long now = System.currentTimeMillis();
        Long last30EndDate = ReportUtils.currentDateKey(now);

        // 2592000000 ms is 30 days of 24 hours and 5184000000 ms is 60 days; each offset is turned
        // into a date key in the same way as last30EndDate.
        Long last30StartDate = ReportUtils.currentDateKey(now - 2592000000L);
        Long prev30StartDate = ReportUtils.currentDateKey(now - 5184000000L);

        HashMap<Long, AccountSummary> summaryMap = new HashMap<>();
        // an empty category map lets every transaction through
        boolean matchAll = expenseMap.size() == 0;
        // prevTxns spans the whole 60 days, so one pass fills both windows; rows are filtered by
        // category only and the transaction type is not checked here.
        for (TransactionData txn : prevTxns) {
            if (matchAll || expenseMap.get(txn.categoryId) != null) {
                if (summaryMap.get(txn.categoryId) == null) {
                    AccountSummary summary = new AccountSummary(txn.categoryId);
                    summary.name = txn.categoryName;
                    summary.ownerId = txn.categoryId;

                    // Every row gets the same date-range note.
                    String dateStart = ReportUtils.formatDateOptionalDay(last30StartDate, 1);
                    String dateEnd = ReportUtils.formatDateOptionalDay(last30EndDate, 1);
                    summary.note = dateStart + " to " + dateEnd;

                    // The recent window includes both ends, while the earlier window includes its
                    // start and stops before last30StartDate, so a transaction on that key counts
                    // only as recent.
                    if (txn.timestamp >= last30StartDate && txn.timestamp <= last30EndDate) {
                        summary.addToBalance(txn.amount);
                    } else if (txn.timestamp >= prev30StartDate && txn.timestamp < last30StartDate) {
                        summary.initialBalance = txn.amount + summary.initialBalance;
                    } else {
                        // A transaction outside both windows leaves no row, so the next
                        // transaction of that category tries to start the row again.
                        continue;
                    }
                    summaryMap.put(summary.ownerId, summary);
                } else if (txn.timestamp >= last30StartDate && txn.timestamp <= last30EndDate) {
                    summaryMap.get(txn.categoryId).addToBalance(txn.amount);
                } else if (txn.timestamp >= prev30StartDate && txn.timestamp < last30StartDate) {
                    AccountSummary summary = summaryMap.get(txn.categoryId);
                    summary.initialBalance = txn.amount + summary.initialBalance;
                }
            }
        }

        // Row order follows HashMap iteration and is not sorted.
        ArrayList<AccountSummary> summaryList = new ArrayList<>(summaryMap.values());
        // percentage change of the last 30 days against the 30 days before
        for (AccountSummary summary : summaryList) {
            double change = 0.0d;
            // If the earlier window total is zero or negative, the change is shown as
            // POSITIVE_INFINITY and no division takes place.
            if (summary.initialBalance <= 0.0d) {
                change = Double.POSITIVE_INFINITY;
            } else {
                // The change is relative to the earlier window. For example, initialBalance 200
                // and balance 250 give 25.0, balance 150 gives -25.0 and balance 0 gives -100.0.
                change = Math.abs(summary.balance - summary.initialBalance) / summary.initialBalance * 100.0d;
                if (summary.initialBalance > summary.balance) {
                    change = -change;
                }
            }
            // amount is reused to carry the percentage, such as 25.0, not a currency total.
            summary.amount = change;
        }

        this.reportRows = summaryList;
        if (summaryList.size() > 0) {
            reportEmptyMsg.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);
            reportAdapter = new ReportShortAdapter(this, reportRows);
            reportList.setAdapter(reportAdapter);
            reportAdapter.notifyDataSetChanged();
            // All rows carry the same note, so the first one labels the range.
            rangeText.setText(reportRows.get(0).note);
            return;
        }
        reportEmptyMsg.setVisibility(View.VISIBLE);
        reportList.setVisibility(View.GONE);
    }

    /**
     * Attaches one listener to all five buttons; the listener either passes the click straight to
     * onButtonClick or first schedules the ad task.
     */
    public final void setupListeners() {
        View.OnClickListener adClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Home home = Home.this;
                int id = view.getId();
                // Clicks go straight through when no ad is loaded; while an ad is pending,
                // onButtonClick sees adPending and returns, so repeated taps during the wait do
                // nothing.
                if (home.interstitialAd == null || home.adPending.get()) {
                    home.onButtonClick(id);
                    return;
                }

                // Setting the flag before posting makes any tap within the next 2000 ms take the
                // branch above instead of posting a second task.
                home.adPending.set(true);
                Toast.makeText(home, "Showing Full Screen Ad in 2 Seconds", Toast.LENGTH_SHORT).show();
                // A Handler made with no arguments uses the current thread's looper, which is the
                // main thread inside onClick, so HomeUpdateTask runs on the UI thread.
                new Handler().postDelayed(new HomeUpdateTask(home, id), 2000L);
            }
        };

        setLimitButton.setOnClickListener(adClickListener);
        addTxnFab.setOnClickListener(adClickListener);
        showAllButton.setOnClickListener(adClickListener);
        viewLimitButton.setOnClickListener(adClickListener);
        viewReportButton.setOnClickListener(adClickListener);
    }

    /**
     * Maps a clicked view id to its screen; ids not listed do nothing.
     */
    public final void onButtonClick(int id) {
        Intent intent;
        // Returns without acting while an ad is pending, so navigation waits until that flag is
        // cleared.
        if (adPending.get()) {
            return;
        }

        switch (id) {
            case R.id.show_all_button:
                intent = new Intent(Home.this, Transaction.class);
                break;
            // Limit setup and new transactions are started through intentLauncher so their results
            // reach HomeResultCallback; the list and detail screens use startActivity and return
            // no result.
            case R.id.set_limit_button:
                intent = new Intent(Home.this, SetExpenseLimit.class);
                this.intentLauncher.launch(intent, null);
                return;
            case R.id.add_txn_fab:
                // A one-element array lets the inner listener record the choice, because a
                // captured local must be effectively final; it starts at 0 to match the
                // preselected item.
                int[] selected_item = new int[]{0};
                DialogBuilder builder = new DialogBuilder(this);
                builder.P.mTitle = "Select Type";
                builder.setSingleChoiceItems(transactionTypes, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selected_item[0] = i;
                    }
                });
                DialogInterface.OnClickListener txnTypeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Home.this, AddTransaction.class);
                        // Index 0 ("Expense") sends TYPE_EXPENSE and any other index sends TYPE_INCOME.
                        intent.putExtra("intent_txn_type", selected_item[0] == 0 ? TxnConstants.TYPE_EXPENSE : TxnConstants.TYPE_INCOME);
                        Home.this.intentLauncher.launch(intent, null);
                    }
                };

                AlertController.AlertParams params = builder.P;
                params.mPositiveButtonText = "OK";
                params.mPositiveButtonListener = txnTypeListener;
                params.mNegativeButtonText = "Cancel";
                // Cancel has no listener, and with mCancelable false the back key does not close
                // the dialog, so it ends only through its two buttons.
                params.mNegativeButtonListener = null;
                params.mCancelable = false;
                builder.show();
                return;
            case R.id.view_limit_button:
                intent = new Intent(Home.this, LimitDetailedView.class);
                break;
            case R.id.view_rep_button:
                intent = new Intent(Home.this, ReportDetailedView.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Sets every date key from the current time and then reloads transactions for those keys;
     * initViews depends on this having run first.
     */
    public final void initDateRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int fullYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added for toDateKey and getBudgets.
        int monthOfYear = calendar.get(Calendar.MONTH) + 1;
        endDate = ReportUtils.toDateKey(fullYear, monthOfYear, calendar.get(Calendar.DAY_OF_MONTH));

        monthStart = ReportUtils.toDateKey(fullYear, monthOfYear, 1);
        selectedMonth = monthOfYear;
        selectedYear = fullYear;

        // The second subtraction applies to the calendar already moved back, so prevStart ends up
        // 60 days before today; Calendar carries the change across month and year ends, so 30 days
        // before day 10 of a month falls in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        startDate = ReportUtils.toDateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        prevStart = ReportUtils.toDateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        rangeLabel = "Last 30 days";
        loadTransactions();
    }

    /**
     * Replaces the three lists with new ones on each call, so a rebuild never adds to old results.
     */
    public final void loadTransactions() {
        recentTxns = new ArrayList<>();
        monthTxns = new ArrayList<>();
        prevTxns = new ArrayList<>();

        database.getItemsInRange(recentTxns, startDate, endDate);
        database.getItemsInRange(monthTxns, monthStart, endDate);
        database.getItemsInRange(prevTxns, prevStart, endDate);

        hasRecentTxns = recentTxns.size() != 0;

        // one chart slice per category
        HashMap<Long, PieChartView.Slice> slice_map = new HashMap<>();
        for (TransactionData txn : recentTxns) {
            // Only expense transactions are added into slices. Amounts with the same
            // categoryId share one slice.
            if (txn.txnType.equals(TxnConstants.TYPE_EXPENSE)) {
                PieChartView.Slice slice = slice_map.get(txn.categoryId);
                if (slice != null) {
                    slice.value = txn.amount + slice.value;
                } else {
                    slice_map.put(txn.categoryId, new PieChartView.Slice(txn.amount, txn.categoryName));
                }
            }
        }

        ArrayList<PieChartView.Slice> slice_list = new ArrayList<>(slice_map.values());
        chartEntries = slice_list;
        // When hasChartData is false, initViews draws the placeholder chart.
        hasChartData = slice_list.size() != 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the document-picker results started by the options menu.
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK, or a missing URI, ends without a message.
        if (requestCode == this.exportRequestCode) {
            if (resultCode != RESULT_OK) {
                return;
            }

            Uri path = data.getData();
            if (path == null) {
                return;
            }
            try {
                (new BackupManager(this, database)).exportBackup(path);
                Toast.makeText(this, "Backup Created " + path.getPath(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Backup Failed", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == this.importRequestCode && resultCode == RESULT_OK) {
            Uri path = data.getData();
            if (path == null) {
                return;
            }
            try {
                (new BackupManager(this, database)).restoreBackup(path);
            } catch (Exception e) {
                String message = "Restoring Failed " + e.toString();
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent;
        int id = item.getItemId();
        Uri url;
        switch (id) {
            // Import and export both limit the picker to openable text/plain documents, then break
            // out to the super call after starting it.
            case R.id.import_item:
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                startActivityForResult(intent, importRequestCode);
                break;
            case R.id.export_item:
                // The suggested file name is the prefix followed by today's date key formatted by
                // ReportUtils.
                String defaultFileName = "TXN_BACKUP_" + ReportUtils.formatDate(ReportUtils.currentDateKey(System.currentTimeMillis()));
                intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TITLE, defaultFileName);
                startActivityForResult(intent, exportRequestCode);
                break;
            case R.id.manage_recurring:
                intent = new Intent(this, ManageRecurring.class);
                startActivity(intent);
                return true;
            case R.id.pp_item:
                url = Uri.parse("https://app-docs.example/privacy-policy.html");
                startActivity(new Intent(Intent.ACTION_VIEW, url));
                return true;
            case R.id.tc_item:
                url = Uri.parse("https://app-docs.example/terms-and-conditions.html");
                startActivity(new Intent(Intent.ACTION_VIEW, url));
                return true;
            // The share case has no break or return, so like import and export it also reaches the
            // super call below.
            case R.id.share_app:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Download expense manager now. \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, null));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
