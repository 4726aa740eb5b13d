// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter: binds an entity into the UPDATE or
// DELETE and returns the number of rows it changed.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void e(SupportSQLiteStatement statement, T entity);

    public int f(T entity) {
        SupportSQLiteStatement statement = a();
        try {
            e(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            d(statement);
        }
    }

    public int g(Iterable<? extends T> entities) {
        int total = 0;
        SupportSQLiteStatement statement = a();
        try {
            for (T entity : entities) {
                e(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            d(statement);
        }
    }
}
