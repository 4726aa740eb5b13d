// Stand-in for AppCompat's TintTypedArray: a TypedArray whose colour lists resolve by resource id.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class TintTypedArray {

    public final Context context;
    public final TypedArray b;

    public TintTypedArray(Context context, TypedArray b) {
        this.context = context;
        this.b = b;
    }

    public ColorStateList getColorStateList(int index) {
        if (b.hasValue(index)) {
            int resourceId = b.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return b.getColorStateList(index);
    }
}
