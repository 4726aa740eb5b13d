/*
 * Shows the spending limits of one chosen month and year with the spending counted against each,
 * arranged so that each active limit is followed by the limits of its subcategories. onCreate
 * fills a 100-entry year list, selects the current month and year, hooks both period buttons to a
 * PeriodButtonListener and calls loadLimits. loadLimits reads that month's transactions and limits
 * from the repository, adds expense amounts to the matching limits and gives the DELETED_STATUS
 * limit the month's total. It then sorts and regroups the limits and sets a new adapter.
 */
package money.expensemanager.expensetracker.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.ui.adapters.LimitProgressAdapter;
import base.BaseActivity;
import app.db.Category;
import app.db.LimitData;
import app.db.TransactionData;
import listeners.PeriodButtonListener;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import app.backup.AdBannerHelper;
import app.backup.ReportUtils;

import money.expensemanager.expensetracker.R;

public class LimitDetailedView extends BaseActivity {

    /**
     * years[i] holds firstYear + i as text, so selectedYearIndex is the current year's offset from
     * firstYear; for example, four years after firstYear gives index 4.
     */
    public String[] years;
    public final String[] monthNames = new String[]{
            "January", "February", "March", "April", "May", "Jun",
            "July", "August", "September", "October", "November", "December"
    };
    /**
     * Days per month, indexed like monthNames; February is listed with 29, and the entry becomes
     * the last day of the transaction range.
     */
    public final int[] daysInMonth = new int[]{
            31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };

    /**
     * Zero-based month, matching Calendar.MONTH and the monthNames index; loadLimits adds 1 for
     * the repository and toDateKey.
     */
    public int selectedMonth = 0;
    public int selectedYearIndex = 1;
    public int firstYear = 2021;

    public MaterialButton yearButton;
    public MaterialButton monthButton;
    public TransactionRepository database;

    public List<LimitData> limits;
    public LimitProgressAdapter limitAdapter;
    public RecyclerView limitList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_detailed_view);
        AdBannerHelper.addBannerAd(this, findViewById(R.id.linearLayout5));
        database = TransactionRepository.getInstance(getApplicationContext());

        years = new String[100]; // for 100 years

        int i = 0;
        while (i < 100) {
            years[i] = String.valueOf(this.firstYear + i);
            i++;
        }
        Calendar calendarRef = Calendar.getInstance();
        calendarRef.setTimeInMillis(System.currentTimeMillis());
        selectedMonth = calendarRef.get(Calendar.MONTH);
        selectedYearIndex = calendarRef.get(Calendar.YEAR) - this.firstYear;

        yearButton = findViewById(R.id.year_button);
        monthButton = findViewById(R.id.month_button);
        yearButton.setText(years[this.selectedYearIndex]);
        monthButton.setText(monthNames[this.selectedMonth]);
        PeriodButtonListener periodListener = new PeriodButtonListener(this);
        yearButton.setOnClickListener(periodListener);
        monthButton.setOnClickListener(periodListener);
        limitList = findViewById(R.id.limit_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        limitList.setLayoutManager(manager);
        loadLimits();
    }

    public final void loadLimits() {
        // The year is parsed back from the years array, so the label on the button and the queried
        // year come from the same entry.
        int year = Integer.parseInt(years[selectedYearIndex]);

        ArrayList<TransactionData> txnList = new ArrayList<>();
        database.getItemsInRange(txnList, ReportUtils.toDateKey(year, this.selectedMonth + 1, 1),
                ReportUtils.toDateKey(year, this.selectedMonth + 1, this.daysInMonth[this.selectedMonth]));

        limits = database.getBudgets(selectedMonth + 1, year);
        HashMap<Long, LimitData> limitMap = database.mapBudgetsById(limits);
        HashMap<Long, Category> categoryMap = database.mapCategoriesById(TxnConstants.ALL_TYPE, TxnConstants.TYPE_EXPENSE);

        // Each limit gets its Category from categoryMap, and the grouping below reads its
        // parentId; a limit whose category is missing there keeps txn unset.
        for (LimitData limit : limits) {
            if (categoryMap.get(limit.accountId) != null) {
                limit.txn = categoryMap.get(limit.accountId);
            }
        }
        double totalAmount = 0;
        for (TransactionData txn : txnList) {
            if (txn.txnType.equals(TxnConstants.TYPE_EXPENSE)) {
                if (limitMap.get(txn.categoryId) != null) {
                    limitMap.get(txn.categoryId).addSpent(txn.amount);
                }
                totalAmount = totalAmount + txn.amount;
                Log.d("TOTAL_LIM : ", "" + totalAmount);
            }
        }

        // A limit stored under DELETED_STATUS gets the month's full expense total instead of a
        // per-category sum.
        if (limitMap.get(TxnConstants.DELETED_STATUS) != null) {
            limitMap.get(TxnConstants.DELETED_STATUS).setSpent(totalAmount);
            Log.d("TOTAL_LIM : ", totalAmount + " is set as total");
        }

        // A second pass also credits each expense to the limit of its child category, so a
        // subcategory limit counts only what was booked to it, while the parent's limit has
        // already counted the same amount above.
        for (TransactionData txn : txnList) {
            if (txn.txnType.equals(TxnConstants.TYPE_EXPENSE)) {
                Long childId = txn.childCategoryId;
                if (childId != null && !childId.equals(TxnConstants.DELETED_STATUS)) {
                    if (limitMap.get(txn.childCategoryId) != null) {
                        limitMap.get(txn.childCategoryId).addSpent(txn.amount);
                    }
                }
            }
        }
        // Same ordering as on the home screen: DELETED_STATUS first, then ascending getPercent.
        limits.sort(new Comparator<LimitData>() {
            @Override
            public int compare(LimitData left, LimitData right) {
                int i = 1;
                Long uncategorizedId = TxnConstants.DELETED_STATUS;

                if (left.accountId.equals(uncategorizedId)) {
                    i = -1;
                } else if (!right.accountId.equals(uncategorizedId)) {
                    i = left.getPercent() - right.getPercent();
                }
                return i;
            }
        });

        ArrayList<LimitData> lmtList = new ArrayList<>();
        Long uncategorizedStatus = TxnConstants.DELETED_STATUS;

        if (limitMap.get(uncategorizedStatus) != null) {
            lmtList.add(limitMap.get(uncategorizedStatus));
        }

        // Both loops start at 1 when the sort put a DELETED_STATUS limit at index 0, because that
        // limit is added above; with no such limit they start at 0.
        int first = lmtList.size();
        for (int i = first; i < limits.size(); i++) {
            if (limits.get(i).isActive()) {
                lmtList.add(limits.get(i));
                // add all subcategories
                for (int j = first; j < limits.size(); j++) {
                    Category category = limits.get(j).txn;
                    Long parentId = category != null ? category.parentId : uncategorizedStatus;

                    if (parentId.equals(limits.get(i).accountId)) {
                        lmtList.add(limits.get(j));
                    }
                }
            }
        }

        for (int i = 0; i < lmtList.size(); i++) {
            Log.d("FULL_LIM", lmtList.get(i).toString());
        }
        // The grouped list replaces limits before the adapter is built, so the adapter shows the
        // grouped order.
        limits = lmtList;
        limitAdapter = new LimitProgressAdapter(this, limits, false);
        limitList.setAdapter(limitAdapter);
        limitAdapter.notifyDataSetChanged();
    }
}
