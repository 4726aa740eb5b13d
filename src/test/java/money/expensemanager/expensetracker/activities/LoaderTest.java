/*
 * Launches Loader and checks that a first start seeds the default categories, schedules one
 * recurring work request and forwards to Home, and that a second launch adds no categories. setUp
 * clears the repository singleton and makes paused AsyncTasks run on the calling thread, so
 * seeding has finished before the assertions run.
 */
package money.expensemanager.expensetracker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import app.db.Category;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import workimpl.WorkManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Before
    public void setUp() {
        TransactionRepository.instance = null;
        // the seeding task runs at once, as if its background thread had finished
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void launchSeedsTheCategoriesOnceSchedulesTheWorkAndOpensHome() {
        Loader loader = Robolectric.buildActivity(Loader.class).setup().get();

        // getNextStartedActivity returns the intent Loader started. It is reused below to open
        // Home.
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(loader.isFinishing());
        // Exactly one work entry must exist under the "recurringwork" name after the launch.
        assertEquals(1, WorkManagerHolder.getInstance(loader).getWorkInfos("recurringwork").size());

        List<Category> seeded = loader.repository.categoryDao.getAll();
        // All 41 seeded ids fall between -41 and -1.
        assertEquals(41, seeded.size());
        int expenseParents = 0, children = 0, incomeParents = 0;
        for (Category c : seeded) {
            assertTrue(c.id >= -41 && c.id <= -1);
            // A parentId other than DELETED_STATUS marks a sub-category. Since 10 + 28 + 3 = 41,
            // every seeded category lands in one of the three counts.
            if (!c.parentId.equals(TxnConstants.DELETED_STATUS)) {
                children++;
            } else if (c.txnType.equals(TxnConstants.TYPE_EXPENSE)) {
                expenseParents++;
            } else if (c.txnType.equals(TxnConstants.TYPE_INCOME)) {
                incomeParents++;
            }
        }
        assertEquals(10, expenseParents);
        assertEquals(28, children);
        assertEquals(3, incomeParents);

        // a second launch adds nothing and still opens Home
        Loader again = Robolectric.buildActivity(Loader.class).setup().get();
        // The singleton is not reset between the two launches, so both launches see the same
        // database and the count staying at 41 shows nothing was seeded twice.
        assertEquals(41, again.repository.categoryDao.getAll().size());
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Home is built from the intent Loader started, and its chart container must be visible.
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        assertTrue(home.findViewById(money.expensemanager.expensetracker.R.id.chart_container).isShown());
    }
}
