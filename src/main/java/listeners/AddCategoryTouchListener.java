/*
 * Clears the category name error on any touch. It returns false so the field still handles the
 * touch itself, for focus and typing.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import money.expensemanager.expensetracker.activities.AddCategory;

public class AddCategoryTouchListener implements View.OnTouchListener {
    public final AddCategory category;

    public AddCategoryTouchListener(AddCategory addCategory) {
        this.category = addCategory;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        category.categoryLayout.setError("");
        return false;
    }
}
