// Stand-in for androidx.room.DatabaseConfiguration: the helper factory, context and file name.
package f1;

import android.content.Context;

public class e_2 {
    public final j1.b_2.c_3 a;
    public final Context b;
    public final String c;

    public e_2(j1.b_2.c_3 a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
