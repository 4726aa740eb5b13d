/*
 * Lets the user choose a month and year and see expense limits for them. onCreate builds year
 * labels, selects the current month and year, wires all four buttons to one
 * SetExpenseLimitClickListener and orders the expense categories. refreshLimits loads the budgets
 * for the selection, copies each category's limit into its ratio field and keeps the
 * DELETED_STATUS entry as the overall limit. showLimits binds the categories to a LimitAdapter and
 * fills the amount field from that entry, so refreshLimits must run first.
 */
package money.expensemanager.expensetracker.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.adapters.LimitAdapter;

import base.BaseActivity;

import app.db.Category;
import app.db.LimitData;

import listeners.SetExpenseLimitClickListener;

import money.expensemanager.expensetracker.R;

import app.transactions.TransactionRepository;
import app.transactions.TxnAccountFilter;

import static app.transactions.TxnConstants.DELETED_STATUS;
import static app.transactions.TxnConstants.TYPE_EXPENSE;

/**
 * Modifies the expense limit for the account.
 */
public class SetExpenseLimit extends BaseActivity {

    /**
     * Index 0 is January, matching Calendar.MONTH, which numbers months from 0.
     */
    public final String[] monthNames = new String[]{"January",
            "February", "March", "April", "May", "Jun", "July",
            "August", "September", "October", "November", "December"};

    public MaterialButton yearButton, monthButton, addLimitButton, cancelLimitButton;
    public TextInputLayout amountField;
    public RecyclerView limitList;
    public int selectedMonth = 0; // 0-11 for month
    /**
     * Offset from baseYear. onCreate replaces the default 1 with the current year minus baseYear,
     * so a current year of baseYear + 3 gives 3.
     */
    public int selectedYearIndex = 1;
    public int baseYear = 2021;
    public String[] yearOptions;
    public Double overallLimit = 0.0;
    public List<Category> categories;
    /**
     * Keyed by category id. The DELETED_STATUS key holds the overall limit rather than a
     * category's.
     */
    public HashMap<Long, LimitData> limitsByCategory;
    public TransactionRepository repository;
    public List<LimitData> limitsForMonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_expense_limit);
        repository = TransactionRepository.getInstance(getApplicationContext());

        // One hundred labels from baseYear upward, so index i is the year baseYear + i, from 2021
        // to 2120.
        yearOptions = new String[100];
        for (int i = 0; i < yearOptions.length; i++) {
            yearOptions[i] = "" + (baseYear + i);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        selectedMonth = cal.get(Calendar.MONTH);
        selectedYearIndex = cal.get(Calendar.YEAR) - baseYear;

        yearButton = (MaterialButton) findViewById(R.id.year_button);
        monthButton = (MaterialButton) findViewById(R.id.month_button);
        addLimitButton = (MaterialButton) findViewById(R.id.add_limit_btn);
        cancelLimitButton = (MaterialButton) findViewById(R.id.can_limit_btn);
        amountField = (TextInputLayout) findViewById(R.id.max_amount_text_fld);
        yearButton.setText(yearOptions[selectedYearIndex]);
        monthButton.setText(monthNames[selectedMonth]);

        SetExpenseLimitClickListener listener = new SetExpenseLimitClickListener(this);
        yearButton.setOnClickListener(listener);
        monthButton.setOnClickListener(listener);
        addLimitButton.setOnClickListener(listener);
        cancelLimitButton.setOnClickListener(listener);
        limitList = (RecyclerView) findViewById(R.id.limit_list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        limitList.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        limitList.addItemDecoration(dividerItemDecoration);

        // The cache is loaded only while it is not yet marked loaded; the empty list passed in is
        // not kept here.
        if (!repository.categoryCache.loaded) {
            repository.loadCategories(new ArrayList<>());
        }
        // Only expense categories that pass TxnAccountFilter with 0 are kept.
        categories = (List<Category>) repository.categoryCache.items.stream()
                .filter(new TxnAccountFilter(TYPE_EXPENSE, 0)).collect(Collectors.toList());
        // Order the categories so that each top level category is followed by its sub-categories.
        ArrayList<Category> ordered = new ArrayList<>();
        // A sub-category is kept only when its parent is a top-level category in the filtered
        // list, so deeper levels and orphans are dropped. Each parent's children keep their
        // filtered order.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).parentId.equals(DELETED_STATUS)) {
                ordered.add(categories.get(i));
                for (int j = 0; j < categories.size(); j++) {
                    if (categories.get(j).parentId.equals(categories.get(i).id)) {
                        ordered.add(categories.get(j));
                    }
                }
            }
        }
        categories = ordered;
        // showLimits reads limitsByCategory, which stays null until refreshLimits assigns it.
        refreshLimits();
        showLimits();
    }

    /**
     * will show the limits for the accounts.
     */
    public final void showLimits() {
        LimitAdapter adapter = new LimitAdapter(this, new LimitAdapter.LimitCallback() {
        }, categories);
        limitList.setAdapter(adapter);
        if (limitsByCategory.get(DELETED_STATUS) != null) {
            // The limit is appended to an empty string, so a Double of 5000.0 shows as "5000.0".
            // When there is no overall entry, the field keeps its current text.
            amountField.getEditText().setText(limitsByCategory.get(DELETED_STATUS).maxExpLimit + "");
        }
    }

    /**
     * Method to fetch the limit data for the selected month and year.
     */
    public final void refreshLimits() {
        // Months are passed as 1 to 12 and the year as a full number, so selectedMonth 0 and
        // selectedYearIndex 3 query month 1 of year baseYear + 3.
        limitsForMonth = repository.getBudgets(selectedMonth + 1, selectedYearIndex + baseYear);
        limitsByCategory = repository.mapBudgetsById(limitsForMonth);
        // Every category's ratio is reset, either to its own limit or to 0.0, so values from a
        // previously selected month do not linger.
        for (Category c : categories) {
            c.ratio = limitsByCategory.get(c.id) != null ? limitsByCategory.get(c.id).maxExpLimit
                    : Double.valueOf(0.0);
        }
        overallLimit = limitsByCategory.get(DELETED_STATUS) != null ? limitsByCategory.get(DELETED_STATUS).maxExpLimit : Double.valueOf(0.0);
    }

}
