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
        final Transaction act =  transaction;

        // Each refresh loads on a new thread. TransactionLoader stops the spinner when done.
        new Thread(new TransactionLoader(
            act)).start();

    }
}
