/*
 * Maps TransactionData objects to rows of the TransactionData table and back through Room. The
 * constructor builds an insertion, a deletion and an update adapter plus a shared delete-all
 * statement, all tied to one database. Insert and update fill their statements through the static
 * bind, so its positions must follow COLUMNS. Each write asserts it is off the main thread and
 * outside a suspending transaction, then wraps its adapter call in a transaction. Reads go through
 * query, which fills each field by column name rather than by position.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The TransactionData DAO. Each write runs in a try block whose every exit calls
 * __db.endTransaction(); __db.setTransactionSuccessful() is reached only when the write itself
 * returned.
 */
public final class TransactionDaoImpl implements RecurringTxnRecordDao {
    /**
     * The insert's 16 placeholders and the update's first 16 follow this order. Adding a column
     * means changing both SQL strings and bind together.
     */
    public static final String COLUMNS = "`id`,`notes`,`amount`,`timestamp`,`txnType`,`txnRefId`,`attachmentName`,`categoryName`,`childCategoryName`,`categoryId`,`childCategoryId`,`accountName`,`accountId`,`location`,`iconId`,`isRecursive`";
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TransactionData> __insertionAdapterOfTransactionData;
    public final EntityDeletionOrUpdateAdapter<TransactionData> __deletionAdapterOfTransactionData;
    public final EntityDeletionOrUpdateAdapter<TransactionData> __updateAdapterOfTransactionData;
    /**
     * Compiled once and lent out by acquire; deleteAll must hand it back with release so the next
     * call can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TransactionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransactionData = new EntityInsertionAdapter<TransactionData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as an id that already exists, abort
                // the statement and surface as an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `TransactionData` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TransactionData value) {
                TransactionDaoImpl.bind(stmt, value);
            }
        };
        // Deletes by primary key alone, so the other fields of the passed object are ignored; a
        // null id binds NULL, and "id = NULL" matches no row.
        this.__deletionAdapterOfTransactionData = new EntityDeletionOrUpdateAdapter<TransactionData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TransactionData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TransactionData value) {
                bindLong(stmt, 1, value.id);
            }
        };
        this.__updateAdapterOfTransactionData = new EntityDeletionOrUpdateAdapter<TransactionData>(__db) {
            @Override
            public String createQuery() {
                // All 16 columns are rewritten, id included. With the same id bound at positions 1
                // and 17, the key stays unchanged.
                return "UPDATE OR ABORT `TransactionData` SET `id` = ?,`notes` = ?,`amount` = ?,`timestamp` = ?,`txnType` = ?,`txnRefId` = ?,`attachmentName` = ?,`categoryName` = ?,`childCategoryName` = ?,`categoryId` = ?,`childCategoryId` = ?,`accountName` = ?,`accountId` = ?,`location` = ?,`iconId` = ?,`isRecursive` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TransactionData value) {
                TransactionDaoImpl.bind(stmt, value);
                // Position 17 feeds the WHERE clause, so the object's own id picks the row.
                bindLong(stmt, 17, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes. The lowercase table name still matches
                // because SQLite compares table names without regard to case.
                return "DELETE FROM transactiondata ";
            }
        };
    }

    /** Binds the 16 columns in the order of COLUMNS; a null field is bound as NULL. */
    public static void bind(SupportSQLiteStatement stmt, TransactionData value) {
        bindLong(stmt, 1, value.id);
        bindString(stmt, 2, value.notes);
        // amount is a boxed double with no helper of its own, so its null check is written inline.
        if (value.amount == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindDouble(3, value.amount);
        }
        bindLong(stmt, 4, value.timestamp);
        bindLong(stmt, 5, value.txnType);
        bindString(stmt, 6, value.txnRefId);
        bindString(stmt, 7, value.attachmentName);
        bindString(stmt, 8, value.categoryName);
        bindString(stmt, 9, value.childCategoryName);
        bindLong(stmt, 10, value.categoryId);
        bindLong(stmt, 11, value.childCategoryId);
        bindString(stmt, 12, value.accountName);
        bindLong(stmt, 13, value.accountId);
        bindString(stmt, 14, value.location);
        // These two are bound without a null check. isRecursive is stored as 1 or 0, which query
        // reads back as true for any nonzero value.
        stmt.bindLong(15, value.iconId);
        stmt.bindLong(16, value.isRecursive ? 1L : 0L);
    }

