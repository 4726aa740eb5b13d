/*
 * Records the index of the tapped row of the year dialog in element 0 of an array it shares with
 * the confirm listener.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.LimitDetailedView;

/**
 * Only records the tapped item; the view changes only when the confirm listener reads the shared
 * array.
 */
public class LimitYearChoiceListener implements DialogInterface.OnClickListener {
    public final int[] selectionHolder;

    public LimitYearChoiceListener(LimitDetailedView limitView, int[] selectionHolder) {
        this.selectionHolder = selectionHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Overwritten on every tap, so only the last row tapped before confirming counts.
        selectionHolder[0] = which;
    }
}
