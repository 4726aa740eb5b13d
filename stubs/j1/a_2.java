// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase, over android.database.sqlite.SQLiteDatabase.
package j1;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.os.CancellationSignal;

public class a_2 {
    public final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }

    public void h(String sql) {
        database.execSQL(sql);
    }

    public e_2 compileStatement(String sql) {
        return new e_2(database.compileStatement(sql));
    }

    public Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    public Cursor query(final d_2 query, CancellationSignal signal) {
        return database.rawQueryWithFactory((db, driver, table, sqliteQuery) -> {
            query.bindTo(program(sqliteQuery));
            return new SQLiteCursor(driver, table, sqliteQuery);
        }, query.getSql(), null, null, signal);
    }

    static c_2 program(final SQLiteProgram program) {
        return new c_2() {
            public void m(int index) {
                program.bindNull(index);
            }

            public void u(int index, long value) {
                program.bindLong(index, value);
            }

            public void i(int index, String value) {
                program.bindString(index, value);
            }

            public void n(int index, double value) {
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
