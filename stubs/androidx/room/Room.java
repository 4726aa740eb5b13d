// Stand-in for androidx.room.Room: the database builder's entry point.
package androidx.room;

import android.content.Context;

import f1.o_2;

public class Room {
    public static <T extends o_2> o_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new o_2.a_2<>(context, klass, name);
    }
}
