/*
 * A SubListAdapter.SubListActionListener with no overrides; any call on it runs only what the
 * interface itself defines.
 */
package listeners;

import app.ui.adapters.SubListAdapter;
import money.expensemanager.expensetracker.activities.Filter;

/**
 * Neither keeps the Filter passed in nor declares any members of its own.
 */
public class FilterOptionsNoOpCallback implements SubListAdapter.SubListActionListener {

    public FilterOptionsNoOpCallback(Filter f) {

    }
}
