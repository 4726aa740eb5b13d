/*
 * Adds or edits one income, expense or transfer entry and returns it to the caller as an activity
 * result. onCreate reads the type and an optional TransactionData from the intent and loads the
 * top-level categories and payee accounts for that type from the shared repository. It binds three
 * dropdowns, two date fields, the recurrence controls and four buttons to listener objects that
 * each receive this activity. In edit mode it fills the form from the stored entry and finds the
 * list positions of its category, sub-category and account. The public fields are the state those
 * listeners share; applyFrequency and finishWithResult turn that state into the recurrence text
 * and the returned intent.
 */
package money.expensemanager.expensetracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import app.backup.AdBannerHelper;
import app.backup.ReportUtils;
import app.db.Account;
import app.db.Category;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import app.transactions.TxnKindFilter;
import app.ui.adapters.CategoryArrayAdapter;
import callbacks.AddTransactionResultCallback;
import listeners.AddTransactionCheckedListener;
import listeners.AddTransactionClickListener;
import listeners.AddTransactionItemClickListener;
import listeners.AddTransactionRadioListener;
import listeners.AddTransactionSelectItemListener;
import listeners.AddTransactionTypeItemListener;
import listeners.EndDateTouchListener;
import listeners.TransactionDateTouchListener;

import money.expensemanager.expensetracker.R;

public class AddTransaction extends base.BaseActivity {

    /**
     * Starts false, so the frequency group, end date and frequency text stay hidden until
     * updateVisibility runs with it set.
     */
    public boolean isRecurring = false;
    /**
     * Holds the checked radio id; applyFrequency overwrites it before building the summary.
     */
    public int frequencyId = R.id.daily_rad;

    public View.OnClickListener buttonListener = null;
    public launcher.ResultLauncher<Intent> resultLauncher;

    public TextView headingText, frequencyText;
    public TextInputLayout amountLayout, dateLayout, notesLayout, categoryLayout, locationLayout, endDateLayout,
            subCategoryLayout, paidToLayout;
    public RadioGroup frequencyGroup;
    public CheckBox recurringCheck;

    public TransactionRepository repository;
    public CategoryArrayAdapter categoryAdapter, subCategoryAdapter, payeeAdapter;

    public List<Category> categories;
    public List<Category> subCategories;
    public List<Account> payees;

    /**
     * Replaced in onCreate by today's date key, then by the stored timestamp when editing.
     */
    public Long startDate = null;
    /**
     * Kept as a numeric date key; applyFrequency formats it and only falls back to the fixed text
     * 2099-Dec-31 when it is null.
     */
    public Long endDate = 20991231L;


    public boolean isEditing = false;
    public Long txnType = TxnConstants.TYPE_EXPENSE;

    public TransactionData editData = null;

    /**
     * Each index stays -1 until onCreate finds the matching row while editing; a stored id missing
     * from its list leaves it at -1.
     */
    public int selectedCategoryIndex = -1, selectedSubCategoryIndex = -1, selectedPayeeIndex = -1;

