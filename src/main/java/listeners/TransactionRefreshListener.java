/*
 * On swipe-to-refresh, starts a new background thread running TransactionLoader, which reads the
 * repository off the UI thread and then stops the refresh indicator.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import money.expensemanager.expensetracker.activities.Transaction;

public class TransactionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public TransactionRefreshListener(final Transaction tx) {
        transaction = tx;
    }

    public final Transaction transaction;

    @Override
    public void onRefresh() {
        new Thread(new TransactionLoader(
            transaction)).start();

    }
}
