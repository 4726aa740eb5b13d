// Stand-in for Material's MaterialAttributes: reads a boolean attribute of the theme.
package app.text;

import android.content.Context;
import android.util.TypedValue;

public final class b_2 {

    public static boolean b(Context context, int attrRes, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrRes, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
