/*
 * Builds a report for a date range. onCreate wires the banner ad, list, swipe refresh and floating
 * button, sets a default range and calls loadReport. loadReport fetches transactions between
 * rangeStart and endDate and sums them into total, per-category and per-sub-category rows for
 * ReportShortAdapter. It also gathers chart points for income, for expense and for each category
 * name. Each call replaces all lists, both maps and the LineChartView, so it can run again after
 * the range fields change.
 */
package money.expensemanager.expensetracker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.adapters.ReportShortAdapter;

import base.BaseActivity;

import app.db.TransactionData;

import display.ScreenUtils;

import evlalor.ChartUtils;
import evlalor.LineChartView;

import listeners.LongMath;
import listeners.ReportDataConsumer;
import listeners.ReportDateRangeClickListener;
import listeners.ReportRefreshListener;
import listeners.ReportRenderTask;

import money.expensemanager.expensetracker.R;

import app.transactions.AccountSummary;
import app.transactions.TransactionRepository;

import app.backup.AdBannerHelper;
import app.backup.ReportUtils;

import static app.transactions.TxnConstants.DELETED_STATUS;
import static app.transactions.TxnConstants.NO_VALUE;
import static app.transactions.TxnConstants.TYPE_EXPENSE;
import static app.transactions.TxnConstants.TYPE_INCOME;

/**
 * Class provides capability to view the report for a date interval.
 */
public class ReportDetailedView extends BaseActivity {

    /**
     * Query for date interval.
     */
    public List<TransactionData> entries;

    /**
     * List to process the report against income categories.
     */
    public List<LineChartView.DataPoint> totalIncomeEntries;


    public static final int DEFAULT_MODE = 0;

    /**
     * List to process the report against expense categories.
     */
    public List<LineChartView.DataPoint> totalExpenseEntries;

    /**
     * Mapping between category and its transactions.
     */
    public HashMap<String, List<LineChartView.DataPoint>> entriesByCategory;

    /**
     * to hold endTime
     */
    public Long nowTime;
    /**
     * startTime and rangeStart begin equal, as do nowTime and endDate. loadReport reads only
     * rangeStart and endDate.
     */
    public Long startTime;
    public Long endDate;
    public Long rangeStart;

    public LineChartView chart;
    /**
     * Rows in display order: each category, then its sub-categories and an optional Others row,
     * then Total Income and Total Expense.
     */
    public List<AccountSummary> summaryRows;
    /**
     * Index 0 is used as the width when sizing the chart.
     */
    public int[] screenDimensions;
    public LinearLayout container;

    public TransactionRepository repository;


    public SwipeRefreshLayout refreshLayout = null;