    /**
     * Turns a null boxed Long into SQL NULL, so an optional id or time is stored as NULL rather
     * than 0.
     */
    public static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    public static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Returns the new row id. If the insert throws, endTransaction runs without the success mark
     * and the transaction is rolled back.
     */
    @Override
    public long insert(TransactionData txn) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfTransactionData.insertAndReturnId(txn);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All rows go in one transaction, so a failure on any row leaves none of the batch inserted.
     * The ids come back in list order.
     */
    @Override
    public long[] insertAll(List<TransactionData> txnList) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfTransactionData.insertAndReturnIdsArray(txnList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows the adapter changed, 0 when no row has the object's id.
     */
    @Override
    public int update(TransactionData txn) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            int _result = __updateAdapterOfTransactionData.handle(txn);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every element inside one transaction and reports no count.
     */
    @Override
    public void updateAll(List<TransactionData> txnList) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __updateAdapterOfTransactionData.handleMultiple(txnList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, 0 when no row carries that id.
     */
    @Override
    public int delete(TransactionData txn) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            int _result = __deletionAdapterOfTransactionData.handle(txn);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction and released after endTransaction in
     * finally, so it goes back to the shared statement even when the delete throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Both bounds are inclusive and the newest rows come first. A null bound binds NULL, and a
     * comparison with NULL is never true, so the result is then empty.
     */
    @Override
    public List<TransactionData> getBetween(Long startTime, Long endTime) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transactiondata WHERE timestamp >= ? and timestamp <= ? order by timestamp desc", 2);
        if (startTime == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, startTime);
        }
        if (endTime == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, endTime);
        }
        return query(_statement);
    }

    /**
     * Runs a query built by the caller through the same row mapping, so it may select only some of
     * the columns.
     */
    @Override
    public List<TransactionData> getByQuery(SupportSQLiteQuery query) {
        return query(query);
    }

    /** Reads every row of the query; a column the query does not return leaves its field unset. */
    public List<TransactionData> query(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // The list is sized to the cursor's row count up front.
            final List<TransactionData> _result = new ArrayList<TransactionData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TransactionData _item = new TransactionData();
                _item.id = getLong(_cursor, "id");
                _item.notes = getString(_cursor, "notes");
                // getColumnIndex returns -1 for a column the query did not select; that, like a
                // NULL cell, leaves amount null.
                final int _amount = _cursor.getColumnIndex("amount");
                _item.amount = _amount < 0 || _cursor.isNull(_amount) ? null : _cursor.getDouble(_amount);
                _item.timestamp = getLong(_cursor, "timestamp");
                _item.txnType = getLong(_cursor, "txnType");
                _item.txnRefId = getString(_cursor, "txnRefId");
                _item.attachmentName = getString(_cursor, "attachmentName");
                _item.categoryName = getString(_cursor, "categoryName");
                _item.childCategoryName = getString(_cursor, "childCategoryName");
                _item.categoryId = getLong(_cursor, "categoryId");
                _item.childCategoryId = getLong(_cursor, "childCategoryId");
                _item.accountName = getString(_cursor, "accountName");
                _item.accountId = getLong(_cursor, "accountId");
                _item.location = getString(_cursor, "location");
                final Long _iconId = getLong(_cursor, "iconId");
                // A missing or NULL iconId is stored as 0.
                _item.iconId = _iconId == null ? 0 : _iconId.intValue();
                final Long _isRecursive = getLong(_cursor, "isRecursive");
                // A missing or NULL value reads as false; any nonzero value reads as true.
                _item.isRecursive = _isRecursive != null && _isRecursive != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is freed even when mapping a row throws.
            _cursor.close();
        }
    }

    /**
     * Returns null both for a column the cursor lacks (index -1) and for a NULL cell, never 0.
     */
    public static Long getLong(Cursor cursor, String column) {
        final int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static String getString(Cursor cursor, String column) {
        final int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
