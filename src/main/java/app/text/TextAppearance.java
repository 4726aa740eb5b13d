/*
 * Reads a text appearance style into font, color, shadow, size and letter-spacing values and
 * applies them to a TextPaint. Font resolution works through shared mutable state: typeface holds
 * the current choice and fontResolved marks it final. loadFont resolves synchronously and
 * fetchFont asynchronously through a callback. applyFontAsync combines them, painting a fallback
 * typeface at once and applying the real font when it arrives. updateDrawState sets the font,
 * color and shadow on a paint.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.fonts.FontResources;
import app.material.Styleables;

public class TextAppearance
{

    private static final String TAG = "TextAppearance";

    public final int fontResourceId;
    public final String fontFamily;
    public final int fontFamilyIndex;
    public final int textStyle;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public Typeface typeface;
    /**
     * Once true, loadFont returns the cached typeface and fetchFont reports it immediately without
     * loading again.
     */
    public boolean fontResolved = false;
    public float textSize;
    public final ColorStateList textColor;
    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final ColorStateList shadowColor;

    public TextAppearance(Context context, int id)
    {
        // Attributes are read by position in the styleable arrays. Each array is recycled right
        // after its values are copied out and must not be used after that.
        final TypedArray a = context.obtainStyledAttributes(id, Styleables.TEXT_APPEARANCE);
        textSize = a.getDimension(0, 0);
        textColor = AttributeUtils.getColorStateList(context, a,
                3);
        AttributeUtils.getColorStateList(context, a, 4);
        AttributeUtils.getColorStateList(context, a, 5);
        textStyle = a.getInt(2, Typeface.NORMAL);
        fontFamilyIndex = a.getInt(1, 1);

        // Font attribute at index 12, falling back to index 10.
        int ff = 12;
        if (!a.hasValue(ff)) {
            ff = 10;
        }
        // When neither index has a value, the resource id is 0; fetchFont treats this as no font
        // and isFontAvailable reports it as unavailable.
        fontResourceId = a.getResourceId(ff, 0);
        fontFamily = a.getString(ff);
        a.getBoolean(14, false);

        shadowColor =
                AttributeUtils.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);
        a.recycle();

        final TypedArray a2 =
                context.obtainStyledAttributes(id, Styleables.MATERIAL_TEXT_APPEARANCE);
        // Presence is recorded separately so that applyFontToPaint leaves the paint's letter
        // spacing alone when the style sets none.
        hasLetterSpacing = a2.hasValue(0);
        letterSpacing = a2.getFloat(0, 0);
        a2.recycle();
    }

    /**
     * Loads the font resource synchronously in an unrestricted context and applies textStyle to
     * it. Not-found and unsupported errors are ignored and other exceptions are logged. The
     * fallback then fills a still-null typeface before the result is cached as final.
     */
    public Typeface loadFont(Context context)
    {
        if (fontResolved)
        {
            return typeface;
        }
        if (!context.isRestricted())
        {
            try
            {
                int fontResId = fontResourceId;
                typeface = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, null, false, false);
                if (typeface != null)
                {
                    typeface =
                            Typeface.create(typeface, textStyle);
                }
            }
            catch (UnsupportedOperationException | Resources.NotFoundException e)
            {
            }
            catch (Exception e)
            {
                Log.d(TAG,"Error loading font " + fontFamily, e);
            }
        }
        resolveFallbackTypeface();
        fontResolved = true;
        return typeface;
    }

    /**
     * Resolves at once when the font loads synchronously, is already resolved or has no resource,
     * reporting the current typeface with fontSynthetic true. Otherwise it starts an asynchronous
     * load whose callback stores the styled typeface and reports fontSynthetic false, or reports a
     * failure code.
     */
    public void fetchFont(Context context, FontLoadCallback callbackWrapper)
    {
        if (isFontAvailable(context))
        {
            loadFont(context);
        }
        else
        {
            // The fallback is set before any asynchronous load, so typeface is usable in the
            // meantime and stays the result if the load fails.
            resolveFallbackTypeface();
        }

        int fontResId = fontResourceId;
        if (fontResId == 0)
        {
            // No font
            fontResolved = true;
        }
        if (fontResolved)
        {
            callbackWrapper.onFontLoaded(typeface, true);
            return;
        }
        try
        {
            final FontResources.FontCallback callback =
                    new FontResources.FontCallback()
                    {
                        @Override
                        public void onFailed(int reason)
                        {
                            fontResolved = true;
                            callbackWrapper.onFontLoadFailed(reason);
                        }

                        @Override
                        public void onRetrieved(Typeface typeface)
                        {
                            TextAppearance.this.typeface =
                                    Typeface.create(typeface, textStyle);
                            fontResolved = true;
                            callbackWrapper.onFontLoaded(TextAppearance.this.typeface, false /* fontSynthetic */);
                        }
                    };
            // A restricted context is failed through the same callback with code -4 instead of
            // loading.
            if (context.isRestricted())
            {
                callback.failAsync(
                        -4,
                        null);
            }
            else
            {
                FontResources.loadFont(
                        context,
                        fontResId,
                        new TypedValue(),
                        0,
                        callback,
                        null,
                        false,
                        false);
            }
        }
        catch (Resources.NotFoundException e)
        {
            fontResolved = true;
            callbackWrapper.onFontLoadFailed(1);
        }
        catch (Exception e)
        {
            Log.d(TAG,"Error loading font " + fontFamily, e);
            fontResolved = true;
            callbackWrapper.onFontLoadFailed(-3);
        }
    }

    /**
     * Attempts a load of the font resource with the final flag set and reports whether it produced
     * a typeface. A zero resource id or a restricted context gives false without calling the
     * loader.
     */
    public final boolean isFontAvailable(Context context)
    {
        int fontResId = fontResourceId;
        Typeface fallbackTypeface = null;
        if (fontResId != 0 && !context.isRestricted())
        {
            fallbackTypeface = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, null, false, true);
        }

        return fallbackTypeface != null;
    }
    /**
     * When the font can be had now, it is applied synchronously and callback is never called.
     * Otherwise the paint gets the fallback at once, and the DelegatingFontCallback reapplies the
     * real font to this paint when fetchFont reports it.
     */
    public void applyFontAsync(Context context, TextPaint textPaint, FontLoadCallback callback)
    {
        if (isFontAvailable(context))
        {
            applyFontToPaint(textPaint, loadFont(context));
        }
        else
        {
            resolveFallbackTypeface();
            applyFontToPaint(textPaint, typeface);
            fetchFont(context, new DelegatingFontCallback(this, textPaint, callback));
        }
    }

    /**
     * Does nothing once typeface is set. Example: with no family name, index 3 and textStyle BOLD,
     * the result is a bold monospace typeface.
     */
    public final void resolveFallbackTypeface()
    {
        // Use the named font family first, then the typeface index.
        if (typeface == null && fontFamily != null)
        {
            typeface =
                    Typeface.create(
                            fontFamily, textStyle);
        }

        if (typeface == null)
        {
            switch (fontFamilyIndex)
            {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface =
                    Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Colors are chosen for the paint's current drawableState, so that state should be set before
     * this call. Without a color list the text is black, and without a shadow color the shadow is
     * transparent.
     */
    public void updateDrawState(Context context, TextPaint textPaint, FontLoadCallback callbackWrapper)
    {
        applyFontAsync(context, textPaint, callbackWrapper);


        if (textColor != null)
        {
            final int color =
                    textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor());
            textPaint.setColor(color);
        }
        else
        {
            textPaint.setColor(Color.BLACK); // default text color
        }

        final float shadowRadius = this.shadowRadius;
        final float shadowDx = this.shadowDx;
        final float shadowDy = this.shadowDy;
        final ColorStateList shadowColorStateList =
                this.shadowColor;

        final int shadowColor =
                shadowColorStateList != null
                        ? shadowColorStateList.getColorForState(textPaint.drawableState, shadowColorStateList.getDefaultColor())
                        : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * Fakes only the style bits the typeface lacks. For example, textStyle BOLD_ITALIC on a bold
     * typeface leaves ITALIC, which gives a -0.25 skew and no fake bold. fontTypeface must be
     * non-null.
     */
    public void applyFontToPaint(TextPaint textPaint, Typeface fontTypeface)
    {
        textPaint.setTypeface(fontTypeface);
        int fakeStyle = textStyle & ~fontTypeface.getStyle();
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX(
                (fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(textSize);

        if (hasLetterSpacing)
        {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

}
