// Stand-in for androidx.sqlite.db.SupportSQLiteProgram: the binders a statement or query takes.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
    void m(int index);

    void u(int index, long value);

    void i(int index, String value);

    void n(int index, double value);
}
