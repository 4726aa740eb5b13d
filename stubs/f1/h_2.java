// Stand-in for androidx.room.EntityInsertionAdapter: binds an entity into the INSERT and runs it.
package f1;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public abstract class h_2<T> extends s_2 {
    public h_2(o_2 database) {
        super(database);
    }

    public abstract void e(SupportSQLiteStatement statement, T entity);

    public long g(T entity) {
        SupportSQLiteStatement statement = a();
        try {
            e(statement, entity);
            return statement.executeInsert();
        } finally {
            d(statement);
        }
    }

    public long[] h(List<? extends T> entities) {
        long[] ids = new long[entities.size()];
        SupportSQLiteStatement statement = a();
        try {
            for (int i = 0; i < ids.length; i++) {
                e(statement, entities.get(i));
                ids[i] = statement.executeInsert();
            }
            return ids;
        } finally {
            d(statement);
        }
    }
}
