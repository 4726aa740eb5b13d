/*
 * Routes every result of the Transaction screen's launcher. A pending PDF save, marked by
 * requestCode 10 on the activity, is checked first; it builds the report from the current rows and
 * writes it as a PDF to the returned document. Otherwise the iresult_cd extra chooses between two
 * paths. One reloads and filters the list from Filter's extras; the other copies an edited row
 * back into place. Both paths read and replace the activity's list, adapter, dates, selection,
 * pendingIndex and filterIntent directly.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.backup.PdfTextWriter;
import app.backup.ReportUtils;
import app.db.TransactionData;
import app.transactions.AscendingAmountComparator;
import app.transactions.AscendingTimestampComparator;
import app.transactions.DescendingAmountComparator;
import app.transactions.DescendingTimestampComparator;
import app.ui.adapters.TransactionListAdapter;
import launcher.ActivityResult;
import launcher.ActivityResultCallback;
import money.expensemanager.expensetracker.activities.Filter;
import money.expensemanager.expensetracker.activities.Transaction;

/**
 * Transaction's activity-result callback. Its one launcher brings back three results: the PDF
 * document (known only by requestCode 10, as the system returns no extras), the Filter result
 * (iresult_cd 103) and the row edited in AddTransaction (iresult_cd 104).
 */
public class TransactionResultCallback implements ActivityResultCallback {

    /** The optional Filter extras; each one present counts on the badge. */
    public static final String[] FILTER_KEYS = {"txn_type_arr", "res_acc_Arr", "Eres_cat_Arr", "res_sub_cats",
            "res_amt_from", "res_amt_to", "_srt_order"};

    public final Transaction transaction;

    public TransactionResultCallback(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.data;
        if (transaction.requestCode == 10) {
            // Nothing else resets it, and every later result would be taken for the document.
            transaction.requestCode = -1;
            // A cancelled save or a missing Uri writes nothing and shows no toast, but the request
            // is still cleared above.
            if (result.resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                savePdf(data.getData());
            }
            return;
        }
        // From here on, a cancel from Filter or AddTransaction changes nothing.
        if (result.resultCode != Activity.RESULT_OK || data == null) return;
        // A code other than 103 or 104 matches no case and does nothing.
        switch (data.getIntExtra("iresult_cd", -1)) {
            case 103:
                applyFilter(data);
                break;
            case 104:
                TransactionData edited = (TransactionData) data.getSerializableExtra("TRN_SRL_TRANDATA");
                int pos = transaction.pendingIndex;
                // A null row, a negative pendingIndex or one at or past the list's end skips the
                // copy; pendingIndex is reset either way.
                if (edited != null && pos >= 0 && pos < transaction.transactions.size()) {
                    // copyFrom keeps the row's id and its selected and expanded flags.
                    transaction.transactions.get(pos).copyFrom(edited);
                    transaction.txnAdapter.notifyItemChanged(pos);
                    transaction.updateTotals();
                }
                transaction.pendingIndex = -1;
                break;
        }
    }

    /**
     * Writes the report for the current rows and date range to uri, ends any selected-only export,
     * and then shows one toast with the outcome.
     */
    public void savePdf(Uri uri) {
        // Built before the selection is cleared, since a selected-only report reads the synced flags.
        String html = ReportUtils.buildTransactionReport(transaction.transactions, transaction.startDate, transaction.endDate, transaction.exportSelected);
        boolean saved = false;
        // try-with-resources closes the stream even when writing throws. openOutputStream may
        // return null, which leaves saved false.
        try (OutputStream out = transaction.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                PdfTextWriter.write(html, out);
                saved = true;
            }
        } catch (IOException e) {
            saved = false;
        }
        // After a selected-only export, selection mode ends whether or not the write succeeded.
        if (transaction.exportSelected) {
            transaction.dismissActionMode();
            transaction.clearSelection();
        }
        Toast.makeText(transaction, saved ? "PDF saved" : "PDF could not be saved", Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    public void applyFilter(Intent data) {
        // Row indexes change, so any selection ends first.
        transaction.dismissActionMode();
        transaction.clearSelection();
        // An absent date extra keeps the current bound.
        transaction.startDate = data.getLongExtra("date_from", transaction.startDate);
        transaction.endDate = data.getLongExtra("date_to", transaction.endDate);
        List<TransactionData> loaded = new ArrayList<>();
        // loaded is passed in for the repository to fill with the rows of the new range.
        transaction.repository.getItemsInRange(loaded, transaction.startDate, transaction.endDate);

        // FilterApplyListener sends each id list as an ArrayList<Long>; an absent key filters nothing.
        List<Long> types = (List<Long>) data.getSerializableExtra("txn_type_arr");
        List<Long> accounts = (List<Long>) data.getSerializableExtra("res_acc_Arr");
        List<Long> categories = (List<Long>) data.getSerializableExtra("Eres_cat_Arr");
        List<Long> subCategories = (List<Long>) data.getSerializableExtra("res_sub_cats");
        // hasExtra is checked separately because getDoubleExtra's default of 0 cannot tell an
        // absent bound from a bound of 0.
        boolean hasFrom = data.hasExtra("res_amt_from"), hasTo = data.hasExtra("res_amt_to");
        double from = data.getDoubleExtra("res_amt_from", 0), to = data.getDoubleExtra("res_amt_to", 0);
        List<TransactionData> rows = new ArrayList<>();
        for (TransactionData td : loaded) {
            // A row is kept only if it passes every filter that is present. Example: types [1]
            // with res_amt_to 50 keeps a type-1 row of 30, but drops a type-1 row of 80 and any
            // type-2 row.
            if ((types == null || types.contains(td.txnType))
                    && (accounts == null || accounts.contains(td.accountId))
                    && (categories == null || categories.contains(td.categoryId))
                    && (subCategories == null || subCategories.contains(td.childCategoryId))
                    && (!hasFrom || td.amount >= from)
                    && (!hasTo || td.amount <= to)) {
                rows.add(td);
            }
        }
        Comparator<TransactionData> order = null;
        // The sort code is read as a long and narrowed to int for the switch; each comparator gets
        // the repository.
        switch ((int) data.getLongExtra("_srt_order", -1)) {
            case 0: order = new AscendingTimestampComparator(transaction.repository); break;
            case 1: order = new DescendingTimestampComparator(transaction.repository); break;
            case 2: order = new AscendingAmountComparator(transaction.repository); break;
            case 3: order = new DescendingAmountComparator(transaction.repository); break;
        }
        // Without a sort option the rows keep the order they load in.
        if (order != null) Collections.sort(rows, order);

        // The list and its adapter are replaced together, as TransactionLoader does.
        transaction.transactions = rows;
        transaction.txnAdapter = new TransactionListAdapter(transaction, transaction, rows);
        transaction.transactionList.setAdapter(transaction.txnAdapter);
        transaction.updateTotals();

        // Example: only types and res_amt_from present gives a badge of 2. A key counts when
        // present even if its list is empty.
        int count = 0;
        for (String key : FILTER_KEYS) {
            if (data.hasExtra(key)) count++;
        }
        transaction.updateFilterCount(count);
        // Set after updateFilterCount, which blanks filterIntent on 0, so Filter reopens with these choices.
        transaction.filterIntent = new Intent(transaction, Filter.class);
        // putExtras copies every extra of the result, date_from and iresult_cd included.
        transaction.filterIntent.putExtras(data);
    }
}
