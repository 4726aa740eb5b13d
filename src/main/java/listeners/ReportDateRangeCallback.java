/*
 * Handles confirmation of the report's date-range picker. It turns the picked start and end days
 * into date keys in rangeStart and endDate, shows them as "start to end", and reloads the report.
 */
package listeners;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import money.expensemanager.expensetracker.activities.ReportDetailedView;
import app.backup.ReportUtils;

public class ReportDateRangeCallback implements MaterialPickerOnPositiveButtonClickListener {

    public final ReportDetailedView reportView;

    public ReportDateRangeCallback(ReportDetailedView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        // The range picker hands back an androidx Pair whose first and second hold Long epoch
        // milliseconds.
        Pair range = (Pair) selection;
        // Each end is the picked day's UTC midnight, so it is split into year, month and day in
        // UTC; months get +1 because Calendar counts from 0.
        Date date = new Date(Long.parseLong(((Long) range.first).toString()));
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        reportView.rangeStart = ReportUtils.toDateKey(year, month, day);

        // The same UTC calendar is reused for the end day, so both ends are split in the same
        // zone.
        cal.setTime(new Date(Long.parseLong(((Long) range.second).toString())));
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        reportView.endDate = ReportUtils.toDateKey(year, month, day);
        // Both ends are formatted with formatDateOptionalDay and the argument 1.
        reportView.dateRangeText.setText(ReportUtils.formatDateOptionalDay(reportView.rangeStart, 1) + " to " + ReportUtils.formatDateOptionalDay(reportView.endDate, 1));
        // The report is reloaded only after both rangeStart and endDate hold the new keys.
        reportView.loadReport();
    }
}
