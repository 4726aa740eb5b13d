// Stand-in for androidx.room.DatabaseConfiguration: the helper factory, context and file name.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;

    public DatabaseConfiguration(SupportSQLiteOpenHelper.Factory a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
