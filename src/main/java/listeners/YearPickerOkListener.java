package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.SetExpenseLimit;

/**
 * Applies the year index held in the shared selection when the dialog's OK is pressed.
 */
public class YearPickerOkListener implements DialogInterface.OnClickListener {

    public YearPickerOkListener(SetExpenseLimit limit1,int[]selected) {
        limit=limit1;
        selection=selected;
    }
    public final int[] selection;
    public final SetExpenseLimit limit;
    @Override
    public void onClick(DialogInterface dialog, int which) {

        final SetExpenseLimit act = limit;
        // The button text is updated and limits are reloaded only when the index changed. Pressing
        // OK on the same year does nothing.
        if (selection[0] != act.selectedYearIndex) {
            act.selectedYearIndex = selection[0];
            act.yearButton.setText(
                act.yearOptions[act.selectedYearIndex]
            );
            act.refreshLimits();
            act.showLimits();
        }
    }
}
