package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.Transaction;

/**
 * Deletes every selected transaction once the confirmation is accepted.
 */
public class DeleteSelectedListener implements DialogInterface.OnClickListener {

    public DeleteSelectedListener(Transaction txn ) {
        transaction = txn;
    }

    public final Transaction transaction;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Transaction act = transaction;
        int size = act.transactions.size();
        // walk backwards so removals do not shift the remaining indexes
        while (--size >= 0) {
            if (act.transactions.get(size).synced) {
                if (act.repository.removeItem(act.transactions.get(size))) {
                    // A row leaves the list and adapter only when removeItem returns true.
                    // Rows that fail to delete stay on screen.
                    act.transactions.remove(size);
                    act.txnAdapter.notifyItemRemoved(size);
                }
            }
        }
        // Totals are recomputed after all removals.
        act.dismissActionMode();
        act.clearSelection();
        act.updateTotals();
    }
}
