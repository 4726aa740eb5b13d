/*
 * Writes the year row tapped in the single-choice dialog into element 0 of the shared array; the
 * activity changes only when OK is pressed.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.SetExpenseLimit;

public class YearChoiceListener implements DialogInterface.OnClickListener {

    public YearChoiceListener(SetExpenseLimit activity, int[]selected) {
        selection=selected;

    }
    public final int[] selection;
    public void onClick(DialogInterface dialog, int which) {
        selection[0]=which;
    }
}
