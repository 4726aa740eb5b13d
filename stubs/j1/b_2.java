// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (with its Configuration, Callback and
// Factory), over android.database.sqlite.SQLiteOpenHelper.
package j1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class b_2 extends SQLiteOpenHelper {
    public final a_3 callback;
    private a_2 wrapped;

    public b_2(b_3 configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.version);
        this.callback = configuration.callback;
    }

    public synchronized a_2 wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.database != db) {
            wrapped = new a_2(db);
        }
        return wrapped;
    }

    public a_2 getWritable() {
        return wrap(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }

    /** The open callback. */
    public abstract static class a_3 {
        public final int version;

        public a_3(int version) {
            this.version = version;
        }

        public abstract void onCreate(a_2 db);

        public abstract void onUpgrade(a_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(a_2 db);
    }

    /** The configuration a helper is made from. */
    public static class b_3 {
        public final Context context;
        public final String name;
        public final a_3 callback;
        public final boolean useNoBackupDirectory;

        public b_3(Context context, String name, a_3 callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
        }
    }

    /** Makes a helper from a configuration. */
    public interface c_3 {
        b_2 a(b_3 configuration);
    }
}
