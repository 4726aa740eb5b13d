package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.SetExpenseLimit;

/**
 * Applies the month held in the shared selection when the dialog's OK is pressed.
 */
public class MonthPickerOkListener implements DialogInterface.OnClickListener {

    public MonthPickerOkListener(SetExpenseLimit limit1,int[]selected) {
        limit=limit1;
        selection=selected;
    }
    public final int[] selection;
    public final SetExpenseLimit limit;
    @Override
    public void onClick(DialogInterface dialog, int which) {

        final SetExpenseLimit act = limit;
        // Limits are reloaded only when the month actually changed. Pressing OK on the same month
        // does nothing.
        if (selection[0] != act.selectedMonth) {
            act.selectedMonth = selection[0];
            act.monthButton.setText(act.monthNames[act.selectedMonth]);
            act.refreshLimits();
            act.showLimits();
        }
    }
}
