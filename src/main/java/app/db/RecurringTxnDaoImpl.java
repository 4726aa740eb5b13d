/*
 * Maps RecurringTxn objects to and from rows of the RecurringTxn table on a Room database. The
 * constructor builds four reusable statements that all share the one RoomDatabase: insert, delete
 * by id, update by id and delete-all. insert, delete, updateAll and deleteAll each run one of
 * these statements inside a transaction that commits only if the statement returns normally.
 * getAll and findDue run a SELECT, look up all 26 columns by name on the cursor, and build one new
 * RecurringTxn per row, turning NULL columns into null fields. The write paths assert they are off
 * the main thread and outside a suspending transaction, while the read paths assert only the
 * latter.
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
 * Every method blocks the calling thread until its SQL finishes. All state lives in the five final
 * fields set in the constructor.
 */
public final class RecurringTxnDaoImpl implements RecurringTxnDao {
    /**
     * The database that every statement and query below runs against. Its transaction and thread
     * assertions guard each public method.
     */
    public final RoomDatabase database;

    /**
     * Writes all 26 columns of one RecurringTxn; only insert() uses it.
     */
    public final EntityInsertionAdapter<RecurringTxn> insertionAdapter;

    /**
     * Removes the row whose id matches the entity's id; only delete() uses it.
     */
    public final EntityDeletionOrUpdateAdapter<RecurringTxn> deletionAdapter;

    /**
     * Overwrites all 26 columns of the row whose id matches the entity's id. updateAll() applies
     * it to each element of its list.
     */
    public final EntityDeletionOrUpdateAdapter<RecurringTxn> updateAdapter;

    /**
     * A parameterless statement that empties the table. deleteAll() acquires it and releases it
     * around each use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only wires the adapters to the given database and supplies their SQL and binding code. No
     * SQL runs here; each statement is prepared from its createQuery() when it is first used.
     */
    public RecurringTxnDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Insert adapter: createQuery() supplies the SQL, and bind() fills its 26 placeholders
        // from one entity before each execution.
        this.insertionAdapter = new EntityInsertionAdapter<RecurringTxn>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter indices bound in bind() below. Under OR
                // ABORT, a constraint violation raises an error and undoes this statement's
                // changes.
                return "INSERT OR ABORT INTO `RecurringTxn` (`id`,`accountId`,`categoryId`,`childCategoryId`,`location`,`categoryName`,`childCategoryName`,`accountName`,`notes`,`amount`,`txnType`,`iconId`,`heading`,`startTimeStamp`,`lastExecTime`,`endTimeStamp`,`frequencyType`,`sun`,`mon`,`tue`,`wed`,`thu`,`fri`,`sat`,`dayOfMonth`,`dayOfWeek`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Index n here must name the same column as the nth entry in createQuery()'s list. For
            // example, swapping the binds at 8 and 9 would silently store accountName in notes and
            // notes in accountName, because both are strings and nothing fails.
            @Override
            public void bind(SupportSQLiteStatement statement, RecurringTxn entity) {
                // Every nullable field follows the same pattern: bindNull(index) on null,
                // otherwise a typed bind at the same index. Long and Integer fields go through
                // bindLong, Strings through bindString, and the Double amount through bindDouble.
                if (entity.id == null) {
                    // A null id is still bound, as NULL, so that all 26 placeholders are filled.
                    // What the table does with a NULL id depends on its schema.
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }

                if (entity.accountId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.accountId);
                }

