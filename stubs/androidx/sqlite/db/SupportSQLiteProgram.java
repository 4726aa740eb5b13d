// Stand-in for androidx.sqlite.db.SupportSQLiteProgram: the binders a statement or query takes.
package androidx.sqlite.db;

/**
 * bindBlob and clearBindings are missing, unlike the library interface.
 */
public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindDouble(int index, double value);
}
