/*
 * Wraps a caller's font callback so that a loaded typeface is applied to the given paint before
 * the caller is told. A failure is forwarded without touching the paint, which keeps the typeface
 * it already had.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

/** Handles font load request callbacks during {@link TextAppearance#fetchFont(android.content.Context, FontLoadCallback)}. */
public class DelegatingFontCallback extends FontLoadCallback {
  public final TextAppearance textAppearance;
  public final TextPaint paint;
  public final FontLoadCallback callback;

  public DelegatingFontCallback(
      TextAppearance textAppearance, TextPaint paint, FontLoadCallback callback) {
    this.textAppearance = textAppearance;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public void onFontLoadFailed(int reason) {
    callback.onFontLoadFailed(reason);
  }

  @Override
  public void onFontLoaded(Typeface fontTypeface, boolean fontSynthetic) {
    textAppearance.applyFontToPaint(paint, fontTypeface);
    callback.onFontLoaded(fontTypeface, fontSynthetic);
  }
}
