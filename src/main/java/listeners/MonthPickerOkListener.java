/*
 * Applies the month picked in the dialog when OK is pressed. It reads the index that
 * MonthChoiceListener stored in the shared array and updates the activity's month, button label
 * and limits.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.SetExpenseLimit;

public class MonthPickerOkListener implements DialogInterface.OnClickListener {

    public MonthPickerOkListener(SetExpenseLimit activity,int[]selected) {
        this.activity=activity;
        selection=selected;
    }
    public final int[] selection;
    public final SetExpenseLimit activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // An unchanged choice returns at once, so confirming the month already shown does not
        // reload or redraw the limits.
        if (selection[0] != activity.selectedMonth) {
            activity.selectedMonth = selection[0];
            activity.monthButton.setText(activity.monthNames[activity.selectedMonth]);
            activity.refreshLimits();
            activity.showLimits();
        }
    }
}
