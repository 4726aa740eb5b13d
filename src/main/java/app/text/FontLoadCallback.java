/*
 * Abstract listener with one method per outcome; a subclass must implement both, and a failure
 * arrives as an int reason.
 */
package app.text;

import android.graphics.Typeface;

/** Told once when a text appearance's font is loaded or has failed to load. */
public abstract class FontLoadCallback {

  public abstract void onFontLoadFailed(int reason);

  public abstract void onFontLoaded(Typeface typeface, boolean fontSynthetic);
}
