/*
 * Loads the test style R.style.LibTestTextAppearance into a TextAppearance and checks the parsed
 * fields. It then calls updateDrawState on a TextPaint with a callback that records the loaded
 * typeface. The paint must end up with that typeface and with the style's size, color and letter
 * spacing.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {

    @Test
    public void readsTheStyleAndAppliesItToAPaint() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, R.style.LibTestTextAppearance);
        assertEquals("serif", appearance.fontFamily);
        assertEquals(Typeface.ITALIC, appearance.textStyle);
        assertEquals(3f, appearance.shadowRadius, 0);
        assertEquals(2.5f, appearance.shadowDy, 0);
        // shadowColor is a color state list, so its default color is compared.
        assertEquals(0xFF00FF00, appearance.shadowColor.getDefaultColor());

        TextPaint paint = new TextPaint();
        Typeface[] loaded = new Typeface[1];
        // Any load failure fails the test with its reason code.
        appearance.updateDrawState(context, paint, new FontLoadCallback() {
            @Override
            public void onFontLoadFailed(int reason) {
                fail("reason " + reason);
            }

            @Override
            public void onFontLoaded(Typeface typeface, boolean fontSynthetic) {
                loaded[0] = typeface;
            }
        });
        assertNotNull(loaded[0]);
        // The paint must hold the very typeface the callback reported.
        assertSame(loaded[0], paint.getTypeface());
        assertEquals(20f, paint.getTextSize(), 0);
        assertEquals(0xFF112233, paint.getColor());
        assertEquals(0.25f, paint.getLetterSpacing(), 0);
    }
}
