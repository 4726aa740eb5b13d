/*
 * Reloads the report on the UI thread: it recomputes the date range, loads the report, and then
 * stops the refresh spinner.
 */
package listeners;

import money.expensemanager.expensetracker.activities.ReportDetailedView;

public class ReportReloadTask implements Runnable {

    public final ReportDetailedView reportView;

    public ReportReloadTask(ReportDetailedView reportView) {
        this.reportView = reportView;
    }


    @Override
    public void run() {
        // Every step runs inside runOnUiThread because each one touches the activity's views.
        reportView.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The range is recomputed before loadReport, so the load uses the new range.
                reportView.computeDateRange();
                reportView.loadReport();
                // The spinner stops only after the load call has returned.
                reportView.refreshLayout.setRefreshing(false);
            }
        });
    }
}
