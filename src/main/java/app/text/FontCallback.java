/*
 * Applies a loaded typeface, or the pending typeface when loading fails, to the owner's text
 * delegate unless this callback has been cancelled. The owner must be a TextDelegateOwner.
 */
package app.text;

import android.graphics.Typeface;

import app.widget.TextDelegate;
import app.widget.TextDelegateOwner;

public final class FontCallback extends FontLoadCallback {

  public final Typeface pendingTypeface;
  public final Owner owner;
  public boolean cancelled;

  /** Object whose text delegate receives the loaded typeface. */
  public interface Owner {
  }

  public FontCallback(Owner owner, Typeface pendingTypeface) {
    this.pendingTypeface = pendingTypeface;
    this.owner = owner;
  }

  @Override
  public void onFontLoadFailed(int reason) {
    applyTypeface(pendingTypeface);
  }

  @Override
  public void onFontLoaded(Typeface fontTypeface, boolean fontSynthetic) {
    applyTypeface(fontTypeface);
  }

  /**
   * The callback registered on the delegate is marked cancelled first, so its later results are
   * dropped; if that callback is this one, further calls do nothing. The delegate is refreshed
   * only when the typeface actually changes.
   */
  public final void applyTypeface(Typeface fontTypeface) {
    if (cancelled) {
      return;
    }

    final TextDelegate textDelegate = ((TextDelegateOwner) owner).delegate;
    if (textDelegate.fontCallback != null) {
      textDelegate.fontCallback.cancelled = true;
    }
    if (textDelegate.typeface != fontTypeface) {
      textDelegate.typeface = fontTypeface;
      textDelegate.refresh();
    }
  }

}
