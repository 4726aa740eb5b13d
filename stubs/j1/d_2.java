// Stand-in for androidx.sqlite.db.SupportSQLiteQuery: SQL text with the arguments it binds.
package j1;

public interface d_2 {
    String getSql();

    void bindTo(c_2 program);
}
