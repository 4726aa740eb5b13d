/*
 * Collects a new category or sub-category and returns it to the caller as an activity result.
 * onCreate reads the transaction type and the "catttyrpe" flag from the intent and loads two
 * category lists for that type from the shared repository. It then wires the parent dropdown, the
 * name field and both buttons to listener objects that each receive this activity.
 * finishWithResult packs the name, id and parent name fields into the result intent before
 * closing.
 */
package money.expensemanager.expensetracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.db.Category;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import app.ui.adapters.CategoryArrayAdapter;
import listeners.AddCategoryClickListener;
import listeners.AddCategoryItemClickListener;
import listeners.AddCategoryTouchListener;

import money.expensemanager.expensetracker.R;

public class AddCategory extends base.BaseActivity {

    public TransactionRepository repository;
    public MaterialButton addButton, cancelButton;
    public TextInputLayout categoryLayout, notesLayout, parentCategoryLayout;
    public TextView headingText;

    public List<Category> parentCategories, subCategories;
    public Long txnType = TxnConstants.TYPE_EXPENSE;
    public CategoryArrayAdapter categoryAdapter;
    /**
     * Defaults to true here and again in onCreate when the intent lacks the flag, so callers get
     * the sub-category form unless they pass false.
     */
    public boolean isSubCategory = true;

    public String categoryName = "";


    public String parentName = "";
    public int selectedIndex = -1;
    public long categoryId = -1L;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);

        // Unlike the field default, a missing extra gives -1 here, and that value is passed to
        // both category queries.
        txnType = getIntent().getLongExtra("intent_txn_type", -1L);
        isSubCategory = getIntent().getBooleanExtra("catttyrpe", true);

        this.repository = TransactionRepository.getInstance(getApplicationContext());
        parentCategories = repository.getCategoriesByType(true, txnType);
        subCategories = repository.getCategoriesByType(false, txnType);
        selectedIndex = -1;

        headingText = (TextView) findViewById(R.id.cat_heading);
        categoryLayout = (TextInputLayout) findViewById(R.id.category_fld);
        notesLayout = (TextInputLayout) findViewById(R.id.notes_text_fld);


        addButton = (MaterialButton) findViewById(R.id.add_button);
        cancelButton = (MaterialButton) findViewById(R.id.can_button);

        parentCategoryLayout = (TextInputLayout) findViewById(R.id.parent_category_fld);

        // The parent dropdown is filled from parentCategories only, and a picked entry goes to
        // AddCategoryItemClickListener.
        this.categoryAdapter = new CategoryArrayAdapter(getApplicationContext(), R.layout.list_item, parentCategories);
        ((AutoCompleteTextView) parentCategoryLayout.getEditText()).setAdapter(categoryAdapter);
        ((AutoCompleteTextView) parentCategoryLayout.getEditText()).setOnItemClickListener(new AddCategoryItemClickListener(this));

        categoryLayout.getEditText().setOnTouchListener(new AddCategoryTouchListener(this));

        AddCategoryClickListener listener = new AddCategoryClickListener(this);

        addButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);

        // For a top-level category the parent field is disabled rather than hidden, and only the
        // heading differs between the two modes.
        if (!isSubCategory) {
            parentCategoryLayout.setEnabled(false);
            headingText.setText("Add Category");
        } else {
            headingText.setText("Add Sub-Category");
        }

    }

    /**
     * Result code 101 marks a sub-category and 100 a top-level one. When ok is false only
     * RESULT_CANCELED is set and the prepared extras are dropped. The extras carry whatever the
     * fields hold, e.g. an empty name and id -1 if nothing set them.
     */
    public final void finishWithResult(boolean ok) {
        Intent data = new Intent();
        data.putExtra("iresult_cd", isSubCategory ? 101 : 100);
        data.putExtra("RES_CAT_NM", categoryName);
        data.putExtra("INTENT_RESULT_CAT_ID", categoryId);
        data.putExtra("Pcatname",parentName);
        if (ok) {
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();


    }


}
