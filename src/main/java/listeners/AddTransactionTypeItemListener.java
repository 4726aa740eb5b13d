/*
 * Runs when an item is picked and stores its position in selectedPayeeIndex. It changes nothing
 * else, and it ignores the item id.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import money.expensemanager.expensetracker.activities.AddTransaction;

public class AddTransactionTypeItemListener implements AdapterView.OnItemClickListener {

    public final AddTransaction activity;

    public AddTransactionTypeItemListener(AddTransaction addTransaction) {
        this.activity = addTransaction;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectedPayeeIndex = position;
    }
}
