// Stand-in for androidx.room.Room: the database builder's entry point.
package androidx.room;

import android.content.Context;

public class Room {
    /**
     * An empty or blank name is not checked here, unlike Room, which throws
     * IllegalArgumentException for it.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
