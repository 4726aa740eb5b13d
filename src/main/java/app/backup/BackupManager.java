/*
 * Exports all app data to a user-chosen document as one text file, and restores it from such a
 * file. exportBackup reads the tables through the repository into the public list fields. It then
 * writes a readable header and five Gson JSON sections, each preceded by the same separator line.
 * restoreBackup splits a file on that separator and shows the header in a confirmation dialog.
 * Only if the user taps Restore does it wipe the tables and reinsert the parsed sections. The
 * section order ties the two methods together: parts 1 to 5 are categories, accounts, limits,
 * recurring items and transactions.
 */
package app.backup;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.db.Account;
import app.db.Category;
import app.db.LimitData;
import app.db.RecurringTxn;
import app.db.TransactionData;

import dialog.DialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.transactions.TransactionRepository;

public class BackupManager {
    /**
     * Gson needs these full generic types to turn a JSON array back into a List of the element
     * class rather than generic maps. They are built once and shared by export and restore.
     */
    public static final Type categoryListType = new TypeToken<List<Category>>() {
    }.getType();
    public static final Type accountListType = new TypeToken<List<Account>>() {
    }.getType();
    public static final Type transactionListType = new TypeToken<List<TransactionData>>() {
    }.getType();
    public static final Type limitListType = new TypeToken<List<LimitData>>() {
    }.getType();
    public static final Type recurringListType = new TypeToken<List<RecurringTxn>>() {
    }.getType();

    /**
     * Working copies that exportBackup fills and restore replaces with parsed lists. categories
     * and accounts stay null until one of those methods runs.
     */
    public List<TransactionData> transactions;
    public List<Category> categories;
    public List<Account> accounts;
    public List<LimitData> limits;
    public List<RecurringTxn> recurringItems;
    public Context context;
    public Gson serializer;
    public TransactionRepository database;

    public BackupManager(Context context, TransactionRepository dataRepository) {
        this.context = context;
        this.database = dataRepository;
        this.transactions = new ArrayList<>();
        this.limits = new ArrayList<>();
        this.recurringItems = new ArrayList<>();
        this.serializer = new Gson();

    }

    public void exportBackup(Uri mContentUri) throws IOException {
        // Whatever this call leaves in transactions is what the header counts and what the last
        // section serializes.
        this.database.getItemsInRange(transactions, 0L, 20991231L);
        this.categories = database.categoryDao.getAll();
        // Accounts are read from the repository's cache, so the cache is loaded first if it has
        // not been; reading items before that would export an unloaded cache.
        if (!this.database.accountCache.loaded) {
            database.loadAccounts(new ArrayList<>());
        }
        this.accounts = database.accountCache.items;
        this.limits = database.limitDao.getAll();
        this.recurringItems = database.recurringDao.getAll();
        // Everything before the first separator is the header. restoreBackup only shows it as the
        // dialog message and never parses it back.
        StringBuffer mBufferedWriter = new StringBuffer("Backup created on " + ReportUtils.formatDate(ReportUtils.currentDateKey(System.currentTimeMillis())));
        mBufferedWriter.append("\nTransaction Count : " + this.transactions.size());
        mBufferedWriter.append("\nCategory Count : " + this.categories.size());
        mBufferedWriter.append("\nAccount Count : " + this.accounts.size());
        mBufferedWriter.append("\nLimit Count : " + this.limits.size());
        mBufferedWriter.append("\nRecurring Count : " + this.recurringItems.size());
        mBufferedWriter.append("\nRestoring from this backup will erase all existing data".toUpperCase());
        // The separator includes its surrounding newlines, and restore splits on exactly this
        // string, so both methods must keep it identical.
        mBufferedWriter.append("\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n");
        mBufferedWriter.append(serializer.toJson(categories, categoryListType));
        mBufferedWriter.append("\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n");
        mBufferedWriter.append(serializer.toJson(accounts, accountListType));
        mBufferedWriter.append("\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n");
        mBufferedWriter.append(serializer.toJson(limits, limitListType));
        mBufferedWriter.append("\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n");
        mBufferedWriter.append(serializer.toJson(recurringItems, recurringListType));
        mBufferedWriter.append("\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n");
        mBufferedWriter.append(serializer.toJson(transactions, transactionListType));
        OutputStream mOutputStream = context.getContentResolver().
                openOutputStream(mContentUri);
        // Closing flushes the buffered text to the output stream, and closes it when writing fails.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter
                (mOutputStream))) {
            writer.write(mBufferedWriter.toString());
        }
    }


    public void restoreBackup(Uri mContentUri) throws IOException {
        InputStream mInputStream = context.getContentResolver().
                openInputStream(mContentUri);
        String backupString;
        // Line terminators are stripped and rejoined with "\n", so the separator's newlines match
        // even in a file saved with CRLF endings. The stream is closed when reading fails too.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream))) {
            backupString = reader.lines().collect(Collectors.joining("\n"));
        }
        // An empty file is rejected before splitting. A file with no separator gives a single part
        // and is rejected on the next line.
        if (backupString == null || backupString.isEmpty())
            throw new IOException("Invalid File");
        String[] parts = backupString.split("\n<<<<<<<<<<___LINESEPARATOR___MUSUKUDUOIREQW_____>>>>>>>>>>>>\n");
        if (parts == null || parts.length <= 1) throw new IOException("Invalid file");
        // restoreBackup returns as soon as the dialog is shown. Parsing, deleting and inserting
        // all run later in the Restore button's callback, so the caller learns nothing of their
        // outcome. An IOException from this method means only that the file was unreadable, empty
        // or had no separator.
        new DialogBuilder(context)
                .setTitle("Caution!")
                .setMessage(parts[0])
                .setPositiveButton("Restore",
                        (dialogInterface, which) -> {
                            // Each section is parsed only if the file has that many parts. For
                            // example, a three-part file yields categories and accounts, while the
                            // other lists keep whatever they held before.
                            if (parts.length >= 2)
                                this.categories = (List) serializer.fromJson(parts[1], categoryListType);
                            if (parts.length >= 3)
                                this.accounts = (List) serializer.fromJson(parts[2], accountListType);
                            if (parts.length >= 4)
                                this.limits = (List) serializer.fromJson(parts[3], limitListType);
                            if (parts.length >= 5)
                                this.recurringItems = (List) serializer.fromJson(parts[4], recurringListType);
                            if (parts.length >= 6)
                                this.transactions = (List) serializer.fromJson(parts[5], transactionListType);
                            // All five tables are cleared no matter how many sections were
                            // present. With that three-part file, limits, recurring items and
                            // transactions end up empty.
                            database.transactionDao.deleteAll();
                            database.accountDao.deleteAll();
                            database.limitDao.deleteAll();
                            database.recurringDao.deleteAll();
                            database.categoryDao.deleteAll();
                            // deleteAll keeps the seeded categories (negative ids), so only the
                            // user's own are inserted again.
                            if (parts.length >= 2)
                                this.database.insertList(categories.stream().filter(c -> c.id >= 0).collect(Collectors.toList()));
                            if (parts.length >= 3)
                                this.database.insertList(accounts);
                            if (parts.length >= 4)
                                this.database.insertList(limits);
                            if (parts.length >= 5)
                                this.database.insertList(recurringItems);
                            if (parts.length >= 6)
                                this.database.insertList(transactions);

                            Toast.makeText(context, "Restoring Completed. Please restart app ", Toast.LENGTH_LONG).show();
                        })
                .setCancelable(false)
                .setNegativeButton("Cancel", null)
                .show();
    }
}
