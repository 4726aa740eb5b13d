/*
 * Reloads the transaction list, meant to run off the UI thread. It resets the date range and fills
 * a fresh list from the repository for that range. It then posts the adapter rebuild, totals, a
 * zero filter count and the end of the refresh spinner to the UI thread.
 */
package listeners;

import java.util.ArrayList;

import app.db.TransactionData;
import app.ui.adapters.TransactionListAdapter;
import money.expensemanager.expensetracker.activities.Transaction;

public class TransactionLoader implements Runnable {

    public final Transaction transaction;

    public TransactionLoader(final Transaction tx) {
        transaction = tx;
    }

    @Override
    public void run() {
        final Transaction act = transaction;
        // fetch transactions
        act.setDefaultDateRange();

        // A new list replaces the old one instead of clearing it, and the adapter built below is
        // given this new list.
        act.transactions = new ArrayList<TransactionData>();

        act.repository.getItemsInRange(act.transactions,
                act.startDate,
                act.endDate);


        // View and adapter changes are posted to the UI thread, since this run method runs on a
        // background thread.
        act.runOnUiThread(new Runnable() {
            public void run() {
                act.txnAdapter = new TransactionListAdapter(act, act, act.transactions);
                act.transactionList.setAdapter(act.txnAdapter);
            act.updateTotals();
           act.updateFilterCount(0);
            act.swipeRefresh.setRefreshing(false);
            }
        });
    }
}
