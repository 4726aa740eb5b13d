/*
 * A BiConsumer that receives a series name and its list of points, normalizes the points' times
 * with ChartUtils, and adds them as a series on the report's chart.
 */
package listeners;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import evlalor.ChartUtils;
import money.expensemanager.expensetracker.activities.ReportDetailedView;

public final class ReportDataConsumer implements BiConsumer {

    public final ReportDetailedView reportView;

    public ReportDataConsumer(ReportDetailedView reportView) {
        this.reportView = reportView;
    }

    @Override
    public final void accept(Object key, Object value) {
        String name = (String) key;
        List points = (List) value;

        // This fails fast with a NullPointerException if reportView is null, before any point is
        // touched.
        Objects.requireNonNull(reportView);
        ChartUtils.normalizeTimes(points);
        reportView.chart.addSeries(points, name);
    }
}
