/*
 * Reads widthPixels and heightPixels from the DisplayMetrics of the activity's resources and
 * returns them in a new array on every call.
 */
package display;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display in pixels.
 */
public final class ScreenUtils {

    /**
     * Returns {width, height} in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
