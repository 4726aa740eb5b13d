/*
 * Maps Account objects to and from the Account table through one RoomDatabase. Each write first
 * checks that it is not on the main thread and not inside a suspending transaction. It then runs
 * its adapter or prepared statement inside a single database transaction. Reads run a plain query
 * and copy every cursor row into a new Account. The insert and update adapters and the delete
 * statement are built once in the constructor, and every call reuses them, so all methods share
 * the same database and statement objects.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in a try block whose every exit calls __db.endTransaction();
 * __db.setTransactionSuccessful() is reached only when the write itself returned.
 */
public final class AccountDaoImpl implements AccountDao {
    /**
     * Database that every query, statement and transaction in this class runs against.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the insert statement; insert and insertAll both use it.
     */
    public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;
    /**
     * Builds and binds the update statement; only updateAll uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;
    /**
     * Reusable delete statement; deleteAll acquires it and must free it afterwards so the next
     * call can use it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AccountDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Parameters 1 to 4 follow the column list, and a null field binds SQL NULL. With OR
        // ABORT, a constraint clash such as an id that already exists throws. The enclosing
        // transaction is then ended without being marked successful.
        this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Account` (`id`,`txnType`,`notes`,`heading`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Account value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.txnType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.txnType);
                }
                if (value.notes == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.notes);
                }
                if (value.heading == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.heading);
                }
            }
        };
        // Parameter 5 is the WHERE key and gets the same id as parameter 1, so the matched row has
        // its id set to itself. A null id binds NULL there, and id = NULL matches no row in SQL,
        // so nothing is updated.
        this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Account` SET `id` = ?,`txnType` = ?,`notes` = ?,`heading` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Account value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.txnType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.txnType);
                }
                if (value.notes == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.notes);
                }
                if (value.heading == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.heading);
                }
                if (value.id == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE  FROM account";
            }
        };
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Removes every row in the table; the returned count of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        // Success path: the transaction was marked successful above, so ending it commits the
        // delete.
        __db.endTransaction();
        // Free the shared statement for reuse
        if (_stmt == __preparedStmtOfDeleteAll.mStmt) {
            // Only the shared statement's lock flag is cleared; a statement that is not mStmt is
            // left as it is.
            __preparedStmtOfDeleteAll.mLock.set(false);
        }
    }

    /**
     * All accounts are updated in one transaction, so one failing row undoes the updates made
     * before it. An empty list updates nothing but still opens and commits a transaction.
     */
    @Override
    public void updateAll(List<Account> accounts) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        // If the adapter throws, __db.setTransactionSuccessful() is skipped and finally still calls
        // __db.endTransaction().
        try {
            __updateAdapterOfAccount.handleMultiple(accounts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts every account in one transaction and returns the row ids in list order, so two
     * accounts give a two-element array. If any insert aborts, no rows are kept and no array is
     * returned.
     */
    @Override
    public long[] insertAll(List<Account> accounts) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The array is returned only after __db.setTransactionSuccessful() has run.
            long[] _result = __insertionAdapterOfAccount.insertAndReturnIdsArray(accounts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads every Account row with no WHERE clause and outside any explicit transaction, in
     * whatever order SQLite returns them.
     */
    @Override
    public List<Account> getAll() {
        final String _sql = "SELECT * FROM account";
        // The query has no bind arguments, hence a count of 0. It is taken from a pool and must be
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter. A missing
            // column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txnType");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
            // Capacity is the row count, so an empty table yields an empty list.
            final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Account _item;
                _item = new Account();
                final Long _tmpId;
                // Each nullable column is checked with isNull first, so SQL NULL becomes a null
                // field instead of a value read from a NULL column.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                final Long _tmpTxnType;
                if (_cursor.isNull(_cursorIndexOfTxnType)) {
                    _tmpTxnType = null;
                } else {
                    _tmpTxnType = _cursor.getLong(_cursorIndexOfTxnType);
                }
                _item.txnType = _tmpTxnType;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.notes = _tmpNotes;
                final String _tmpHeading;
                if (_cursor.isNull(_cursorIndexOfHeading)) {
                    _tmpHeading = null;
                } else {
                    _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
                }
                _item.heading = _tmpHeading;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one account in its own transaction and returns its row id. A constraint clash throws
     * instead of returning.
     */
    @Override
    public long insert(Account account) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAccount.insertAndReturnId(account);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
