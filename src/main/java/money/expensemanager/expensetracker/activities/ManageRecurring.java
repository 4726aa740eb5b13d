/*
 * Shows every recurring transaction from the repository's recurringDao in a vertical, divided list
 * through RecurringAdapter, with this activity acting as the adapter's RecurringActionListener.
 */
package money.expensemanager.expensetracker.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapters.RecurringAdapter;

import base.BaseActivity;

import app.db.RecurringTxn;

import money.expensemanager.expensetracker.R;

import app.transactions.TransactionRepository;

/**
 * Allows to manage recurring transactions.
 */
public class ManageRecurring extends BaseActivity implements RecurringAdapter.RecurringActionListener {

    public RecyclerView recyclerView;
    public TransactionRepository repository;
    public List<RecurringTxn> recurringList;
    public RecurringAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_recurring);
        // The list is read once, on the UI thread, in onCreate.
        repository = TransactionRepository.getInstance(getApplicationContext());
        recurringList = repository.recurringDao.getAll();
        recyclerView = (RecyclerView) findViewById(R.id.recurr_list);
        // A vertical LinearLayoutManager and a matching vertical DividerItemDecoration stack rows
        // one under another with a line between them.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // this is passed twice, once as the Context and once as the RecurringActionListener, so
        // row callbacks come back to this activity.
        adapter = new RecurringAdapter(this, recurringList, this);
        recyclerView.setAdapter(adapter);
    }


}
