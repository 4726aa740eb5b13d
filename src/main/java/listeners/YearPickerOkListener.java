/*
 * Applies the year picked in the dialog when OK is pressed. It reads the index that
 * YearChoiceListener stored in the shared array, then updates selectedYearIndex, the year button's
 * label and the limits shown.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.SetExpenseLimit;

public class YearPickerOkListener implements DialogInterface.OnClickListener {

    public YearPickerOkListener(SetExpenseLimit activity,int[]selected) {
        this.activity=activity;
        selection=selected;
    }
    public final int[] selection;
    public final SetExpenseLimit activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // An unchanged choice returns at once, so confirming the year already shown does not
        // reload or redraw the limits.
        if (selection[0] != activity.selectedYearIndex) {
            activity.selectedYearIndex = selection[0];
            activity.yearButton.setText(
                activity.yearOptions[activity.selectedYearIndex]
            );
            activity.refreshLimits();
            activity.showLimits();
        }
    }
}
