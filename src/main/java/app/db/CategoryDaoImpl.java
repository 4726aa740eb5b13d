/*
 * Maps Category objects to and from the Category table through one RoomDatabase. Writes check the
 * calling thread and transaction state, then run their adapter or shared statement in one
 * transaction. Reads copy each cursor row into a new Category. Visibility and deletion both use
 * the rule id >= 0, so rows with negative ids are hidden from getVisible and survive deleteAll.
 * Only id, notes, heading, iconIndex, parentId and txnType are written or read. A category loaded
 * here therefore keeps memo as null and ratio at its default of 0.0.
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

public final class CategoryDaoImpl implements CategoryDao {
    /**
     * Database that every query, statement and transaction in this class runs against.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter that insert and insertAll both use.
     */
    public final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;
    /**
     * Update adapter; only updateAll uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;
    /**
     * Reusable statement for deleteAll; it must be freed after each call so the next call can use
     * it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The six parameters follow the column list. Nullable fields bind SQL NULL when null,
        // while iconIndex is an int and always binds a number. With OR ABORT, a constraint clash
        // such as a repeated id throws, and the transaction is not committed.
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Category` (`id`,`notes`,`heading`,`iconIndex`,`parentId`,`txnType`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.notes == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.notes);
                }
                if (value.heading == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.heading);
                }
                stmt.bindLong(4, value.iconIndex);
                if (value.parentId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.parentId);
                }
                if (value.txnType == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.txnType);
                }
            }
        };
        // Parameter 7 is the WHERE key and gets the same id as parameter 1, so the id column is
        // set to itself. A null id binds NULL there, and since id = NULL matches nothing in SQL,
        // no row changes.
        this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Category` SET `id` = ?,`notes` = ?,`heading` = ?,`iconIndex` = ?,`parentId` = ?,`txnType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.notes == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.notes);
                }
                if (value.heading == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.heading);
                }
                stmt.bindLong(4, value.iconIndex);
                if (value.parentId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.parentId);
                }
                if (value.txnType == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.txnType);
                }
                if (value.id == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with id >= 0 are deleted. For example, a row with id 0 or 5 is
                // removed, one with id -1 is kept, and one with a NULL id is kept because NULL >=
                // 0 is not true.
                return "DELETE  FROM category WHERE id >= 0";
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
            // The count of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        // Success path: ending the transaction here commits the delete.
        __db.endTransaction();
        // Free the shared statement for reuse
        if (_stmt == __preparedStmtOfDeleteAll.mStmt) {
            // Only the lock flag of the shared statement is cleared; any other statement object is
            // left as it is.
            __preparedStmtOfDeleteAll.mLock.set(false);
        }
    }

    /**
     * Every category is updated in one transaction, so a failure part way undoes the earlier
     * updates as well. An empty list updates nothing and commits an empty transaction.
     */
    @Override
    public void updateAll(List<Category> categories) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        // __db.setTransactionSuccessful() runs only if the whole update call returns; finally always
        // calls __db.endTransaction().
        try {
            __updateAdapterOfCategory.handleMultiple(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts every category in one transaction and returns the row ids in list order. For
     * example, three categories give a three-element array. If any insert aborts, none are kept
     * and no ids are returned.
     */
    @Override
    public long[] insertAll(List<Category> categories) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The id array is returned only after __db.setTransactionSuccessful() has run.
            long[] _result = __insertionAdapterOfCategory.insertAndReturnIdsArray(categories);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every category row, including negative-id rows that getVisible leaves out, outside
     * any explicit transaction.
     */
    @Override
    public List<Category> getAll() {
        final String _sql = "SELECT * FROM category";
        // No bind arguments, hence a count of 0. The pooled query is released in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed in the finally block even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
            final int _cursorIndexOfIconIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "iconIndex");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txnType");
            // Capacity is the row count; an empty table returns an empty list.
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                _item = new Category();
                final Long _tmpId;
                // Nullable columns are checked with isNull first, so SQL NULL becomes a null
                // field.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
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
                final int _tmpIconIndex;
                // iconIndex is read with no null check because the field is a primitive int.
                _tmpIconIndex = _cursor.getInt(_cursorIndexOfIconIndex);
                _item.iconIndex = _tmpIconIndex;
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _item.parentId = _tmpParentId;
                final Long _tmpTxnType;
                if (_cursor.isNull(_cursorIndexOfTxnType)) {
                    _tmpTxnType = null;
                } else {
                    _tmpTxnType = _cursor.getLong(_cursorIndexOfTxnType);
                }
                _item.txnType = _tmpTxnType;
                _result.add(_item);
            }
            // memo and ratio were not read, so memo stays null and ratio stays 0.0 on each
            // returned item.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one category in its own transaction and returns its row id. A constraint clash
     * throws instead.
     */
    @Override
    public long insert(Category category) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same mapping as getAll, but limited to rows with id >= 0. Rows with id -1 or a NULL id are
     * left out, and rows with id 0 are kept.
     */
    @Override
    public List<Category> getVisible() {
        // This filter matches the one in deleteAll, so the rows this method returns are exactly
        // those deleteAll removes.
        final String _sql = "SELECT * FROM category WHERE id >= 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed in the finally block, whether the mapping loop returns or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
            final int _cursorIndexOfIconIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "iconIndex");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txnType");
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _item;
                _item = new Category();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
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
                final int _tmpIconIndex;
                _tmpIconIndex = _cursor.getInt(_cursorIndexOfIconIndex);
                _item.iconIndex = _tmpIconIndex;
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _item.parentId = _tmpParentId;
                final Long _tmpTxnType;
                if (_cursor.isNull(_cursorIndexOfTxnType)) {
                    _tmpTxnType = null;
                } else {
                    _tmpTxnType = _cursor.getLong(_cursorIndexOfTxnType);
                }
                _item.txnType = _tmpTxnType;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
