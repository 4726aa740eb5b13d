/*
 * Rebuilds Home's dashboard whenever a screen it launched returns RESULT_OK: the date range is
 * reset, the views are set up again and the listeners reattached, in that order. Any other result
 * code changes nothing.
 */
package callbacks;

import android.app.Activity;

import launcher.ActivityResult;
import launcher.ActivityResultCallback;
import money.expensemanager.expensetracker.activities.Home;

/**
 * Receives what Home's screens return (AddTransaction 102, SetExpenseLimit 105). After a save the
 * dashboard is rebuilt from the repository so it shows the new data; a cancel changes nothing.
 */
public class HomeResultCallback implements ActivityResultCallback {
    public final Home home;

    public HomeResultCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.resultCode != Activity.RESULT_OK) {
            return;
        }
        home.initDateRange();
        home.initViews();
        home.setupListeners();
    }
}
