// Stand-in for androidx.room.util.CursorUtil: column index lookup that fails on a missing column.
package h1;

import android.database.Cursor;

public class b_2 {
    public static int b(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
