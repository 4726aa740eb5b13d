// Stand-in for androidx.room.EntityInsertionAdapter: binds an entity into the INSERT and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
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
