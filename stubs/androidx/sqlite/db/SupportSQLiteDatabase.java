// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase, over android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.os.CancellationSignal;

/**
 * In the library this is an interface; here it is a class over one framework SQLiteDatabase.
 */
public class SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(database.compileStatement(sql));
    }

    public Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    public Cursor query(final SupportSQLiteQuery query, CancellationSignal signal) {
        return database.rawQueryWithFactory((db, driver, table, sqliteQuery) -> {
            query.bindTo(program(sqliteQuery));
            return new SQLiteCursor(driver, table, sqliteQuery);
        }, query.getSql(), null, null, signal);
    }

    static SupportSQLiteProgram program(final SQLiteProgram program) {
        return new SupportSQLiteProgram() {
            public void bindNull(int index) {
                program.bindNull(index);
            }

            public void bindLong(int index, long value) {
                program.bindLong(index, value);
            }

            public void bindString(int index, String value) {
                program.bindString(index, value);
            }

            public void bindDouble(int index, double value) {
                program.bindDouble(index, value);
            }
        };
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
