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
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("RES_CAT_NM");
        long id = data.getLongExtra("INTENT_RESULT_CAT_ID", -1L);
        AddTransaction a = activity;
        if (data.getIntExtra("iresult_cd", -1) == 100) {
            a.categories = a.repository.getCategoriesByType(true, a.txnType);
            a.categoryAdapter = new CategoryArrayAdapter(a.getApplicationContext(), R.layout.list_item, a.categories);
            AutoCompleteTextView field = (AutoCompleteTextView) a.categoryLayout.getEditText();
            field.setAdapter(a.categoryAdapter);
            field.setText(name);
            a.selectedCategoryIndex = indexOf(a.categories, id);
            // the new category has no sub-categories yet
            a.subCategories.clear();
            a.subCategoryAdapter = new CategoryArrayAdapter(a.getApplicationContext(), R.layout.list_item, a.subCategories);
            ((AutoCompleteTextView) a.subCategoryLayout.getEditText()).setAdapter(a.subCategoryAdapter);
            ((AutoCompleteTextView) a.subCategoryLayout.getEditText()).setText("");
            a.selectedSubCategoryIndex = -1;
        } else {
            // the parent picked in AddCategory ("Pcatname") becomes the selected category
            for (int i = 0; i < a.categories.size(); i++) {
                if (a.categories.get(i).heading.equals(data.getStringExtra("Pcatname"))) {
                    a.selectedCategoryIndex = i;
                    a.categoryLayout.getEditText().setText(a.categories.get(i).heading);
                }
            }
            if (a.selectedCategoryIndex == -1) {
                return;
            }
            a.subCategories = a.repository.getCategoriesByParent(a.categories.get(a.selectedCategoryIndex).id);
            a.subCategoryAdapter = new CategoryArrayAdapter(a.getApplicationContext(), R.layout.list_item, a.subCategories);
            AutoCompleteTextView field = (AutoCompleteTextView) a.subCategoryLayout.getEditText();
            field.setAdapter(a.subCategoryAdapter);
            field.setText(name);
            a.selectedSubCategoryIndex = indexOf(a.subCategories, id);
        }
    }

    static int indexOf(List<Category> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id != null && list.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }
}
