// Stand-in for AppCompat's AppCompatResources: loads a drawable through the framework.
package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppResources {

    public static Drawable getDrawable(Context context, int resId) {
        // AppCompatResources also applies AppCompat tinting and vector compatibility; this stub
        // loads the drawable straight from the framework.
        return context.getDrawable(resId);
    }
}
