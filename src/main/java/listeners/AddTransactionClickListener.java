/*
 * Handles the clicks on the add-transaction screen: cancel, opening AddCategory for a category or
 * a sub-category, and saving. Saving checks the amount, date, payee and category fields, then
 * takes the selected category, sub-category and payee from the activity's lists. When no payee is
 * selected it creates and stores a new one. It then updates or inserts the TransactionData and
 * keeps the repository's loaded caches in step. For a recurring transaction it also stores a
 * RecurringTxn and generates the occurrences that are due, then reports back through
 * finishWithResult.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.backup.ReportUtils;
import app.db.Account;
import app.db.Category;
import app.db.RecurringTxn;
import app.db.TransactionData;
import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.AddCategory;
import money.expensemanager.expensetracker.activities.AddTransaction;

public class AddTransactionClickListener implements View.OnClickListener {

    public final AddTransaction activity;

    public AddTransactionClickListener(AddTransaction activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Stays null unless a payee is picked from the list; while it is null, the typed name is
        // turned into a new Account below.
        Account payeeObject = null;
        int viewId = v.getId();
        Intent intent;
        switch (viewId) {
            case R.id.can_tran_btn: {
                // Cancel reports a false result with no transaction.
                activity.finishWithResult(false, null);
                break;
            }
            case R.id.add_cat_btn: {
                intent = new Intent(activity, AddCategory.class);
                intent.putExtra("intent_txn_type", activity.txnType);
                // The boolean extra marks the category button (false) apart from the sub-category
                // button (true); both go through resultLauncher so the activity receives
                // AddCategory's result.
                intent.putExtra("catttyrpe", false);
                activity.resultLauncher.launch(intent, null);
                break;
            }
            case R.id.add_sub_cat_btn: {
                intent = new Intent(activity, AddCategory.class);
                intent.putExtra("intent_txn_type", activity.txnType);
                intent.putExtra("catttyrpe", true);
                activity.resultLauncher.launch(intent, null);
                break;
            }
            case R.id.add_tran_btn: {
                // Every error text is overwritten first so a message from an earlier attempt does
                // not stay on a field that is now valid.
                activity.amountLayout.setError("");
                activity.dateLayout.setError("");
                activity.paidToLayout.setError("");
                activity.categoryLayout.setError("");

                //Validation of amount
                Double amount = null;
                // Failures are collected in isValid instead of returning at the first one, so
                // every invalid field shows its message in the same pass.
                boolean isValid = true;
                try {
                    // Any parse failure, including an empty or non-numeric amount, marks the field
                    // invalid; that is the only path that leaves amount null, and it returns
                    // below.
                    amount = Double.parseDouble(
                            activity.amountLayout.getEditText().getText().toString());
                } catch (Exception e) {
                    activity.amountLayout.setError("Invalid amount!");
                    isValid = false;
                }
                //Validation of date
                if (activity.startDate == null) {
                    activity.dateLayout.setError("Invalid Date!");
                    isValid = false;
                }
                //Empty value validation
                String pay = activity.paidToLayout.getEditText().getText().toString();
                if (pay == null || pay.isEmpty()) {
                    activity.paidToLayout.setError("Please enter value!");
                    isValid = false;
                }
                String category = activity.categoryLayout.getEditText().getText().toString();
                if (category == null || category.isEmpty()) {
                    activity.categoryLayout.setError("Please select a category!");
                    isValid = false;
                }
                if (!isValid)
                    return;
                // An index of -1 means nothing was chosen from the list; the category text can
                // still be filled, so catObject may be null and the transaction's category fields
                // are then left unset.
                Category catObject = activity.selectedCategoryIndex != -1 ?
                        activity.categories.get(activity.selectedCategoryIndex) : null;
                Category subCatObject = activity.selectedSubCategoryIndex != -1 ?
                        activity.subCategories.get(activity.selectedSubCategoryIndex) : null;

                if (activity.selectedPayeeIndex != -1) {
                    payeeObject = activity.payees.get(activity.selectedPayeeIndex);
                }
                // Reached when no payee is selected and also when the list holds null at that
                // index; the typed name becomes a new Account with the form's transaction type.
                if (payeeObject == null) {
                    payeeObject = new Account();
                    payeeObject.heading = ReportUtils.capitalize(
                            pay);
                    payeeObject.txnType = activity.txnType;
                    payeeObject.notes = "Not Available";
                    TransactionRepository repository = activity.repository;
                    try {
                        // The id from the insert is needed before the transaction is built,
                        // because accountId is copied from payeeObject.id.
                        payeeObject.id = repository.accountDao.insert(payeeObject);
                        // keep the loaded account list in sync with the new payee
                        TransactionRepository.CachedList accountCache = repository.accountCache;
                        // An unloaded cache is left untouched rather than partly filled.
                        if (accountCache.loaded) {
                            accountCache.items.add(payeeObject);
                        }
                    } catch (Exception ignored) {
                        // nothing is saved without its payee
                        activity.finishWithResult(false, null);
                        return;
                    }
                }
                TransactionData txnObj = new TransactionData();
                txnObj.amount = amount;
                txnObj.accountId = payeeObject.id;
                txnObj.accountName = payeeObject.heading;
                if (catObject != null) {
                    txnObj.categoryId = catObject.id;
                    txnObj.categoryName = catObject.heading;
                    txnObj.iconId = catObject.iconIndex;
                }
                // Without a sub-category, the child name is empty and the child id is set to
                // TxnConstants.DELETED_STATUS instead of a row id.
                if (subCatObject != null) {
                    txnObj.childCategoryId = subCatObject.id;
                    txnObj.childCategoryName = subCatObject.heading;
                }
                else {
                    txnObj.childCategoryName = "";
                    txnObj.childCategoryId = TxnConstants.DELETED_STATUS;
                }
                // pay is reused for the location text; an empty location is stored as the fixed
                // text "Location unavailable".
                pay=activity.locationLayout.getEditText().getText().toString();
                txnObj.setLocation(
                        pay == null || pay.isEmpty() ? "Location unavailable" :ReportUtils.capitalize(
                                pay));
                txnObj.setNotes(activity.notesLayout.getEditText().getText().toString());
                txnObj.timestamp = activity.startDate;
                txnObj.txnType = activity.txnType;
                // Editing keeps the original row id so update targets that row; lastSaveOk is set
                // right after the update call.
                if (activity.isEditing) {
                    txnObj.id = activity.editData.id;
                    TransactionRepository repository = activity.repository;
                    repository.transactionDao.update(txnObj);
                    repository.lastSaveOk = true;
                    TransactionRepository.CachedList txnCache = repository.transactionCache;
                    if (txnCache.loaded) {
                        // refresh the cached copy of the edited transaction
                        Iterator iterator = txnCache.items.iterator();
                        while (iterator.hasNext()) {
                            TransactionData cached = (TransactionData) iterator.next();
                            // Only the first cached entry with the same id is passed to copyFrom,
                            // then the scan stops.
                            if (cached.id.equals(txnObj.id)) {
                                cached.copyFrom(txnObj);
                                break;
                            }
                        }
                    }
                }
                else {
                    TransactionRepository repository = activity.repository;
                    try {
                        // The insert returns the new row id, which the cached copy and the
                        // transaction returned to the caller both carry.
                        txnObj.id = repository.transactionDao.insert(txnObj);
                        // only cache the new transaction when it falls into the loaded period
                        if (txnObj.timestamp >= repository.transactionCache.rangeStart
                                && txnObj.timestamp <= repository.transactionCache.rangeEnd) {
                            // The range check is inclusive at both ends, so a transaction dated
                            // outside the loaded period is saved but never added to the loaded
                            // list.
                            TransactionRepository.CachedList txnCache = repository.transactionCache;
                            if (txnCache.loaded) {
                                txnCache.items.add(txnObj);
                            }
                        }
                    } catch (Exception ignored) {
                        // an unsaved transaction is not returned as saved
                        activity.finishWithResult(false, null);
                        return;
                    }
                }
                if (activity.isRecurring) {
                    RecurringTxn recurringTxn = new RecurringTxn();

                    // The chosen frequency radio id maps to recurrenceType 0 for daily, 1 for
                    // weekly, 2 for monthly and 3 for quat_rad; any other id leaves the value a
                    // new RecurringTxn starts with.
                    switch (activity.frequencyId) {
                        case R.id.daily_rad:
                            recurringTxn.recurrenceType = 0;
                            break;
                        case R.id.weekly_rad:
                            recurringTxn.recurrenceType = 1;
                            break;
                        case R.id.monthly_rad:
                            recurringTxn.recurrenceType = 2;
                            break;
                        case R.id.quat_rad:
                            recurringTxn.recurrenceType = 3;
                            break;
                    }

                    // The recurrence copies the saved transaction's fields, so a newly created
                    // payee id and the no-sub-category fallback carry over as well.
                    recurringTxn.amount = txnObj.amount;
                    recurringTxn.accountId = txnObj.accountId;
                    recurringTxn.categoryId = txnObj.categoryId;
                    recurringTxn.childCategoryId = txnObj.childCategoryId;
                    recurringTxn.accountName = txnObj.accountName;
                    recurringTxn.categoryName = txnObj.categoryName;
                    recurringTxn.childCategoryName = txnObj.childCategoryName;
                    recurringTxn.location = txnObj.location;
                    recurringTxn.txnType = txnObj.txnType;
                    recurringTxn.notes = "Recurring transaction. " + txnObj.notes;
                    recurringTxn.lastExecTime = recurringTxn.startTimeStamp = txnObj.timestamp;
                    recurringTxn.endTimeStamp = activity.endDate;
                    recurringTxn.refId = activity.recurrenceSummary;
                    recurringTxn.iconId = txnObj.iconId;

                    // Only daily recurrences set all seven weekday flags to 1; other types leave
                    // the flags as a new RecurringTxn has them.
                    if (recurringTxn.recurrenceType == 0) {
                        recurringTxn.sunday = 1;
                        recurringTxn.monday = 1;
                        recurringTxn.tuesday = 1;
                        recurringTxn.wednesday = 1;
                        recurringTxn.thursday = 1;
                        recurringTxn.friday = 1;
                        recurringTxn.saturday = 1;
                    }

                    try {
                        recurringTxn.id = activity.repository.recurringDao.insert(recurringTxn);
                    } catch (Exception ignored) {
                    }

                    Long today = (ReportUtils.currentDateKey(
                            System.currentTimeMillis()));

                    // create the transactions that are already due and mark their recurrences as run
                    List<TransactionData> insertList = new ArrayList<TransactionData>();
                    // findDue returns every recurrence due by today's date key, not only the one
                    // just stored, and each one adds the transactions its generateUntil produces
                    // up to today.
                    List<RecurringTxn> recList = activity.repository.recurringDao.findDue(today);
                    for (final RecurringTxn rt : recList) {
                        List<TransactionData> transactions = rt.generateUntil(today);
                        insertList.addAll(transactions);
                    }
                    // recList is written back only when insertList reports success, so a failed
                    // insert leaves the stored recurrences as they were.
                    if (activity.repository.insertList(insertList).success) {
                        activity.repository.updateList(recList);
                    }
                }
                // Reached after any successful save, whether or not the recurring work succeeded;
                // the caller receives txnObj with its id.
                activity.finishWithResult(true, txnObj);
            }
            break;
        }
    }


}
