package theme;

import android.content.Context;

import money.expensemanager.expensetracker.R;
import app.text.b_2;
import z0.a_2;

/**
 * Snapshots theme attributes and screen density at construction; all fields are final, so a theme
 * or configuration change needs a new instance.
 */
public class ElevationOverlayParams {

	public final boolean elevationOverlayEnabled;
	public final int    elevationOverlayColor;
	public final int    surfaceColor;

	public final float displayDensity;

	public ElevationOverlayParams(Context context) {
		this.elevationOverlayEnabled =
				b_2.b(
						context, R.attr.elevationOverlayEnabled, false);
		this.elevationOverlayColor =
				a_2.a(
						context, R.attr.elevationOverlayColor, 0);
		this.surfaceColor =
				a_2.a(context, R.attr.colorSurface, 0);
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}
}
