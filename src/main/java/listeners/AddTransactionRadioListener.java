/*
 * Runs when a frequency radio button is checked and passes the checked button's id straight to
 * AddTransaction.applyFrequency.
 */
package listeners;

import android.widget.RadioGroup;

import money.expensemanager.expensetracker.activities.AddTransaction;

public class AddTransactionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AddTransaction activity;

    public AddTransactionRadioListener(AddTransaction addTransaction) {
        this.activity = addTransaction;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AddTransaction.applyFrequency(activity, checkedId);
    }
}
