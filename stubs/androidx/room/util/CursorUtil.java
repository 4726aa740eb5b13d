// Stand-in for androidx.room.util.CursorUtil: column index lookup that fails on a missing column.
package androidx.room.util;

import android.database.Cursor;

public class CursorUtil {
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // There is no retry with the name in backticks, which Room's CursorUtil tries before it
        // throws.
        return cursor.getColumnIndexOrThrow(name);
    }
}
