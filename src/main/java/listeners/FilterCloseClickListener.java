/*
 * Closes the Filter activity by calling finish when the bound view is clicked.
 */
package listeners;

import android.view.View;

import money.expensemanager.expensetracker.activities.Filter;

public class FilterCloseClickListener implements View.OnClickListener  {

    public FilterCloseClickListener(Filter f) {
        filter = f;
    }

    public final Filter filter;

    public void onClick(View v) {
        filter.finish();

    }
}
