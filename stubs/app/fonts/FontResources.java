// Stand-in for AndroidX ResourcesCompat: loads font resources through the framework, with a cache.
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;

public final class FontResources {

    static final SparseArray<Typeface> cache = new SparseArray<>();

    /**
     * Gives the font with this id (null when cachedOnly and not loaded yet) and, with a callback,
     * also reports the result later on the handler (the main looper when null).
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback,
            Handler handler, boolean fromInflater, boolean cachedOnly) {
        context.getResources().getValue(id, value, true);
        Typeface typeface;
        synchronized (cache) {
            typeface = cache.get(id);
        }
        if (typeface == null && !cachedOnly) {
            try {
                typeface = context.getResources().getFont(id);
            } catch (RuntimeException e) {
                if (callback == null) throw e;
            }
            if (typeface != null) {
                synchronized (cache) {
                    cache.put(id, typeface);
                }
            }
        }
        if (callback != null) {
            if (typeface == null) {
                callback.failAsync(-3, handler);
            } else {
                final Typeface loaded = typeface;
                handlerOrMain(handler).post(() -> callback.onRetrieved(loaded));
            }
        }
        return typeface;
    }

    static Handler handlerOrMain(Handler handler) {
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public abstract static class FontCallback {

        public abstract void onFailed(int reason);

        public abstract void onRetrieved(Typeface typeface);

        public void failAsync(int reason, Handler handler) {
            handlerOrMain(handler).post(() -> onFailed(reason));
        }
    }
}
