// Stand-in for androidx.room.RoomDatabase (with its Builder and Callback): holds the open helper and
// runs the DAO code's transactions, statements and queries on the SQLite database.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RoomDatabase {
    public volatile SupportSQLiteDatabase mDatabase;
    public List<Callback> mCallbacks;
    public SupportSQLiteOpenHelper helper;

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract InvalidationTracker createInvalidationTracker();

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    public void init(DatabaseConfiguration config) {
        helper = createOpenHelper(config);
        createInvalidationTracker();
    }

    public SupportSQLiteDatabase db() {
        return helper.getWritable();
    }

    /**
     * Does nothing in this stub, unlike Room, which starts tracking table changes on this database
     * here.
     */
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    /**
     * Empty in this stub, so DAO calls run on any thread and mAllowMainThreadQueries has no
     * effect; Room throws IllegalStateException on the main thread unless main-thread queries were
     * allowed.
     */
    public void assertNotMainThread() {
    }

    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return db().compileStatement(sql);
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        return db().query(query, signal);
    }

    /** Builds the generated database class, {@code <name>_Impl} beside the declared one. */
    public static class Builder<T extends RoomDatabase> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public boolean mAllowMainThreadQueries;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T db;
            try {
                db = (T) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getName(), e);
            }
            db.init(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name));
            return db;
        }
    }

    /** A database callback; {@code onOpen} runs when the database is opened. */
    public abstract static class Callback {
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
