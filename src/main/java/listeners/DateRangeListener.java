/*
 * Receives the range chosen in the Material date-range picker, a Pair of start and end millis. It
 * converts each end into a date key on the Filter activity's fromDate and toDate, then shows both
 * as "from to to" text in the date range field.
 */
package listeners;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.backup.ReportUtils;
import money.expensemanager.expensetracker.activities.Filter;

public class DateRangeListener implements MaterialPickerOnPositiveButtonClickListener {

    public DateRangeListener(Filter f) {
        filter = f;
    }

    public final Filter filter;

    public void onPositiveButtonClick(Object selection) {
        Date startDate, endDate;

        // The cast relies on the picker being built with a RangeDateSelector, as
        // DateRangeTouchListener does.
        Pair<Long, Long> range = (Pair<Long, Long>) selection;
        // Each end goes from millis through a UTC Calendar, as the picker gives UTC midnights. MONTH
        // is 0-based, so January 0 becomes 1.
        startDate = new Date(Long.parseLong(range.first.toString()));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(startDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // For example, a UTC Calendar MONTH of 11 becomes month 12 before being passed to
        // toDateKey.
        filter.fromDate = ReportUtils.toDateKey(year, month, day);
        endDate = new Date(Long.parseLong(range.second.toString()));
        calendar.setTime(endDate);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        filter.toDate = ReportUtils.toDateKey(year, month, day);
        String text = ReportUtils.formatDateOptionalDay(filter.fromDate, 1) + " to " +
            ReportUtils.formatDateOptionalDay(filter.toDate, 1);
        // Only the field text is changed here; the filter's stored keys were already set above.
        filter.dateRangeLayout.getEditText().setText(text);
    }

}
