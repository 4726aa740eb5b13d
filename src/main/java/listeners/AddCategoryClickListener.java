/*
 * Validates and saves a new category or sub-category from the AddCategory screen, then closes the
 * screen with the result. A click on the cancel button finishes with a false result. A click on
 * the add button checks the text, checks the parent for sub-categories, rejects duplicates, and
 * inserts through the repository's category DAO. Validation failures set an error on a layout and
 * return early, so nothing is written. It relies on state that other listeners fill in, above all
 * selectedIndex, which AddCategoryItemClickListener sets when a parent is picked.
 */
package listeners;

import android.view.View;

import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import app.db.Category;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.AddCategory;
import app.backup.ReportUtils;

public class AddCategoryClickListener implements View.OnClickListener {
    public final AddCategory category;

    public AddCategoryClickListener(AddCategory addCategory) {
        this.category = addCategory;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean found;
        if (id == R.id.can_button) {
            category.finishWithResult(false);
        } else if (id == R.id.add_button) {
            String text = category.categoryLayout.getEditText().getText().toString();

            // Duplicate checks compare the trimmed text ignoring case, as the stored heading is
            // capitalized and trimmed.
            if (text == null || text.isEmpty()) {
                category.categoryLayout.setError("Category can't be empty");
            } else {
                // A sub-category needs a parent picked in parentCategoryLayout. Its duplicate
                // check only looks at sub-categories whose parentId matches the parent at
                // selectedIndex, so the same name may exist under two different parents.
                if (category.isSubCategory) {
                    String parent = category.parentCategoryLayout.getEditText().getText().toString();
                    if (parent == null || parent.isEmpty()) {
                        category.parentCategoryLayout.setError("Select Parent Category");
                        return;
                    }
                    found = false;
                    for (Category c : category.subCategories) {
                        if (category.parentCategories.get(category.selectedIndex).id.equals(c.parentId) && c.heading.equalsIgnoreCase(text.trim())) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        category.categoryLayout.setError("Category already exist");
                        return;
                    }
                } else {
                    // A top-level name is compared against every heading in parentCategories, and
                    // the first match stops the save.
                    for (Category c : category.parentCategories) {
                        if (c.heading.equalsIgnoreCase(text.trim())) {
                            category.categoryLayout.setError("Category already exist!");
                            return;
                        }
                    }
                }
                Category subCat = new Category();
                subCat.txnType = category.txnType;
                subCat.id = null;
                // The text is capitalized first and then trimmed, so " food" and "food " both end
                // up as "Food".
                subCat.heading = ReportUtils.capitalize(text).trim();
                // This is the default icon, which the top-level branch replaces below.
                subCat.iconIndex = R.drawable.ic_launcher_foreground;
                subCat.notes = category.notesLayout.getEditText().getText().toString();
                if (category.isSubCategory) {
                    subCat.parentId = category.parentCategories.get(category.selectedIndex).id;
                    // sent back as "Pcatname" so the caller can select the parent too
                    category.parentName = category.parentCategories.get(category.selectedIndex).heading;
                } else {
                    // Top-level categories get TxnConstants.DELETED_STATUS as their parentId.
                    // Their icon index depends on the type: TYPE_INCOME gives 8, TYPE_EXPENSE
                    // gives 5, and any other type gives 10.
                    subCat.parentId = TxnConstants.DELETED_STATUS;
                    subCat.iconIndex = (category.txnType.equals(TxnConstants.TYPE_INCOME)) ? 8 : (category.txnType.equals(TxnConstants.TYPE_EXPENSE)) ? 5 : 10;
                }
                TransactionRepository repository = category.repository;
                // An insert fails only on the unique index (the same heading once capitalized and
                // trimmed, e.g. "Food "), so it shows the duplicate error and saves nothing.
                try {
                    subCat.id = repository.categoryDao.insert(subCat);
                    TransactionRepository.CachedList cache = repository.categoryCache;
                    // The new row is added to the in-memory cache only when that cache is already
                    // loaded; otherwise the cache is left untouched.
                    if (cache.loaded) {
                        cache.items.add(subCat);
                    }
                } catch (Exception e) {
                    category.categoryLayout.setError("Category already exist!");
                    return;
                }
                // The name and id are stored on the activity before finishWithResult(true), so the
                // result it returns carries the saved category.
                category.categoryName = subCat.heading;
                category.categoryId = subCat.id;
                category.finishWithResult(true);
            }
        }
    }
}
