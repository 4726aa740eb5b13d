/*
 * Checks the add-category screen as reached from the add-transaction form: a new top-level income
 * category, a new sub-category under a picked parent, and the errors for empty and duplicate
 * names. Each test opens AddTransaction, taps one of its add buttons and builds AddCategory from
 * the intent that tap started. After a successful save it hands the result back, so
 * AddTransaction's lists and selection can be checked. The seed data and repository come from an
 * AddTransactionTest instance whose setUp runs before each test.
 */
package money.expensemanager.expensetracker.activities;

import static money.expensemanager.expensetracker.activities.AddTransactionTest.error;
import static money.expensemanager.expensetracker.activities.AddTransactionTest.offered;
import static money.expensemanager.expensetracker.activities.AddTransactionTest.open;
import static money.expensemanager.expensetracker.activities.AddTransactionTest.pick;
import static money.expensemanager.expensetracker.activities.AddTransactionTest.text;
import static money.expensemanager.expensetracker.activities.AddTransactionTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.db.Category;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class AddCategoryTest {
    /**
     * Used only for its seeded categories and accounts and for its repo reference, through which
     * saved categories are read back.
     */
    AddTransactionTest data = new AddTransactionTest();

    @Before
    public void setUp() {
        data.setUp();
    }

    /** Taps an AddTransaction button and opens the AddCategory screen it asks for. */
    static AddCategory openFrom(AddTransaction add, int button) {
        add.findViewById(button).performClick();
        // The request is recorded, not launched; its intent carries whatever AddTransaction put in
        // it for the tapped button, which is what makes AddCategory act as a category form or a
        // sub-category form.
        Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(AddCategory.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddCategory.class, intent).setup().get();
    }

    /** Saves and hands AddCategory's result back to AddTransaction. */
    static void save(AddTransaction add, AddCategory cat) {
        cat.findViewById(R.id.add_button).performClick();
        assertTrue(cat.isFinishing());
        ShadowActivity result = shadowOf(cat);
        // Passing the same intent the request was started with lets the shadow match it to the
        // original request code, so AddTransaction's result handling runs as it would on a device.
        shadowOf(add).receiveResult(cat.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /**
     * Linear search by exact heading; returns null when nothing matches, so a wrong heading fails
     * later with a NullPointerException in the caller.
     */
    Category stored(String heading) {
        for (Category c : data.repo.categoryDao.getAll()) if (c.heading.equals(heading)) return c;
        return null;
    }

    @Test
    public void newIncomeCategoryIsListedAndSelectedBack() {
        AddTransaction add = open(TxnConstants.TYPE_INCOME);
        AddCategory cat = openFrom(add, R.id.add_cat_btn);
        assertEquals("Add Category", ((TextView) cat.findViewById(R.id.cat_heading)).getText().toString());
        type(cat, R.id.category_fld, "bonus");
        save(add, cat);

        // The lower-case name typed comes back with a capital first letter, and a top-level
        // category keeps DELETED_STATUS as its parentId, like the seeded Food and Salary.
        assertEquals(TxnConstants.TYPE_INCOME, stored("Bonus").txnType);
        assertEquals(TxnConstants.DELETED_STATUS, stored("Bonus").parentId);
        assertEquals(Arrays.asList("Salary", "Bonus"), offered(add, R.id.category_fld));
        assertEquals("Bonus", text(add, R.id.category_fld));
        assertEquals(stored("Bonus").id, add.categories.get(add.selectedCategoryIndex).id);
    }

    @Test
    public void newSubCategoryIsSelectedBackWithItsParent() {
        AddTransaction add = open(TxnConstants.TYPE_EXPENSE);
        AddCategory cat = openFrom(add, R.id.add_sub_cat_btn);
        assertEquals("Add Sub-Category", ((TextView) cat.findViewById(R.id.cat_heading)).getText().toString());
        type(cat, R.id.category_fld, "Dinner");
        cat.findViewById(R.id.add_button).performClick();
        assertEquals("Select Parent Category", error(cat, R.id.parent_category_fld));
        assertFalse(cat.isFinishing());

        // Row 0 is Food, the only seeded top-level expense category, so Dinner is stored with
        // Food's id -1 as its parent.
        pick(cat, R.id.parent_category_fld, 0);
        save(add, cat);
        assertEquals(Long.valueOf(-1), stored("Dinner").parentId);
        assertEquals("Food", text(add, R.id.category_fld));
        assertEquals(Arrays.asList("Lunch", "Dinner"), offered(add, R.id.sub_category_fld));
        assertEquals("Dinner", text(add, R.id.sub_category_fld));
        assertEquals(stored("Dinner").id, add.subCategories.get(add.selectedSubCategoryIndex).id);
    }

    @Test
    public void emptyAndDuplicateNamesShowTheirErrorsAndSaveNothing() {
        AddTransaction add = open(TxnConstants.TYPE_EXPENSE);
        AddCategory cat = openFrom(add, R.id.add_cat_btn);
        cat.findViewById(R.id.add_button).performClick();
        assertEquals("Category can't be empty", error(cat, R.id.category_fld));
        // A case change and a trailing space both count as the existing Food, so the duplicate
        // check ignores case and that space.
        for (String twin : new String[]{"fOOD", "Food "}) {
            type(cat, R.id.category_fld, twin);
            cat.findViewById(R.id.add_button).performClick();
            assertEquals("Category already exist!", error(cat, R.id.category_fld));
        }

        AddCategory sub = openFrom(add, R.id.add_sub_cat_btn);
        pick(sub, R.id.parent_category_fld, 0);
        type(sub, R.id.category_fld, "lunch");
        sub.findViewById(R.id.add_button).performClick();
        // The sub-category form's message has no exclamation mark, unlike the top-level form's.
        assertEquals("Category already exist", error(sub, R.id.category_fld));
        assertFalse(cat.isFinishing() || sub.isFinishing());
        // Still only the three seeded categories: no rejected name was stored.
        assertEquals(3, data.repo.categoryDao.getAll().size());
    }
}
