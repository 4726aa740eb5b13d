/*
 * Runs when a parent category is picked from the list. It clears that field's error and records
 * the position in selectedIndex, the index the add button uses to read parentCategories.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import money.expensemanager.expensetracker.activities.AddCategory;

public class AddCategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final AddCategory category;

    public AddCategoryItemClickListener(AddCategory addCategory) {
        this.category = addCategory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        category.parentCategoryLayout.setError("");
        category.selectedIndex = position;
    }
}
