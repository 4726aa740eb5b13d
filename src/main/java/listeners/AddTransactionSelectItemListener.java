/*
 * Runs when a sub-category is picked and stores its position in selectedSubCategoryIndex. This
 * replaces the -1 set when the category changed.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import money.expensemanager.expensetracker.activities.AddTransaction;

public class AddTransactionSelectItemListener implements AdapterView.OnItemClickListener {
    public final AddTransaction activity;

    public AddTransactionSelectItemListener(AddTransaction addTransaction) {
        this.activity = addTransaction;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectedSubCategoryIndex = position;
    }
}
