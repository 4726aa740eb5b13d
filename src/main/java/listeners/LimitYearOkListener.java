/*
 * Applies a confirmed year choice to a LimitDetailedView. It reads the index left in the shared
 * array and stores it as selectedYearIndex. It then relabels the year button from the years array
 * and reloads the limits.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.LimitDetailedView;

/**
 * Commits the year index that LimitYearChoiceListener stored in the shared one-element array when
 * the dialog is confirmed.
 */
public class LimitYearOkListener implements DialogInterface.OnClickListener {
    /**
     * Same array instance the year choice listener fills. Element 0 is used directly as an index
     * into years.
     */
    public final int[] selectionHolder;
    public final LimitDetailedView limitView;

    public LimitYearOkListener(LimitDetailedView limitView, int[] selectionHolder) {
        this.selectionHolder = selectionHolder;
        this.limitView = limitView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Picking the year already shown skips the text update and refresh.
        if (selectionHolder[0] != limitView.selectedYearIndex) {
            limitView.selectedYearIndex = selectionHolder[0];
            // Runs after selectedYearIndex is assigned, because the label is looked up by the new
            // index.
            limitView.yearButton.setText(limitView.years[limitView.selectedYearIndex]);
            limitView.loadLimits();
        }
    }
}
