/*
 * Helpers for the chart views: one turns point times into whole day counts and re-sorts the
 * points, and the other converts dp sizes into screen pixels.
 */
package evlalor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.List;

import app.backup.ReportUtils;
import sdk.comparators.CountComparator;

public class ChartUtils {

    public static void normalizeTimes(List<LineChartView.DataPoint> ptsSet) {

        for (LineChartView.DataPoint p : ptsSet) {
            // Dividing by 86,400,000, the milliseconds in a day, in integer arithmetic drops any
            // partial day.
            p.time = ReportUtils.toMillis(p.time) / (1000 * 60 * 60 * 24);
        }
        ptsSet.sort(CountComparator.INSTANCE);
    }

    // to convert to pixels from dp unit
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
}
