/*
 * Writes the month row tapped in the single-choice dialog into element 0 of the shared array; the
 * activity changes only when OK is pressed.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.SetExpenseLimit;

public class MonthChoiceListener implements DialogInterface.OnClickListener {

    public MonthChoiceListener(SetExpenseLimit activity, int[] selected) {
        selection=selected;
    }
    public final int[] selection;
    public void onClick(DialogInterface dialog, int which) {
        selection[0]=which;
    }
}
