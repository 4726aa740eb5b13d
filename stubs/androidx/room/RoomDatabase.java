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
    public volatile SupportSQLiteDatabase a;
    public List<Callback> f;
    public SupportSQLiteOpenHelper helper;

    public abstract SupportSQLiteOpenHelper d(DatabaseConfiguration config);

    public abstract InvalidationTracker c();

    public Map<Class<?>, List<Class<?>>> e() {
        return new HashMap<>();
    }

    public void init(DatabaseConfiguration config) {
        helper = d(config);
        c();
    }

    public SupportSQLiteDatabase db() {
        return helper.getWritable();
    }

    public void i(SupportSQLiteDatabase db) {
    }

    public void a() {
    }

    public void b() {
    }

    public void g() {
        db().beginTransaction();
    }

    public void l() {
        db().setTransactionSuccessful();
    }

    public void h() {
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
        public boolean h;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        public T b() {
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

    /** A database callback; {@code a} runs when the database is opened. */
    public abstract static class Callback {
        public void a(SupportSQLiteDatabase db) {
        }
    }
}
