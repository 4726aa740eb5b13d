/*
 * Implements CategoryAdapter.CategoryListener and keeps the Filter activity passed to its
 * constructor.
 */
package listeners;

import app.ui.adapters.CategoryAdapter;
import money.expensemanager.expensetracker.activities.Filter;

public class FilterSelectionCallback implements CategoryAdapter.CategoryListener {

    public final Filter filter;

    public FilterSelectionCallback(Filter f) {
        filter = f;
    }
}
