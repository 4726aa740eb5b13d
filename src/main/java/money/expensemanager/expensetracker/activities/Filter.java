/*
 * Shows a two-pane filter screen for transactions and prefills it from the intent. onCreate builds
 * five option lists (types, categories, sub-categories, accounts, sort orders) as Selectable items
 * and stores them in filterLists under the number each main entry carries. It then marks options
 * whose ids appear in the intent's id lists. The left RecyclerView lists the five main entries
 * through FilterSelectionCallback, the right one starts on the type options, and the apply, close
 * and date-range listeners each receive this activity.
 */
package money.expensemanager.expensetracker.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.backup.ReportUtils;
import app.db.Category;
import app.db.Selectable;
import app.db.TxnLabel;
import app.db.TxnRef;
import app.db.TxnTypeInfo;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.SubListAdapter;
import listeners.DateRangeTouchListener;
import listeners.FilterApplyListener;
import listeners.FilterCloseClickListener;
import listeners.FilterTypesNoOpCallback;
import listeners.FilterSelectionCallback;
import listeners.LongMath;

import money.expensemanager.expensetracker.R;

public class Filter extends base.BaseActivity {

    public TransactionRepository repository;
    public MaterialButton applyButton, cancelButton;
    public TextInputLayout amountFromLayout, amountToLayout, dateRangeLayout;
    public RecyclerView mainList, subList;
    public SubListAdapter subFilterAdapter;
    /**
     * Slot n holds the options for the main entry labelled with number n: 0 type, 1 category, 2
     * sub-category, 3 account, 4 sort.
     */
    public List<Selectable>[] filterLists = new List[5];
    public Intent intent = null;

    public List<Selectable> categoryFilters, subCategoryFilters, typeFilters, sortFilters, mainFilters, accountFilters, selectedFilters;

