package listeners;

import android.view.View;

import androidx.core.util.Pair;

import k4.b0_2;
import k4.r_2;
import k4.t_2;
import money.expensemanager.expensetracker.activities.ReportDetailedView;
import app.backup.ReportUtils;

public class ReportDateRangeClickListener implements View.OnClickListener {

    public final ReportDetailedView reportView;

    public ReportDateRangeClickListener(ReportDetailedView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onClick(View v) {
        // The picker opens preset to the current range, converted from date keys to milliseconds.
        Pair pair = new Pair<>(ReportUtils.toMillis(reportView.rangeStart), ReportUtils.toMillis(reportView.endDate));
        r_2.d_2 builder = new r_2.d_2<>(new b0_2());
        builder.d = "Select Date Range";
        builder.c = 0;
        builder.f = 0;
        builder.e = pair;
        r_2 build = builder.a();
        // ReportDateRangeCallback writes the chosen range back and reloads the report.
        t_2 callback = new ReportDateRangeCallback(reportView);
        build.p0.add(callback);
        build.m0(reportView.getSupportFragmentManager(), "DATE");
    }
}
