/*
 * Satisfies SubListAdapter.SubListActionListener without overriding anything, so calls on it run
 * only what that interface itself defines.
 */
package listeners;

import app.ui.adapters.SubListAdapter;
import money.expensemanager.expensetracker.activities.Filter;

/**
 * Neither keeps the Filter passed in nor declares any members of its own.
 */
public class FilterAccountsNoOpCallback implements SubListAdapter.SubListActionListener {

    public FilterAccountsNoOpCallback(Filter f) {

    }
}
