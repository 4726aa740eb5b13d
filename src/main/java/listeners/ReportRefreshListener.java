/*
 * Handles a swipe-to-refresh on the report by starting a new thread with a ReportReloadTask. That
 * task posts all of its work back to the UI thread.
 */
package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import money.expensemanager.expensetracker.activities.ReportDetailedView;

public class ReportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReportDetailedView reportView;

    public ReportRefreshListener(ReportDetailedView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onRefresh() {

        Objects.requireNonNull(reportView);
        (new Thread(new ReportReloadTask(reportView))).start();
    }
}
