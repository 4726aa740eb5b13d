/*
 * Checks that ElevationOverlayParams takes its fields from the context's theme. Under LibTestTheme
 * the overlay is on, its overlay and surface colours are read, and the density is copied from the
 * display metrics. The plain application context gives the overlay off and a surface colour of 0.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import money.expensemanager.expensetracker.R;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayParamsTest {

    @Test
    public void readsTheThemesAttributes() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LibTestTheme);
        ElevationOverlayParams params = new ElevationOverlayParams(context);
        assertTrue(params.elevationOverlayEnabled);
        assertEquals(0xFF0000FF, params.elevationOverlayColor);
        assertEquals(0xFFEEEEEE, params.surfaceColor);
        assertEquals(context.getResources().getDisplayMetrics().density, params.displayDensity, 0);

        ElevationOverlayParams unset = new ElevationOverlayParams(RuntimeEnvironment.getApplication());
        assertFalse(unset.elevationOverlayEnabled);
        assertEquals(0, unset.surfaceColor);
    }
}
