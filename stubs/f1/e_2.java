// Stand-in for androidx.room.DatabaseConfiguration: the helper factory, context and file name.
package f1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class e_2 {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;

    public e_2(SupportSQLiteOpenHelper.Factory a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