                if (entity.categoryId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.categoryId);
                }

                if (entity.childCategoryId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.childCategoryId);
                }

                if (entity.location == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.location);
                }

                if (entity.categoryName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.categoryName);
                }

                if (entity.childCategoryName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.childCategoryName);
                }

                if (entity.accountName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.accountName);
                }

                if (entity.notes == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.notes);
                }

                // amount is the only floating-point column; bindDouble keeps the fraction, so
                // 12.75 is stored as 12.75.
                if (entity.amount == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.amount);
                }

                if (entity.txnType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.txnType);
                }

                // iconId has no null branch. It is bound directly as a long every time, so this
                // column is never written as NULL.
                statement.bindLong(12, entity.iconId);

                // The entity's refId field fills the column named heading, at index 13. getAll()
                // and findDue() read heading back into refId, so the writers and readers must stay
                // paired.
                if (entity.refId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.refId);
                }

                if (entity.startTimeStamp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.startTimeStamp);
                }

                if (entity.lastExecTime == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.lastExecTime);
                }

                if (entity.endTimeStamp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.endTimeStamp);
                }

                // recurrenceType is stored in the frequencyType column. The seven day fields that
                // follow go into the three-letter columns sun through sat, at indices 18 to 24.
                if (entity.recurrenceType == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.recurrenceType);
                }

                if (entity.sunday == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.sunday);
                }

                if (entity.monday == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.monday);
                }

                if (entity.tuesday == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.tuesday);
                }

                if (entity.wednesday == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.wednesday);
                }

                if (entity.thursday == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.thursday);
                }

                if (entity.friday == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.friday);
                }

                if (entity.saturday == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.saturday);
                }

                // dayOfMonth and dayOfWeek take the last two placeholders, 25 and 26; the INSERT
                // has no 27th.
                if (entity.dayOfMonth == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.dayOfMonth);
                }

                if (entity.dayOfWeek == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.dayOfWeek);
                }
            }
        };
        // Delete adapter: the SQL matches on id only, so every other field of the passed entity is
        // ignored. An entity that differs from the stored row in every other field still deletes
        // that row.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecurringTxn>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RecurringTxn` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecurringTxn entity) {
                // With a null id the WHERE clause becomes id = NULL, which SQL never treats as
                // true, so no row is deleted and no error is raised.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
            }
        };
        // Update adapter: rewrites every column of the row matched by id, including id itself.
        // Fields left null on the entity overwrite the stored values with NULL.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecurringTxn>(__db) {
            @Override
            public String createQuery() {
                // There are 27 placeholders: 1 to 26 follow the same column order as the insert,
                // and 27 is the WHERE id. Under OR ABORT, a constraint violation stops this
                // statement and undoes its own changes.
                return "UPDATE OR ABORT `RecurringTxn` SET `id` = ?,`accountId` = ?,`categoryId` = ?,`childCategoryId` = ?,`location` = ?,`categoryName` = ?,`childCategoryName` = ?,`accountName` = ?,`notes` = ?,`amount` = ?,`txnType` = ?,`iconId` = ?,`heading` = ?,`startTimeStamp` = ?,`lastExecTime` = ?,`endTimeStamp` = ?,`frequencyType` = ?,`sun` = ?,`mon` = ?,`tue` = ?,`wed` = ?,`thu` = ?,`fri` = ?,`sat` = ?,`dayOfMonth` = ?,`dayOfWeek` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecurringTxn entity) {
                // SET id binds the same entity.id that index 27 matches on, so an update never
                // moves a row to a different id.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }

                if (entity.accountId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.accountId);
                }

                if (entity.categoryId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.categoryId);
                }

                if (entity.childCategoryId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.childCategoryId);
                }

                if (entity.location == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.location);
                }

                if (entity.categoryName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.categoryName);
                }

                if (entity.childCategoryName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.childCategoryName);
                }

                if (entity.accountName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.accountName);
                }

                if (entity.notes == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.notes);
                }

                if (entity.amount == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.amount);
                }

                if (entity.txnType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.txnType);
                }

                // iconId is again bound without a null branch, as in the insert adapter.
                statement.bindLong(12, entity.iconId);

                // refId goes to the heading column here too.
                if (entity.refId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.refId);
                }

                if (entity.startTimeStamp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.startTimeStamp);
                }

                if (entity.lastExecTime == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.lastExecTime);
                }

                if (entity.endTimeStamp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.endTimeStamp);
                }

                // recurrenceType goes to frequencyType, then sunday through saturday go to sun
                // through sat at 18 to 24, matching the insert mapping.
                if (entity.recurrenceType == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.recurrenceType);
                }

                if (entity.sunday == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.sunday);
                }

                if (entity.monday == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.monday);
                }

                if (entity.tuesday == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.tuesday);
                }

                if (entity.wednesday == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.wednesday);
                }

                if (entity.thursday == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.thursday);
                }

                if (entity.friday == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.friday);
                }

                if (entity.saturday == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.saturday);
                }

                if (entity.dayOfMonth == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.dayOfMonth);
                }

                if (entity.dayOfWeek == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.dayOfWeek);
                }

                // Index 27 is the WHERE id. A null id matches no row, so that entity is skipped
                // without error.
                if (entity.id == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.id);
                }
            }
        };
        // Delete-all statement: a SharedSQLiteStatement keeps one compiled statement and hands it
        // out through acquire(). It has no parameters to bind.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM RecurringTxn";
                return _query;
            }
        };
    }

    /**
     * Returns whatever the insertion adapter's insertAndReturnId() reports for the written row.
     */
    @Override
    public long insert(final RecurringTxn recurringTxn) {
        // Throws before any transaction opens if called within a suspending transaction, or on the
        // main thread unless the database allows main-thread queries.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // The insert runs inside a transaction, so a failed write leaves no partial row behind.
        this.database.beginTransaction();
        try {
            // insertAndReturnId binds the entity through bind() above and executes the INSERT. An
            // OR ABORT constraint failure surfaces here as an exception, which skips
            // setTransactionSuccessful.
            final long _result = this.insertionAdapter.insertAndReturnId(recurringTxn);
            // Marks the transaction for commit. Any exception before this point leaves it
            // unmarked.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Always runs. It commits if the transaction was marked and otherwise rolls back; an
            // exception from the insert still reaches the caller afterwards.
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final RecurringTxn recurringTxn) {
        // Same thread and transaction guards as insert(), and the delete likewise gets its own
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle() binds the entity's id and runs the DELETE. The affected-row count it
            // returns is discarded, so deleting an absent row or a null-id row looks the same to
            // the caller as a real delete.
            this.deletionAdapter.handle(recurringTxn);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if the delete returned; otherwise it rolls back and the exception
            // propagates.
            this.database.endTransaction();
        }
    }

    @Override
    public List<RecurringTxn> getAll() {
        // SQLite table names are case-insensitive, so recurringtxn names the same table that is
        // written as RecurringTxn elsewhere. With no ORDER BY, row order is whatever SQLite
        // returns.
        final String _sql = "SELECT * FROM recurringtxn";
        // Takes a pooled query object with zero bind arguments. It must go back to the pool
        // through release(), which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Runs the query directly, without a transaction. The false and null arguments request no
        // cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved once, by name, before the loop. A missing column
            // throws IllegalArgumentException here instead of producing wrong data, and SELECT *
            // tolerates the columns being reordered.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txnType");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            // heading is the column that holds refId.
            final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
            final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
            final int _cursorIndexOfLastExecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecTime");
            final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
            final int _cursorIndexOfFrequencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyType");
            final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
            final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
            final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
            final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
            final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
            final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
            final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
            final int _cursorIndexOfDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfMonth");
            final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
            // Presizing to getCount() avoids regrowth. An empty table yields an empty list, never
            // null.
            final List<RecurringTxn> _result = new ArrayList<RecurringTxn>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() both advances and reports
            // whether a row exists.
            while (_cursor.moveToNext()) {
                final RecurringTxn _item;
                final Long _tmpId;
                // Each nullable column is checked with isNull() first, because the typed getters
                // return primitives and cannot yield null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // getLong is reached only for a non-NULL id, so a stored 0 comes back as 0 and
                    // stays distinct from a NULL id, which comes back as null.
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                // The object is created only after id is read; the remaining fields are then
                // filled one by one on this fresh instance.
                _item = new RecurringTxn();
                _item.id = _tmpId;
                final Long _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                }
                _item.accountId = _tmpAccountId;
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.categoryId = _tmpCategoryId;
                final Long _tmpChildCategoryId;
                if (_cursor.isNull(_cursorIndexOfChildCategoryId)) {
                    _tmpChildCategoryId = null;
                } else {
                    _tmpChildCategoryId = _cursor.getLong(_cursorIndexOfChildCategoryId);
                }
                _item.childCategoryId = _tmpChildCategoryId;
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    // Strings come back through getString, the counterpart of bindString in the
                    // write adapters.
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _item.location = _tmpLocation;
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _item.categoryName = _tmpCategoryName;
                final String _tmpChildCategoryName;
                if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
                    _tmpChildCategoryName = null;
                } else {
                    _tmpChildCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
                }
                _item.childCategoryName = _tmpChildCategoryName;
                final String _tmpAccountName;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAccountName = null;
                } else {
                    _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                }
                _item.accountName = _tmpAccountName;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.notes = _tmpNotes;
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    // amount is read as a double, the counterpart of bindDouble in the write
                    // adapters.
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                }
                _item.amount = _tmpAmount;
                final Long _tmpTxnType;
                if (_cursor.isNull(_cursorIndexOfTxnType)) {
                    _tmpTxnType = null;
                } else {
                    // txnType is read with getLong into a Long, while frequencyType and the day
                    // columns below use getInt into an Integer.
                    _tmpTxnType = _cursor.getLong(_cursorIndexOfTxnType);
                }
                _item.txnType = _tmpTxnType;
                // iconId is read with getInt and no isNull() check, mirroring the writers, which
                // never bind it as NULL.
                _item.iconId = _cursor.getInt(_cursorIndexOfIconId);
                final String _tmpHeading;
                if (_cursor.isNull(_cursorIndexOfHeading)) {
                    _tmpHeading = null;
                } else {
                    _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
                }
                // The heading column's value lands in refId, the reverse of index 13 in the
                // writers.
                _item.refId = _tmpHeading;
                final Long _tmpStartTimeStamp;
                if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
                    _tmpStartTimeStamp = null;
                } else {
                    _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
                }
                _item.startTimeStamp = _tmpStartTimeStamp;
                final Long _tmpLastExecTime;
                if (_cursor.isNull(_cursorIndexOfLastExecTime)) {
                    _tmpLastExecTime = null;
                } else {
                    _tmpLastExecTime = _cursor.getLong(_cursorIndexOfLastExecTime);
                }
                _item.lastExecTime = _tmpLastExecTime;
                final Long _tmpEndTimeStamp;
                if (_cursor.isNull(_cursorIndexOfEndTimeStamp)) {
                    _tmpEndTimeStamp = null;
                } else {
                    _tmpEndTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
                }
                _item.endTimeStamp = _tmpEndTimeStamp;
                final Integer _tmpFrequencyType;
                if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                    _tmpFrequencyType = null;
                } else {
                    _tmpFrequencyType = _cursor.getInt(_cursorIndexOfFrequencyType);
                }
                // frequencyType is read into recurrenceType, reversing the writers' index 17.
                _item.recurrenceType = _tmpFrequencyType;
                final Integer _tmpSun;
                if (_cursor.isNull(_cursorIndexOfSun)) {
                    _tmpSun = null;
                } else {
                    _tmpSun = _cursor.getInt(_cursorIndexOfSun);
                }
                // sun through sat map back to sunday through saturday. Each is an Integer that
                // stays null when its column is NULL.
                _item.sunday = _tmpSun;
                final Integer _tmpMon;
                if (_cursor.isNull(_cursorIndexOfMon)) {
                    _tmpMon = null;
                } else {
                    _tmpMon = _cursor.getInt(_cursorIndexOfMon);
                }
                _item.monday = _tmpMon;
                final Integer _tmpTue;
                if (_cursor.isNull(_cursorIndexOfTue)) {
                    _tmpTue = null;
                } else {
                    _tmpTue = _cursor.getInt(_cursorIndexOfTue);
                }
                _item.tuesday = _tmpTue;
                final Integer _tmpWed;
                if (_cursor.isNull(_cursorIndexOfWed)) {
                    _tmpWed = null;
                } else {
                    _tmpWed = _cursor.getInt(_cursorIndexOfWed);
                }
                _item.wednesday = _tmpWed;
                final Integer _tmpThu;
                if (_cursor.isNull(_cursorIndexOfThu)) {
                    _tmpThu = null;
                } else {
                    _tmpThu = _cursor.getInt(_cursorIndexOfThu);
                }
                _item.thursday = _tmpThu;
                final Integer _tmpFri;
                if (_cursor.isNull(_cursorIndexOfFri)) {
                    _tmpFri = null;
                } else {
                    _tmpFri = _cursor.getInt(_cursorIndexOfFri);
                }
                _item.friday = _tmpFri;
                final Integer _tmpSat;
                if (_cursor.isNull(_cursorIndexOfSat)) {
                    _tmpSat = null;
                } else {
                    _tmpSat = _cursor.getInt(_cursorIndexOfSat);
                }
                _item.saturday = _tmpSat;
                final Integer _tmpDayOfMonth;
                if (_cursor.isNull(_cursorIndexOfDayOfMonth)) {
                    _tmpDayOfMonth = null;
                } else {
                    _tmpDayOfMonth = _cursor.getInt(_cursorIndexOfDayOfMonth);
                }
                _item.dayOfMonth = _tmpDayOfMonth;
                final Integer _tmpDayOfWeek;
                if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
                    _tmpDayOfWeek = null;
                } else {
                    _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
                }
                _item.dayOfWeek = _tmpDayOfWeek;
                _result.add(_item);
            }
            // Rows come back in cursor order, one new object per row, with nothing cached between
            // calls.
            return _result;
        } finally {
            // The cursor is closed, and release() is called on the query, even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RecurringTxn> findDue(final Long time) {
        // The comparison is a strict less-than. With time 1000, a row whose lastExecTime is 999 is
        // returned and a row at 1000 is not. Rows with a NULL lastExecTime never match, because no
        // comparison with NULL is true.
        final String _sql = "SELECT * FROM recurringtxn where lastExecTime < ?";
        // One bind argument, for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null time binds NULL, so no row can satisfy lastExecTime < NULL and an empty list
        // comes back.
        if (time == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, time);
        }
        this.database.assertNotSuspendingTransaction();
        // Same cursor handling as getAll(); only the WHERE clause and its bind argument differ.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // These column lookups and the row mapping below repeat getAll() field for field. A
            // column change must be made in both methods and in both write adapters.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfChildCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryId");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfChildCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "childCategoryName");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfTxnType = CursorUtil.getColumnIndexOrThrow(_cursor, "txnType");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
            final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
            final int _cursorIndexOfLastExecTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExecTime");
            final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeStamp");
            final int _cursorIndexOfFrequencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyType");
            final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
            final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
            final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
            final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
            final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
            final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
            final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
            final int _cursorIndexOfDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfMonth");
            final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
            final List<RecurringTxn> _result = new ArrayList<RecurringTxn>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecurringTxn _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item = new RecurringTxn();
                _item.id = _tmpId;
                final Long _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                }
                _item.accountId = _tmpAccountId;
                final Long _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                }
                _item.categoryId = _tmpCategoryId;
                final Long _tmpChildCategoryId;
                if (_cursor.isNull(_cursorIndexOfChildCategoryId)) {
                    _tmpChildCategoryId = null;
                } else {
                    _tmpChildCategoryId = _cursor.getLong(_cursorIndexOfChildCategoryId);
                }
                _item.childCategoryId = _tmpChildCategoryId;
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _item.location = _tmpLocation;
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _item.categoryName = _tmpCategoryName;
                final String _tmpChildCategoryName;
                if (_cursor.isNull(_cursorIndexOfChildCategoryName)) {
                    _tmpChildCategoryName = null;
                } else {
                    _tmpChildCategoryName = _cursor.getString(_cursorIndexOfChildCategoryName);
                }
                _item.childCategoryName = _tmpChildCategoryName;
                final String _tmpAccountName;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAccountName = null;
                } else {
                    _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                }
                _item.accountName = _tmpAccountName;
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.notes = _tmpNotes;
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                }
                _item.amount = _tmpAmount;
                final Long _tmpTxnType;
                if (_cursor.isNull(_cursorIndexOfTxnType)) {
                    _tmpTxnType = null;
                } else {
                    _tmpTxnType = _cursor.getLong(_cursorIndexOfTxnType);
                }
                _item.txnType = _tmpTxnType;
                // iconId is read without a null check, as in getAll().
                _item.iconId = _cursor.getInt(_cursorIndexOfIconId);
                final String _tmpHeading;
                if (_cursor.isNull(_cursorIndexOfHeading)) {
                    _tmpHeading = null;
                } else {
                    _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
                }
                // heading goes into refId, as in getAll().
                _item.refId = _tmpHeading;
                final Long _tmpStartTimeStamp;
                if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
                    _tmpStartTimeStamp = null;
                } else {
                    _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
                }
                _item.startTimeStamp = _tmpStartTimeStamp;
                final Long _tmpLastExecTime;
                if (_cursor.isNull(_cursorIndexOfLastExecTime)) {
                    _tmpLastExecTime = null;
                } else {
                    _tmpLastExecTime = _cursor.getLong(_cursorIndexOfLastExecTime);
                }
                _item.lastExecTime = _tmpLastExecTime;
                final Long _tmpEndTimeStamp;
                if (_cursor.isNull(_cursorIndexOfEndTimeStamp)) {
                    _tmpEndTimeStamp = null;
                } else {
                    _tmpEndTimeStamp = _cursor.getLong(_cursorIndexOfEndTimeStamp);
                }
                _item.endTimeStamp = _tmpEndTimeStamp;
                final Integer _tmpFrequencyType;
                if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                    _tmpFrequencyType = null;
                } else {
                    _tmpFrequencyType = _cursor.getInt(_cursorIndexOfFrequencyType);
                }
                // frequencyType goes into recurrenceType, as in getAll().
                _item.recurrenceType = _tmpFrequencyType;
                final Integer _tmpSun;
                if (_cursor.isNull(_cursorIndexOfSun)) {
                    _tmpSun = null;
                } else {
                    _tmpSun = _cursor.getInt(_cursorIndexOfSun);
                }
                _item.sunday = _tmpSun;
                final Integer _tmpMon;
                if (_cursor.isNull(_cursorIndexOfMon)) {
                    _tmpMon = null;
                } else {
                    _tmpMon = _cursor.getInt(_cursorIndexOfMon);
                }
                _item.monday = _tmpMon;
                final Integer _tmpTue;
                if (_cursor.isNull(_cursorIndexOfTue)) {
                    _tmpTue = null;
                } else {
                    _tmpTue = _cursor.getInt(_cursorIndexOfTue);
                }
                _item.tuesday = _tmpTue;
                final Integer _tmpWed;
                if (_cursor.isNull(_cursorIndexOfWed)) {
                    _tmpWed = null;
                } else {
                    _tmpWed = _cursor.getInt(_cursorIndexOfWed);
                }
                _item.wednesday = _tmpWed;
                final Integer _tmpThu;
                if (_cursor.isNull(_cursorIndexOfThu)) {
                    _tmpThu = null;
                } else {
                    _tmpThu = _cursor.getInt(_cursorIndexOfThu);
                }
                _item.thursday = _tmpThu;
                final Integer _tmpFri;
                if (_cursor.isNull(_cursorIndexOfFri)) {
                    _tmpFri = null;
                } else {
                    _tmpFri = _cursor.getInt(_cursorIndexOfFri);
                }
                _item.friday = _tmpFri;
                final Integer _tmpSat;
                if (_cursor.isNull(_cursorIndexOfSat)) {
                    _tmpSat = null;
                } else {
                    _tmpSat = _cursor.getInt(_cursorIndexOfSat);
                }
                _item.saturday = _tmpSat;
                final Integer _tmpDayOfMonth;
                if (_cursor.isNull(_cursorIndexOfDayOfMonth)) {
                    _tmpDayOfMonth = null;
                } else {
                    _tmpDayOfMonth = _cursor.getInt(_cursorIndexOfDayOfMonth);
                }
                _item.dayOfMonth = _tmpDayOfMonth;
                final Integer _tmpDayOfWeek;
                if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
                    _tmpDayOfWeek = null;
                } else {
                    _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
                }
                _item.dayOfWeek = _tmpDayOfWeek;
                _result.add(_item);
            }
            // An empty list, not null, when no row is due.
            return _result;
        } finally {
            // The cursor is closed and the query is released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAll(final List<RecurringTxn> recurringTxns) {
        // Same thread and transaction assertions as insert().
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // One transaction spans the whole list, so all the updates commit together.
        this.database.beginTransaction();
        try {
            // Rows are written through the update adapter, matched by id
            this.updateAdapter.handleMultiple(recurringTxns);
            // Reached only after every element is updated. If one update throws, this line is
            // skipped and endTransaction() rolls back the earlier updates in the list too. An
            // empty list commits an empty transaction.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits or rolls back the whole batch as one unit.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Checks the suspending-transaction rule before acquiring the statement, then checks the
        // main-thread rule after acquiring it.
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled DELETE. It is handed back in finally so that later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which is discarded. On an
            // empty table that number is 0 and the call still succeeds.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction() and on failure as well, so the shared statement is
            // not left checked out.
            this.deleteAllStatement.release(_stmt);
        }
    }
}