    /**
     * Filled by applyFrequency and shown after the prefix "Recurring transaction".
     */
    public String recurrenceSummary = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction);
        AdBannerHelper.addBannerAd(this, (LinearLayout) findViewById(R.id.linearLayout));

        repository = TransactionRepository.getInstance(getApplicationContext());

        // Extract extra information from the intent
        txnType = getIntent().getLongExtra("intent_txn_type", TxnConstants.TYPE_EXPENSE);
        // Unlike AddCategory, a missing type falls back to expense. The sub-category list starts
        // empty and is only loaded here in edit mode, from the stored parent.
        categories = repository.getCategoriesByType(true, txnType);
        subCategories = new ArrayList<>();
        // Fills the account cache on first use so the payee list below is built from loaded items.
        if (!repository.accountCache.loaded) {
            repository.loadAccounts(new ArrayList<>());
        }
        // Keeps the cached accounts accepted by TxnKindFilter for this type and the value 2; the
        // raw casts let the untyped cache list be streamed into a List<Account>.
        payees = (List) ((ArrayList) repository.accountCache.items).stream().filter(new TxnKindFilter(txnType, 2)).collect(Collectors.toList());
        startDate = ReportUtils.currentDateKey(System.currentTimeMillis());

        // Any non-null TransactionData under this key switches the screen into edit mode.
        editData = (TransactionData) getIntent().getSerializableExtra("EDIT_TRAN_DATA_XX");
        if (editData != null) {
            isEditing = true;
        }

        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity is started; AddTransactionResultCallback receives the results of screens
        // launched through resultLauncher.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddTransactionResultCallback(this));


        // One listener instance handles the add-category, add-sub-category, save and cancel
        // buttons.
        buttonListener = new AddTransactionClickListener(this);

        headingText = (TextView) findViewById(R.id.tran_heading);
        amountLayout = (TextInputLayout) findViewById(R.id.amount_text_fld);
        dateLayout = (TextInputLayout) findViewById(R.id.date_text_fld);
        notesLayout = (TextInputLayout) findViewById(R.id.notes_text_fld);
        locationLayout = (TextInputLayout) findViewById(R.id.location_text_fld);
        endDateLayout = (TextInputLayout) findViewById(R.id.end_date_text_fld);
        frequencyGroup = (RadioGroup) findViewById(R.id.freq_rad_grp);
        recurringCheck = (CheckBox) findViewById(R.id.recurring_check);
        frequencyText = (TextView) findViewById(R.id.freq_test);
        dateLayout.getEditText().setOnTouchListener(new TransactionDateTouchListener(this));
        endDateLayout.getEditText().setOnTouchListener(new EndDateTouchListener(this));

        recurringCheck.setOnCheckedChangeListener(new AddTransactionCheckedListener(this));
        frequencyGroup.setOnCheckedChangeListener(new AddTransactionRadioListener(this));
        ///for category
        categoryLayout = (TextInputLayout) findViewById(R.id.category_fld);
        this.categoryAdapter = new CategoryArrayAdapter(getApplicationContext(), R.layout.list_item, categories);
        ((AutoCompleteTextView) categoryLayout.getEditText()).setAdapter(categoryAdapter);

        ///for sub category
        subCategoryLayout = (TextInputLayout) findViewById(R.id.sub_category_fld);
        this.subCategoryAdapter = new CategoryArrayAdapter(getApplicationContext(), R.layout.list_item, subCategories);
        ((AutoCompleteTextView) subCategoryLayout.getEditText()).setAdapter(subCategoryAdapter);

        ///for paid to
        paidToLayout = (TextInputLayout) findViewById(R.id.paid_to_fld);
        this.payeeAdapter = new CategoryArrayAdapter(getApplicationContext(), R.layout.list_item, payees);
        ((AutoCompleteTextView) paidToLayout.getEditText()).setAdapter(payeeAdapter);
        ((AutoCompleteTextView) paidToLayout.getEditText()).setOnItemClickListener(new AddTransactionTypeItemListener(this));

        ((AutoCompleteTextView) categoryLayout.getEditText()).setOnItemClickListener(new AddTransactionItemClickListener(this));
        ((AutoCompleteTextView) subCategoryLayout.getEditText()).setOnItemClickListener(new AddTransactionSelectItemListener(this));

        findViewById(R.id.add_cat_btn).setOnClickListener(buttonListener);
        findViewById(R.id.add_sub_cat_btn).setOnClickListener(buttonListener);
        findViewById(R.id.add_tran_btn).setOnClickListener(buttonListener);
        findViewById(R.id.can_tran_btn).setOnClickListener(buttonListener);

        // Expense keeps the layout's own heading and hint; income relabels the payee field and
        // transfer hides it.
        if (txnType.equals(TxnConstants.TYPE_INCOME)) {
            headingText.setText("Add Income");
            paidToLayout.setHint("Received From");
        } else if (txnType.equals(TxnConstants.TYPE_TRANSFER)) {
            headingText.setText("Add Invest");
            paidToLayout.setVisibility(View.GONE);
        }

        // Shows today's date first; edit mode overwrites it with the stored timestamp below.
        dateLayout.getEditText().setText(ReportUtils.formatDate(startDate));

        if (isEditing) {
            startDate = editData.timestamp;
            dateLayout.getEditText().setText(ReportUtils.formatDate(startDate));
            amountLayout.getEditText().setText(editData.amount + "");
            notesLayout.getEditText().setText(editData.notes);
            locationLayout.getEditText().setText(editData.location);

            // The stored type replaces the intent's, so heading and hint are set again for it,
            // while the category and payee lists above stay as loaded for the intent's type.
            txnType = editData.txnType;

            if (txnType.equals(TxnConstants.TYPE_INCOME)) {
                headingText.setText("Add Income");
                paidToLayout.setHint("Received From");
            } else if (txnType.equals(TxnConstants.TYPE_TRANSFER)) {
                headingText.setText("Add Invest");
                paidToLayout.setVisibility(View.GONE);
            }

            categoryLayout.getEditText().setText(editData.categoryName);
            subCategoryLayout.getEditText().setText(editData.childCategoryName);
            paidToLayout.getEditText().setText(editData.accountName);


            ((MaterialButton) findViewById(R.id.add_tran_btn)).setText("Update");

            // Edit mode sets plain text input on the three dropdown fields whose text was just
            // filled from the stored names.
            categoryLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            subCategoryLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            paidToLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

            // Linear search by id: if the stored categoryId matches the third category,
            // selectedCategoryIndex becomes 2; with no match it stays -1.
            if (editData.categoryId != null) {
                int index = 0;
                for (Category category : categories) {
                    if (category.id == editData.categoryId.longValue()) {
                        selectedCategoryIndex = index;
                        break;
                    }
                    index++;
                }
            }

            // Sub-categories can only be matched once the parent was found, since they are loaded
            // by that parent's id. The adapter is replaced only when the stored child is in that
            // list; otherwise the dropdown keeps the original empty list while subCategories
            // already holds the parent's children.
            if (editData.childCategoryId != null) {
                if (selectedCategoryIndex != -1) {
                    int index = 0;

                    ///load the sub-categories of the selected category
                    subCategories = repository.getCategoriesByParent(categories.get(selectedCategoryIndex).id);

                    for (Category category : subCategories) {
                        if (category.id == editData.childCategoryId.longValue()) {
                            selectedSubCategoryIndex = index;
                            break;
                        }
                        index++;
                    }

                    if (selectedSubCategoryIndex != -1) {
                        this.subCategoryAdapter = new CategoryArrayAdapter(getApplicationContext(), R.layout.list_item, subCategories);
                        ((AutoCompleteTextView) subCategoryLayout.getEditText()).setAdapter(subCategoryAdapter);
                    }

                }
            }

            // Searches only the payees filtered for the intent's type, so an account outside that
            // filter leaves selectedPayeeIndex at -1.
            if (editData.accountId != null) {
                int index = 0;
                for (Account payee : payees) {
                    if (payee.id == editData.accountId.longValue()) {
                        selectedPayeeIndex = index;
                        break;
                    }
                    index++;
                }
            }


        }

        // Runs last so the recurrence views start hidden, as isRecurring is still false here.
        updateVisibility();

    }


    /**
     * Shows or hides the frequency radios, end date field and summary text together from the
     * single isRecurring flag.
     */
    public final void updateVisibility() {
        frequencyGroup.setVisibility(isRecurring ? View.VISIBLE : View.GONE);
        endDateLayout.setVisibility(isRecurring ? View.VISIBLE : View.GONE);
        frequencyText.setVisibility(isRecurring ? View.VISIBLE : View.GONE);
    }


    /**
     * Result code 104 marks an edit and 102 a new entry; txn is attached only when non-null. With
     * ok false only RESULT_CANCELED is set, so the extras never reach the caller.
     */
    public final void finishWithResult(boolean ok, TransactionData txn) {
        Intent data = new Intent();
        data.putExtra("iresult_cd", isEditing ? 104 : 102);
        if (txn != null) {
            data.putExtra("TRN_SRL_TRANDATA", txn);
        }
        if (ok) {
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }


    /**
     * Stores the chosen radio id and rebuilds recurrenceSummary from startDate and endDate, then
     * shows it after a fixed prefix. An id matching none of the four cases still updates
     * frequencyId but leaves the previous summary text in place.
     */
    public static void applyFrequency(AddTransaction activity, int id) {
        activity.frequencyId = id;
        // Used as the end text whenever endDate is null; otherwise each case formats endDate.
        String endDateText = "2099-Dec-31";
        switch (id) {
            case R.id.daily_rad: {
                StringBuilder dailyText = new StringBuilder("Everyday till ");
                if (activity.endDate != null) {
                    endDateText = ReportUtils.formatDate(activity.endDate);
                }
                activity.recurrenceSummary = dailyText.append(endDateText).toString();
                break;
            }
            case R.id.weekly_rad: {
                StringBuilder weeklyText = new StringBuilder("Every ");

                // The weekday is taken from startDate converted to milliseconds, in the calendar's
                // default time zone.
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeInMillis(ReportUtils.toMillis(activity.startDate));

                int weeklyIndex = calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); anything outside that is
                // treated as Sunday so the array index below stays in range. For a Wednesday the
                // value is 4, which reads WEEKDAY_NAMES[3].
                if (weeklyIndex == 0 || weeklyIndex > Calendar.SATURDAY) {
                    weeklyIndex = Calendar.SUNDAY;
                }

                String day = ReportUtils.WEEKDAY_NAMES[weeklyIndex - 1];
                weeklyText.append(day).append(" till ");
                if (activity.endDate != null) {
                    endDateText = ReportUtils.formatDate(activity.endDate);
                }
                activity.recurrenceSummary = weeklyText.append(endDateText).toString();
                break;
            }
            case R.id.monthly_rad: {
                StringBuilder monthlyText = new StringBuilder("");

                // Monthly and quarterly texts differ only in the word month or quarter; both start
                // with ReportUtils.dayOfMonth of startDate.
                monthlyText.append(ReportUtils.dayOfMonth(activity.startDate)).append(" of every month till ");
                if (activity.endDate != null) {
                    endDateText = ReportUtils.formatDate(activity.endDate);
                }
                activity.recurrenceSummary = monthlyText.append(endDateText).toString();
                break;
            }
            case R.id.quat_rad: {
                StringBuilder quarterlyText = new StringBuilder("");
                quarterlyText.append(ReportUtils.dayOfMonth(activity.startDate)).append(" of every quarter till ");
                if (activity.endDate != null) {
                    endDateText = ReportUtils.formatDate(activity.endDate);
                }
                activity.recurrenceSummary = quarterlyText.append(endDateText).toString();
                break;
            }

        }

        activity.frequencyText.setText(new StringBuilder("Recurring transaction ").append(activity.recurrenceSummary).toString());
    }


}
