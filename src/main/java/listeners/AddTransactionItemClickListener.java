/*
 * Runs when a category is picked in AddTransaction. It loads that category's sub-categories from
 * the repository by the category's id, puts them in a new adapter on the sub-category field, and
 * empties that field.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.ui.adapters.CategoryArrayAdapter;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.AddTransaction;

public final class AddTransactionItemClickListener implements AdapterView.OnItemClickListener {

    public final AddTransaction activity;

    public AddTransactionItemClickListener(AddTransaction addTransaction) {
        this.activity = addTransaction;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        activity.selectedCategoryIndex = position;
        // A value of -1 means no sub-category is chosen, because any old index pointed into the
        // previous sub-category list.
        activity.selectedSubCategoryIndex = -1;
        // The repository query runs right here on the UI thread, during the click.
        activity.subCategories = activity.repository.getCategoriesByParent(activity.categories.get(position).id);
        activity.subCategoryAdapter = new CategoryArrayAdapter(activity.getApplicationContext(), R.layout.list_item, activity.subCategories);
        ((AutoCompleteTextView) activity.subCategoryLayout.getEditText()).setAdapter(activity.subCategoryAdapter);
        ((AutoCompleteTextView) activity.subCategoryLayout.getEditText()).setText("");
    }
}
