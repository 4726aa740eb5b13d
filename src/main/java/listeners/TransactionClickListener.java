/*
 * Launches the Transaction activity's createDocumentLauncher with its prepared filterIntent when
 * the bound view is clicked.
 */
package listeners;

import android.view.View;

import money.expensemanager.expensetracker.activities.Transaction;

public class TransactionClickListener implements View.OnClickListener {

    public TransactionClickListener(Transaction txn) {
        transaction = txn;
    }

    public final Transaction transaction;


    public void onClick(View v) {
        transaction.createDocumentLauncher.launch(transaction.filterIntent, null);
    }

}
