/*
 * Updates the AddTransaction screen's category and sub-category pickers after AddCategory returns.
 * It reads the name, id and result code from the result Intent and rebuilds the affected list from
 * the activity's repository. It then swaps in a new adapter and sets the picker text and selected
 * index directly on the activity's fields. A category result resets the sub-category picker; a
 * sub-category result first finds the parent by its heading.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import java.util.List;

import app.db.Category;
import app.ui.adapters.CategoryArrayAdapter;
import launcher.ActivityResult;
import launcher.ActivityResultCallback;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.AddTransaction;

/**
 * Receives AddCategory's result: 100 for a new category, 101 for a new sub-category. The list is
 * reloaded from the repository and the new entry is selected, as if the user had picked it.
 */
public class AddTransactionResultCallback implements ActivityResultCallback {
    public final AddTransaction activity;

    public AddTransactionResultCallback(AddTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.data;
        // A cancel or a missing Intent leaves both pickers and both indexes as they were.
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("RES_CAT_NM");
        // A missing id gives -1, which indexOf then fails to find, so the selection index becomes
        // -1.
        long id = data.getLongExtra("INTENT_RESULT_CAT_ID", -1L);
        // Any other code, including a missing one (-1), is handled as a sub-category result.
        if (data.getIntExtra("iresult_cd", -1) == 100) {
            activity.categories = activity.repository.getCategoriesByType(true, activity.txnType);
            activity.categoryAdapter = new CategoryArrayAdapter(activity.getApplicationContext(), R.layout.list_item, activity.categories);
            AutoCompleteTextView field = (AutoCompleteTextView) activity.categoryLayout.getEditText();
            field.setAdapter(activity.categoryAdapter);
            field.setText(name);
            // -1 when the reloaded list holds no category with that id.
            activity.selectedCategoryIndex = indexOf(activity.categories, id);
            // the new category has no sub-categories yet
            activity.subCategories.clear();
            activity.subCategoryAdapter = new CategoryArrayAdapter(activity.getApplicationContext(), R.layout.list_item, activity.subCategories);
            ((AutoCompleteTextView) activity.subCategoryLayout.getEditText()).setAdapter(activity.subCategoryAdapter);
            ((AutoCompleteTextView) activity.subCategoryLayout.getEditText()).setText("");
            activity.selectedSubCategoryIndex = -1;
        } else {
            // the parent picked in AddCategory ("Pcatname") becomes the selected category
            for (int i = 0; i < activity.categories.size(); i++) {
                // If several categories share the heading, the last match wins. If none matches,
                // selectedCategoryIndex keeps whatever value it had before.
                if (activity.categories.get(i).heading.equals(data.getStringExtra("Pcatname"))) {
                    activity.selectedCategoryIndex = i;
                    activity.categoryLayout.getEditText().setText(activity.categories.get(i).heading);
                }
            }
            // Only -1 stops here; an earlier selection that is still set leads to loading that
            // category's children.
            if (activity.selectedCategoryIndex == -1) {
                return;
            }
            activity.subCategories = activity.repository.getCategoriesByParent(activity.categories.get(activity.selectedCategoryIndex).id);
            activity.subCategoryAdapter = new CategoryArrayAdapter(activity.getApplicationContext(), R.layout.list_item, activity.subCategories);
            AutoCompleteTextView field = (AutoCompleteTextView) activity.subCategoryLayout.getEditText();
            field.setAdapter(activity.subCategoryAdapter);
            field.setText(name);
            activity.selectedSubCategoryIndex = indexOf(activity.subCategories, id);
        }
    }

    /**
     * The null check comes first because id is boxed and comparing a null with a long would fail
     * to unbox. Example: ids [null, 5, 7] searched for 7 give 2, and for 9 give -1.
     */
    static int indexOf(List<Category> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id != null && list.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }
}
