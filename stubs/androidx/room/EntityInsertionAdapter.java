// Stand-in for androidx.room.EntityInsertionAdapter: binds an entity into the INSERT and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public long insertAndReturnId(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public long[] insertAndReturnIdsArray(List<? extends T> entities) {
        long[] ids = new long[entities.size()];
        SupportSQLiteStatement statement = acquire();
        try {
            for (int i = 0; i < ids.length; i++) {
                bind(statement, entities.get(i));
                ids[i] = statement.executeInsert();
            }
            return ids;
        } finally {
            release(statement);
        }
    }
}
