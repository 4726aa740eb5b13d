package listeners;

import android.view.View;

import money.expensemanager.expensetracker.activities.Transaction;

public class TransactionClickListener implements View.OnClickListener {

    public TransactionClickListener(Transaction txn) {
        transaction = txn;
    }

    public final Transaction transaction;


    public void onClick(View v) {
        final Transaction activity = transaction;
        // Passes the activity's filterIntent to createDocumentLauncher on every click.
        activity.createDocumentLauncher.launch(activity.filterIntent, null);
    }

}
