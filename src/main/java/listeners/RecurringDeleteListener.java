/*
 * Deletes one recurring transaction after a dialog is confirmed. The position is fixed when the
 * listener is built. The button index is ignored.
 */
package listeners;

import android.content.DialogInterface;

import app.transactions.TransactionRepository;
import app.db.RecurringTxn;
import money.expensemanager.expensetracker.activities.ManageRecurring;

public class RecurringDeleteListener implements DialogInterface.OnClickListener {
    public final ManageRecurring recurring;
    public final int position;

    public RecurringDeleteListener(ManageRecurring manageRecurring, int position) {
        this.recurring = manageRecurring;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TransactionRepository repository = recurring.repository;
        // The item is read before it is removed, because removing first would shift the list so
        // the position points at a different entry.
        RecurringTxn item = recurring.recurringList.get(position);
        repository.recurringDao.delete(item);
        recurring.recurringList.remove(position);
        // Notifying a single removed row at the same position keeps the adapter in step with
        // recurringList.
        recurring.adapter.observable.notifyItemRangeRemoved(position, 1);
    }
}
