// Stand-in for androidx.room.util.DBUtil: runs a DAO query on the database.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public class DBUtil {
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy is ignored here; Room may copy a large windowed result into memory before
        // returning it.
        return db.query(query, signal);
    }

    /** There are no FTS tables, so there are no sync triggers to drop. */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
    }
}
