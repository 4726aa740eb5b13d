/*
 * Reads the current theme's elevation-overlay settings and the display density from a Context,
 * once, into final fields.
 */
package theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import money.expensemanager.expensetracker.R;

public class ElevationOverlayParams {

	public final boolean elevationOverlayEnabled;
	public final int    elevationOverlayColor;
	public final int    surfaceColor;

	public final float displayDensity;

	public ElevationOverlayParams(Context context) {
		// This is false when the theme does not set the attribute.
		this.elevationOverlayEnabled =
				MaterialAttributes.resolveBoolean(
						context, R.attr.elevationOverlayEnabled, false);
		// If the attribute is missing, the color falls back to 0.
		this.elevationOverlayColor =
				MaterialColors.getColor(
						context, R.attr.elevationOverlayColor, 0);
		// colorSurface also falls back to 0 when it is not set.
		this.surfaceColor =
				MaterialColors.getColor(context, R.attr.colorSurface, 0);
		// The density is the factor from dp to pixels; for example, 2.0 turns 4dp into 8px.
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}
}
