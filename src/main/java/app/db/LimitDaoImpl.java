/*
 * Stores and reads LimitData rows in the limitdata SQLite table through Room. The constructor
 * builds three reusable statements on the shared RoomDatabase: an insert adapter and an update
 * adapter that bind the same seven fields in one order, and a DELETE statement. Each writing
 * method runs inside a database transaction, so a batch either commits whole or rolls back. The
 * reading methods run a RoomSQLiteQuery, map each cursor row back to a LimitData, and close the
 * cursor and release the query in a finally block. Fields map to columns by position: limitId to
 * id, periodType to month, count to year, accountId to categoryId, label to categoryName, and the
 * active flag to isParent.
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

public final class LimitDaoImpl implements LimitDao {
    /**
     * Compiled DELETE statement that deleteAll acquires and hands back on each call.
     */
    public final SharedSQLiteStatement clearStatement;
    public final RoomDatabase database;
    /**
     * Used only by insertAll, which supplies the surrounding transaction.
     */
    public final EntityInsertionAdapter<LimitData> insertAdapter;
    /**
     * Used only by updateAll, which supplies the surrounding transaction.
     */
    public final EntityDeletionOrUpdateAdapter<LimitData> updateAdapter;

    public LimitDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<LimitData>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, LimitData limitData) {
                // Each nullable field is bound as SQL NULL through bindNull when null. Indexes 1
                // to 7 must stay in the same order as the column list returned by createQuery.
                if (limitData.limitId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, limitData.limitId.longValue());
                }
                if (limitData.periodType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, limitData.periodType.intValue());
                }
                if (limitData.count == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, limitData.count.intValue());
                }
                if (limitData.maxExpLimit == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, limitData.maxExpLimit.doubleValue());
                }
                if (limitData.accountId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, limitData.accountId.longValue());
                }
                if (limitData.label == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, limitData.label);
                }
                // The active flag is always bound as 1 or 0, never as NULL. For example,
                // isActive() returning true stores 1 in isParent.
                statement.bindLong(7, limitData.isActive() ? 1L : 0L);
            }

            // INSERT OR ABORT makes a constraint conflict abort the statement and throw. The throw
            // skips setTransactionSuccessful in insertAll, so every row inserted earlier in the
            // same batch is rolled back as well.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The column order here fixes the meaning of the bind indexes in bind above.
                return "INSERT OR ABORT INTO `LimitData` (`id`,`month`,`year`,`maxExpLimit`,`categoryId`,`categoryName`,`isParent`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LimitData>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, LimitData limitData) {
                if (limitData.limitId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, limitData.limitId.longValue());
                }
                if (limitData.periodType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, limitData.periodType.intValue());
                }
                if (limitData.count == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, limitData.count.intValue());
                }
                if (limitData.maxExpLimit == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, limitData.maxExpLimit.doubleValue());
                }
                if (limitData.accountId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, limitData.accountId.longValue());
                }
                if (limitData.label == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, limitData.label);
                }
                statement.bindLong(7, limitData.isActive() ? 1L : 0L);
                // Index 8 fills the WHERE id = ? clause and reuses limitId, so each object updates
                // the row with its own id, and SET id = ? writes that same id back. A null limitId
                // binds NULL here, and id = NULL is never true in SQL, so that object updates no
                // row and raises no error.
                if (limitData.limitId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, limitData.limitId.longValue());
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `LimitData` SET `id` = ?,`month` = ?,`year` = ?,`maxExpLimit` = ?,`categoryId` = ?,`categoryName` = ?,`isParent` = ? WHERE `id` = ?";
            }
        };
        // The statement deletes every row and has no bind arguments, so one compiled statement can
        // serve every call.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM limitdata";
            }
        };
    }

    @Override // app.db.LimitDao
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the cached statement when it is free and a fresh one when the cached
        // one is busy. The check after the transaction depends on which of the two was returned.
        SupportSQLiteStatement clearStmt = this.clearStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            clearStmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.clearStatement.release(clearStmt);
            throw e;
        }
        this.database.endTransaction();
        // hand the shared statement back so it can be reused
        SharedSQLiteStatement sharedStatement = this.clearStatement;
        // Only the cached mStmt is guarded by mLock. A statement created because the cache was
        // busy is simply dropped, so the flag is cleared only on a match, which frees mStmt for
        // the next acquire.
        if (clearStmt == sharedStatement.mStmt) {
            sharedStatement.mLock.set(false);
        }
    }

    @Override // app.db.LimitDao
    public void updateAll(List<LimitData> limits) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Each list element runs the UPDATE once. With an empty list nothing runs and an empty
            // transaction commits.
            this.updateAdapter.handleMultiple(limits);
            this.database.setTransactionSuccessful();
        } finally {
            // database.endTransaction sits in finally, so it runs after both a normal return and a
            // throw from the adapter.
            this.database.endTransaction();
        }
    }

    @Override // app.db.LimitDao
    public long[] insertAll(List<LimitData> limits) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The array holds one row id per element, in list order. If any insert aborts, the
            // exception leaves this line before setTransactionSuccessful, and the whole batch is
            // rolled back.
            long[] ret = this.insertAdapter.insertAndReturnIdsArray(limits);
            this.database.setTransactionSuccessful();
            return ret;
        } finally {
            // database.endTransaction runs here even when insertAdapter.insertAndReturnIdsArray
            // throws, and then ret is never returned.
            this.database.endTransaction();
        }
    }

    @Override // app.db.LimitDao
    public List<LimitData> getAll() {
        Long idValue;
        // The second argument is the number of bind arguments, which is zero for this query.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM limitdata", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor dbCursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is absent. A table missing any of these
            // seven columns therefore fails before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "id");
            int monthIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "month");
            int yearIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "year");
            int expIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "maxExpLimit");
            int catIDIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "categoryId");
            int catNameIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "categoryName");
            int isParentIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "isParent");
            // getCount only sizes the list in advance; rows are still added one at a time in the
            // loop.
            List<LimitData> ret = new ArrayList<>(dbCursor.getCount());
            while (dbCursor.moveToNext()) {
                LimitData _item = new LimitData();
                if (dbCursor.isNull(idIndex)) {
                    idValue = null;
                } else {
                    idValue = Long.valueOf(dbCursor.getLong(idIndex));
                }
                _item.limitId = idValue;
                // Nullable columns come back as null rather than 0. For example, a NULL month
                // gives periodType null, and a stored 0 gives Integer 0.
                _item.periodType = dbCursor.isNull(monthIndex) ? null : Integer.valueOf(dbCursor.getInt(monthIndex));
                _item.count = dbCursor.isNull(yearIndex) ? null : Integer.valueOf(dbCursor.getInt(yearIndex));
                _item.maxExpLimit = dbCursor.isNull(expIndex) ? null : Double.valueOf(dbCursor.getDouble(expIndex));
                _item.accountId = dbCursor.isNull(catIDIndex) ? null : Long.valueOf(dbCursor.getLong(catIDIndex));
                _item.label = dbCursor.isNull(catNameIndex) ? null : dbCursor.getString(catNameIndex);
                // isParent is read as an int, so any nonzero value gives true, not just 1. For
                // example, a stored 2 makes the item active.
                _item.setActive(dbCursor.getInt(isParentIndex) != 0);
                ret.add(_item);
            }
            return ret;
        } finally {
            // The cursor is closed and sqlQuery.release runs even if reading a row throws.
            dbCursor.close();
            sqlQuery.release();
        }
    }

    @Override // app.db.LimitDao
    public int count() {
        // COUNT(id) counts only rows whose id is not NULL. The aggregate yields exactly one row
        // even for an empty table, and that table gives 0.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM limitdata", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor dbCursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            int _result = 0;
            // The default 0 covers the case where the cursor has no first row.
            if (dbCursor.moveToFirst()) {
                _result = dbCursor.getInt(0);
            }
            return _result;
        } finally {
            dbCursor.close();
            sqlQuery.release();
        }
    }

    @Override // app.db.LimitDao
    public List<LimitData> getInRange(Integer month, Integer year) {
        Long idValue;
        // The query has two placeholders, filled in order with month and then year.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM limitdata WHERE month = ? and year = ?", 2);
        // A null argument binds NULL, and month = NULL is never true in SQL. So a null month or
        // year returns an empty list rather than the rows whose column is NULL.
        if (month == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindLong(1, month.intValue());
        }
        if (year == null) {
            sqlQuery.bindNull(2);
        } else {
            sqlQuery.bindLong(2, year.intValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor dbCursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            // The row mapping repeats the one in getAll column for column, so a change to the
            // column list has to be made in both loops.
            int idIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "id");
            int monthIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "month");
            int yearIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "year");
            int expIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "maxExpLimit");
            int catIDIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "categoryId");
            int catNameIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "categoryName");
            int isParentIndex = CursorUtil.getColumnIndexOrThrow(dbCursor, "isParent");
            List<LimitData> ret = new ArrayList<>(dbCursor.getCount());
            while (dbCursor.moveToNext()) {
                LimitData _item = new LimitData();
                if (dbCursor.isNull(idIndex)) {
                    idValue = null;
                } else {
                    idValue = Long.valueOf(dbCursor.getLong(idIndex));
                }
                _item.limitId = idValue;
                _item.periodType = dbCursor.isNull(monthIndex) ? null : Integer.valueOf(dbCursor.getInt(monthIndex));
                _item.count = dbCursor.isNull(yearIndex) ? null : Integer.valueOf(dbCursor.getInt(yearIndex));
                _item.maxExpLimit = dbCursor.isNull(expIndex) ? null : Double.valueOf(dbCursor.getDouble(expIndex));
                _item.accountId = dbCursor.isNull(catIDIndex) ? null : Long.valueOf(dbCursor.getLong(catIDIndex));
                _item.label = dbCursor.isNull(catNameIndex) ? null : dbCursor.getString(catNameIndex);
                _item.setActive(dbCursor.getInt(isParentIndex) != 0);
                ret.add(_item);
            }
            return ret;
        } finally {
            dbCursor.close();
            sqlQuery.release();
        }
    }
}
