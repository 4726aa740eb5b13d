// Stand-in for androidx.sqlite.db.SupportSQLiteStatement, over android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

public class SupportSQLiteStatement implements SupportSQLiteProgram {
    public final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void m(int index) {
        statement.bindNull(index);
    }

    public void u(int index, long value) {
        statement.bindLong(index, value);
    }

    public void i(int index, String value) {
        statement.bindString(index, value);
    }

    public void n(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int k() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
