// Stand-in for androidx.room.Room: the database builder's entry point.
package f1;

import android.content.Context;

public class n_2 {
    public static <T extends o_2> o_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new o_2.a_2<>(context, klass, name);
    }
}
