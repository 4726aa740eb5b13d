/*
 * Applies a confirmed month choice to a LimitDetailedView. It reads the index that the choice
 * listener left in element 0 of the shared array and writes it to selectedMonth. It then relabels
 * the month button from monthNames and reloads the limits.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.LimitDetailedView;

/**
 * Commits the month index that LimitMonthChoiceListener stored in the shared one-element array
 * when the dialog is confirmed.
 */
public class LimitMonthOkListener implements DialogInterface.OnClickListener {
    /**
     * Same array instance the choice listener writes into. Element 0 is used directly as an index
     * into monthNames.
     */
    public final int[] selectionHolder;
    public final LimitDetailedView limitView;

    public LimitMonthOkListener(LimitDetailedView limitView, int[] selectionHolder) {
        this.selectionHolder = selectionHolder;
        this.limitView = limitView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Picking the month already shown skips the text update and refresh.
        if (selectionHolder[0] != limitView.selectedMonth) {
            limitView.selectedMonth = selectionHolder[0];
            // Runs after selectedMonth is assigned, because the label is looked up by the new
            // index.
            limitView.monthButton.setText(limitView.monthNames[limitView.selectedMonth]);
            limitView.loadLimits();
        }
    }
}
