/*
 * Opens a Material date-range picker when the Filter's date field is touched. The picker is
 * preselected with the filter's current fromDate and toDate, converted to millis. Its positive
 * button is routed to a DateRangeListener, which writes the new range back to the filter.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.RangeDateSelector;

import app.backup.ReportUtils;
import money.expensemanager.expensetracker.activities.Filter;

public class DateRangeTouchListener implements View.OnTouchListener {

    public DateRangeTouchListener(Filter f) {
        filter = f;
    }

    public final Filter filter;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up action opens the picker, so a single tap does not open it twice for
        // down and up.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            //show date range picker for the filter period
            Pair<Long, Long> range = new Pair<>(
                ReportUtils.toMillis(
                    filter.fromDate
                ), ReportUtils.toMillis(
                filter.toDate
            ));
            // The callback shares the same Filter, so the chosen range lands on the activity that
            // opened the picker.
            final MaterialPickerOnPositiveButtonClickListener callback = new DateRangeListener(filter);

            RangeDateSelector selector = new RangeDateSelector();
            MaterialDatePicker.Builder pickerBuilder = new MaterialDatePicker.Builder<>(selector);
            pickerBuilder.titleText = "Select Date Range";
            pickerBuilder.overrideThemeResId = 0;
            pickerBuilder.inputMode = MaterialDatePicker.INPUT_MODE_CALENDAR;
            pickerBuilder.selection = range;
            MaterialDatePicker picker = pickerBuilder.build();
            picker.onPositiveButtonClickListeners.add(callback);
            // The picker is shown as a fragment under the tag "DATE" in the Filter's support
            // fragment manager.
            picker.show(filter.getSupportFragmentManager(), "DATE");
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
