/*
 * Rebuilds the report chart: it empties the container, turns every series into running totals,
 * computes the scale, and adds the chart back as the container's child.
 */
package listeners;

import java.util.List;

import evlalor.LineChartView;
import money.expensemanager.expensetracker.activities.ReportDetailedView;

public class ReportRenderTask implements Runnable {

    public final ReportDetailedView reportView;

    public ReportRenderTask(ReportDetailedView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void run() {
        // The container is emptied first, so the chart added at the end is its only child.
        reportView.container.removeAllViews();

        // Turn each series into running totals
        for (List<LineChartView.DataPoint> series : reportView.chart.seriesList) {
            // The total restarts at zero for each series. For example, raw values 2, 3 and -1
            // become 2, 5 and 4. Only value is overwritten and rawValue is kept, so a second run
            // gives the same totals.
            double cumulative = 0;

            for (LineChartView.DataPoint p : series) {
                cumulative += p.rawValue;
                p.value = cumulative;
            }
        }

        // The scale is computed after the totals are written, so it reflects the cumulative
        // values.
        reportView.chart.computeScale();
        reportView.container.addView(reportView.chart);
    }
}
