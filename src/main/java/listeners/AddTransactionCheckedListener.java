/*
 * Runs when the recurring switch changes. It stores the new state in isRecurring first, then
 * re-applies the current frequencyId and refreshes visibility, so both calls see the new flag.
 */
package listeners;

import android.widget.CompoundButton;

import money.expensemanager.expensetracker.activities.AddTransaction;

public class AddTransactionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddTransaction activity;

    public AddTransactionCheckedListener(AddTransaction addTransaction) {
        this.activity = addTransaction;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isRecurring = isChecked;
        AddTransaction.applyFrequency(activity, activity.frequencyId);
        activity.updateVisibility();
    }
}
