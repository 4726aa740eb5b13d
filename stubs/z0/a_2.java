// Stand-in for Material's MaterialColors: reads a colour attribute of the theme.
package z0;

import android.content.Context;
import android.util.TypedValue;

public final class a_2 {

    public static int a(Context context, int attrRes, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
