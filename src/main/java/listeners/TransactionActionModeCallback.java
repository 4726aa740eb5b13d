/*
 * Drives the selection mode of the transaction list. It inflates the context menu when the mode is
 * created, and it either opens a delete confirmation or starts a PDF export for the selection. It
 * clears the selection when the mode ends. Rows are deleted only when the dialog's Delete button
 * runs DeleteSelectedListener.
 */
package listeners;

import android.view.Menu;
import android.view.MenuItem;

import actionmode.SelectionMode;
import dialog.DialogBuilder;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.Transaction;

public class TransactionActionModeCallback implements SelectionMode.Callback {

    public TransactionActionModeCallback(final Transaction tx) {
        transaction = tx;
    }

    public final Transaction transaction;

    @Override
    public boolean onCreate(SelectionMode mode, Menu menu) {
        transaction.getMenuInflater().inflate(
                R.menu.tran_context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepare(SelectionMode mode, Menu menu) {
        return false; // Return false if nothing is done
    }

    @Override
    public boolean onItemClicked(SelectionMode mode, MenuItem item) {
        final int id = item.getItemId();
        // Both menu actions return false after starting their work.
        if (id == R.id.delete_selected) {
            // ask for confirmation before deleting the selected transactions
            DialogBuilder build = new DialogBuilder(transaction);
            build.P.mTitle = "Delete selected transactions?";
            DeleteSelectedListener listener = new DeleteSelectedListener(transaction);
            build.P.mPositiveButtonText = "Delete";
            build.P.mPositiveButtonListener = listener;
            build.P.mNegativeButtonText = "Cancel";
            // Cancel has no listener, so it only closes the dialog without deleting anything.
            build.P.mNegativeButtonListener = null;
            build.show();
        }
        else {
            if (id == R.id.save_selected) {
                // Saving the selection calls exportPdf with true.
                transaction.exportPdf(true);
            }
        }
        return false;
    }

    @Override
    public void onDestroy(SelectionMode mode) {
        // Ending the mode in any way clears the selection, including after a delete or an export.
        transaction.clearSelection();
    }
}
