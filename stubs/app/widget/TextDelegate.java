// Stand-in for Material's CollapsingTextHelper: the part that owns the text's typeface.
package app.widget;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.text.FontCallback;

public class TextDelegate {

    public final TextPaint paint = new TextPaint();
    public FontCallback fontCallback;
    public Typeface typeface;

    /** Draws the text with the current typeface from now on. */
    public void refresh() {
        paint.setTypeface(typeface);
    }
}