    public TextView emptyMessage;
    public TextView dateRangeText;
    public RecyclerView recyclerView;
    public ReportShortAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detailed_view);
        screenDimensions = ScreenUtils.getScreenSize(this);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearLayout6);
        AdBannerHelper.addBannerAd(this, adLayout);

        repository = TransactionRepository.getInstance(getApplicationContext());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        dateRangeText = (TextView) findViewById(R.id.textView16);
        emptyMessage = (TextView) findViewById(R.id.mrep_usr_msg);
        recyclerView = (RecyclerView) findViewById(R.id.mrep_list_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        refreshLayout.setOnRefreshListener(new ReportRefreshListener(this));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new ReportDateRangeClickListener(this));

        container = (LinearLayout) findViewById(R.id.linearLayout7);
        // computeDateRange must run before loadReport, which reads the rangeStart and endDate it
        // sets.
        computeDateRange();
        loadReport();
    }

    public final void loadReport() {
        /*
         * First load the entries for the given date range.
         * later get the totals and process the report.
         */

        entries = new ArrayList<>();
        this.totalExpenseEntries = new ArrayList<>();
        this.totalIncomeEntries = new ArrayList<>();
        this.entriesByCategory = new HashMap<>();

        // getItemsInRange fills the list passed in.
        repository.getItemsInRange(this.entries, rangeStart, endDate);

        // mainMap is keyed by category id and childMap by sub-category id. Income never reaches
        // either map, because its iteration ends early.
        HashMap<Long, AccountSummary> mainMap = new HashMap<>();
        HashMap<Long, AccountSummary> childMap = new HashMap<>();

        // Both total rows use NO_VALUE as id and DELETED_STATUS as categoryId, and stay unflagged
        // like the category rows. Sub-category and Others rows are flagged.
        AccountSummary accountSummary = new AccountSummary(NO_VALUE);
        accountSummary.name = "Total Expense";
        accountSummary.flagged = false;
        accountSummary.categoryId = DELETED_STATUS;

        AccountSummary in = new AccountSummary(NO_VALUE);
        in.name = "Total Income";
        in.flagged = false;
        in.categoryId = DELETED_STATUS;
        for (int i = 0; i < entries.size(); i++) {
            TransactionData td = entries.get(i);
            if (td.txnType.equals(TYPE_EXPENSE)) {
                accountSummary.addToBalance(td.amount);
                totalExpenseEntries.add(new LineChartView.DataPoint(td.amount.doubleValue(), td.timestamp.longValue()));
            } else if (td.txnType.equals(TYPE_INCOME)) {
                in.addToBalance(td.amount);
                totalIncomeEntries.add(new LineChartView.DataPoint(td.amount.doubleValue(), td.timestamp.longValue()));
                // Income is only counted in the total, not per category.
                continue;
            }
            // The first transaction of a category creates its row, with ownerId set to the
            // category id and categoryId to DELETED_STATUS. Later transactions only add to that
            // row's balance.
            if (mainMap.get(td.categoryId) != null) {
                mainMap.get(td.categoryId).addToBalance(td.amount);
            } else {
                AccountSummary summary = new AccountSummary(td.categoryId);
                summary.name = td.categoryName;
                summary.ownerId = td.categoryId;
                summary.categoryId = DELETED_STATUS;
                summary.addToBalance(td.amount);
                mainMap.put(td.categoryId, summary);
                summary.flagged = false;
            }
            if (childMap.get(td.childCategoryId) != null) {
                childMap.get(td.childCategoryId).addToBalance(td.amount);
            } else {
                // childMap never holds DELETED_STATUS, so for such a transaction the lookup above
                // always misses and no child row is made. Its amount stays only in the category
                // row and later shows up in Others.
                if (td.childCategoryId.longValue() != DELETED_STATUS.longValue()) {
                    AccountSummary summary = new AccountSummary(td.childCategoryId);
                    summary.name = td.childCategoryName;
                    summary.ownerId = td.childCategoryId;
                    summary.categoryId = td.categoryId;
                    summary.addToBalance(td.amount);
                    summary.flagged = true;
                    childMap.put(td.childCategoryId, summary);
                }
            }
            // Points are grouped by category name, not id, so two categories with the same name
            // share one series.
            if (entriesByCategory.get(td.categoryName) != null) {
                List<LineChartView.DataPoint> set = entriesByCategory.get(td.categoryName);
                set.add(new LineChartView.DataPoint(td.amount.doubleValue(), td.timestamp.longValue()));
            } else {
                List<LineChartView.DataPoint> set = new ArrayList<>();
                set.add(new LineChartView.DataPoint(td.amount.doubleValue(), td.timestamp.longValue()));
                entriesByCategory.put(td.categoryName, set);
            }
        }

        List<AccountSummary> result = new ArrayList<>();
        // HashMap order decides which category comes first, and children are matched by their
        // categoryId, which holds the parent id. For example, Food at 500 with children at 200 and
        // 100 gives an Others row of 200. If the children add up to the whole 500, no Others row
        // is added.
        for (AccountSummary e : mainMap.values()) {
            result.add(e);
            double mainVal = e.balance;
            double childVal = 0;
            for (AccountSummary s : childMap.values()) {
                if (s.categoryId.longValue() == e.ownerId.longValue()) {
                    result.add(s);
                    childVal += s.balance;
                }
            }
            double val = mainVal - childVal;
            if (val > 0) {
                AccountSummary s = new AccountSummary(DELETED_STATUS);
                s.name = "Others";
                s.ownerId = DELETED_STATUS;
                s.categoryId = DELETED_STATUS;
                s.addToBalance(val);
                s.flagged = true;
                result.add(s);
            }
        }
        result.add(in);
        result.add(accountSummary);
        summaryRows = result;

        // The two total rows are always there, so only a range with transactions shows the list.
        if (entries.size() > 0) {
            emptyMessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new ReportShortAdapter(this, summaryRows);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            emptyMessage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


        dateRangeText.setText(ReportUtils.formatDateOptionalDay(rangeStart, 1)
                + " to " + ReportUtils.formatDateOptionalDay(endDate, 1));
        // A new chart is made on each call, so a reload does not add series onto the previous
        // chart.
        this.chart = new LineChartView(this);

        // Width is the screen width minus 16dp and height is fixed at 232dp. On a 1080-pixel-wide
        // screen where 16dp converts to 48 pixels, the chart is 1032 pixels wide.
        chart.setWidth((int) (screenDimensions[0] - ChartUtils.dpToPx(this, 16.0F)));
        chart.setHeight((int) ChartUtils.dpToPx(this, 232.0F));
        ChartUtils.normalizeTimes(totalIncomeEntries);
        chart.addSeries(totalIncomeEntries, "Total Income");
        ChartUtils.normalizeTimes(totalExpenseEntries);
        chart.addSeries(totalExpenseEntries, "Total Expense");
        // ReportDataConsumer is called once per map entry, adding one series per category name.
        entriesByCategory.forEach(new ReportDataConsumer(this));
        chart.setxHead("Date");
        chart.setyHead("Amount");
        // Rendering is posted to the container, so it runs later on the UI thread rather than
        // inside loadReport.
        container.post(new ReportRenderTask(this));
    }

    /**
     * Computes the default date range ending at the current date.
     */
    public final void computeDateRange() {
        // Both ends derive from one currentDateKey value: the range ends at that key and starts at
        // the key reduced by 10000 through LongMath.subtract.
        Long now = System.currentTimeMillis();
        nowTime = ReportUtils.currentDateKey(now);
        startTime = LongMath.subtract(nowTime, 10000L);
        rangeStart = startTime;
        endDate = nowTime;
    }
}