    public Long toDate, fromDate;
    public double amountFrom, amountTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_frag);

        intent = getIntent();
        repository = TransactionRepository.getInstance(getApplicationContext());
        // Loads the account cache on first use so the account options are built from a filled
        // cache.
        if (!repository.accountCache.loaded) {
            repository.loadAccounts(new ArrayList<>());
        }
        accountFilters = Selectable.wrap(repository.accountCache.items);
        // Categories come from the query with true and sub-categories from the query with false.
        categoryFilters = Selectable.wrap(repository.getCategoriesByDeleted(true));
        // Give every sub-category the name of its top-level parent
        TransactionRepository.CachedList categoryCache = repository.categoryCache;
        // Only a loaded cache is touched. The loops write into the shared cached Category objects,
        // so the memo change is visible to any other code reading categoryCache. Each matching
        // parent triggers a full pass over the cache, so the cost grows with the square of the
        // category count.
        if (categoryCache.loaded) {
            for (Iterator iterator = categoryCache.items.iterator(); iterator.hasNext();) {
                Category category = (Category) iterator.next();
                if (category.parentId.equals(TxnConstants.DELETED_STATUS)) {
                    for (int i = 0; i < repository.categoryCache.items.size(); i++) {
                        if (repository.categoryCache.items.get(i).parentId.equals(category.id)) {
                            repository.categoryCache.items.get(i).memo = category.heading;
                        }
                    }
                }
            }
        }
        subCategoryFilters = Selectable.wrap(repository.getCategoriesByDeleted(false));
        typeFilters = new ArrayList<>();
        typeFilters.add(new Selectable(new TxnRef(TxnConstants.TYPE_INCOME, "Income"), false));
        typeFilters.add(new Selectable(new TxnRef(TxnConstants.TYPE_EXPENSE, "Expense"), false));
        sortFilters = new ArrayList<>();
        // Each sort option's id is a TxnTypeInfo constant, which is how the incoming _srt_order
        // value is matched below; only the first match is marked.
        sortFilters.add(new Selectable(new TxnTypeInfo("Date Ascending", TxnTypeInfo.TYPE_DAILY), false));
        sortFilters.add(new Selectable(new TxnTypeInfo("Date Descending", TxnTypeInfo.TYPE_WEEKLY), false));
        sortFilters.add(new Selectable(new TxnTypeInfo("Amount Ascending", TxnTypeInfo.TYPE_MONTHLY), false));
        sortFilters.add(new Selectable(new TxnTypeInfo("Amount Descending", TxnTypeInfo.TYPE_QUARTERLY), false));
        mainFilters = new ArrayList<>();
        // Transaction Type starts selected, matching the right list, which starts on
        // filterLists[0].
        mainFilters.add(new Selectable(new TxnLabel("Transaction Type", 0), true));
        mainFilters.add(new Selectable(new TxnLabel("Category", 1), false));
        mainFilters.add(new Selectable(new TxnLabel("Sub-Category", 2), false));
        mainFilters.add(new Selectable(new TxnLabel("Account", 3), false));
        mainFilters.add(new Selectable(new TxnLabel("Sort", 4), false));
        filterLists[3] = accountFilters;
        filterLists[1] = categoryFilters;
        filterLists[2] = subCategoryFilters;
        filterLists[0] = typeFilters;
        filterLists[4] = sortFilters;
        selectedFilters = new ArrayList<>();

        // These defaults are overwritten a few lines below by the date extras, which use the same
        // fallbacks: today as the end and the end minus 10000 as the start.
        toDate = ReportUtils.currentDateKey(System.currentTimeMillis());
        fromDate = LongMath.subtract(toDate, 10000L);

        // A missing amount reads as -1.0; only values above zero are written into the fields, so
        // zero and negatives leave them empty.
        amountFrom = intent.getDoubleExtra("res_amt_from", -1.0);
        amountTo = intent.getDoubleExtra("res_amt_to", -1.0);


        long sortOrder = intent.getLongExtra("_srt_order", -1L);
        long endDate = intent.getLongExtra("date_to", ReportUtils.currentDateKey(System.currentTimeMillis()));
        long startDate = intent.getLongExtra("date_from", endDate - 10000L);
        toDate = endDate;
        fromDate = startDate;

        // Any of these lists may be null when the caller did not pass it; markSelected then leaves
        // that option list unchanged.
        ArrayList<Long> txnTypes = (ArrayList<Long>) intent.getSerializableExtra("txn_type_arr");
        ArrayList<Long> accountIds = (ArrayList<Long>) intent.getSerializableExtra("res_acc_Arr");
        ArrayList<Long> categoryIds = (ArrayList<Long>) intent.getSerializableExtra("Eres_cat_Arr");
        ArrayList<Long> subCategoryIds = (ArrayList<Long>) intent.getSerializableExtra("res_sub_cats");
        markSelected(txnTypes, typeFilters);
        markSelected(accountIds, accountFilters);
        markSelected(categoryIds, categoryFilters);
        markSelected(subCategoryIds, subCategoryFilters);

        for (Selectable option : sortFilters) {
            if (option.item.getId().equals(sortOrder)) {
                option.selected = true;
                break;
            }
        }


        applyButton = (MaterialButton) findViewById(R.id.apply_button);
        cancelButton = (MaterialButton) findViewById(R.id.cancel_button);
        mainList = (RecyclerView) findViewById(R.id.main_filter_list);
        subList = (RecyclerView) findViewById(R.id.sub_filter_list);

        amountFromLayout = (TextInputLayout) findViewById(R.id.amount_from_fld);
        amountToLayout = (TextInputLayout) findViewById(R.id.amount_to_fld);
        dateRangeLayout = (TextInputLayout) findViewById(R.id.date_range_fld);

        if (amountTo > 0) {
            amountToLayout.getEditText().setText(amountTo + "");
        }

        if (amountFrom > 0) {
            amountFromLayout.getEditText().setText(amountFrom + "");
        }

        dateRangeLayout.getEditText().setOnTouchListener(new DateRangeTouchListener(this));

        cancelButton.setOnClickListener(new FilterCloseClickListener(this));
        applyButton.setOnClickListener(new FilterApplyListener(this));

        // Both ends are formatted with ReportUtils.formatDateOptionalDay and the flag 1, joined by
        // " To ".
        dateRangeLayout.getEditText().setText(ReportUtils.formatDateOptionalDay(fromDate, 1) + " To " + ReportUtils.formatDateOptionalDay(toDate, 1));

        RecyclerView.LayoutManager mainLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mainList.setLayoutManager(mainLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mainList.addItemDecoration(dividerItemDecoration);
        CategoryAdapter mainFilterAdapter = new CategoryAdapter(this, new FilterSelectionCallback(this), mainFilters);
        mainList.setAdapter(mainFilterAdapter);


        RecyclerView.LayoutManager subLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        subList.setLayoutManager(subLayoutManager);
        // FilterTypesNoOpCallback is attached to the right list, which starts with the transaction
        // type options.
        subFilterAdapter = new SubListAdapter(this, new FilterTypesNoOpCallback(this), filterLists[0]);
        subList.setAdapter(subFilterAdapter);

    }

    /**
     * Marks each option whose item id equals any of ids and never clears a mark, so earlier
     * selections survive. For ids [5, 9] and options with ids 5 and 7, only the option with id 5
     * is set. Either argument null leaves everything unchanged; the cost is options times ids
     * comparisons.
     */
    public final void markSelected(ArrayList<Long> ids, List<Selectable> filterList) {
        if (ids != null && filterList != null) {
            for (Selectable option : filterList) {
                for (Long id : ids) {
                    if (option.item.getId().equals(id)) {
                        option.selected = true;
                        break;
                    }
                }
            }
        }
    }

}
