/*
 * Reads color state lists and drawables from styled attributes, and checks the font scale. Each
 * reader first resolves a referenced resource through the Context and falls back to the array's
 * own value.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import app.resources.AppResources;

public class AttributeUtils {

    /**
     * If the attribute holds a resource id, the list is loaded through the context, which applies
     * its theme. A literal color, a missing attribute or a null lookup falls through to
     * typedArray.getColorStateList.
     */
    public static ColorStateList getColorStateList(
            Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup order, but presence and id are read from the wrapper's underlying array while
     * the fallback goes through the wrapper itself.
     */
    public static ColorStateList getColorStateListFromWrapper(Context context, TintTypedArray wrapper, int index) {
        if (wrapper.wrapped.hasValue(index)) {
            int resourceId = wrapper.wrapped.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return wrapper.getColorStateList(index);
    }

    public static Drawable getDrawable(
            Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        return typedArray.getDrawable(index);
    }

    /**
     * A fontScale of 1.5 counts as large but not extra large; 2.0 or above counts as both.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

}
