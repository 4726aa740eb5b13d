package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.backup.ReportUtils;
import datepicker.DateRangeCallback;
import datepicker.DateRangeCalendar;
import datepicker.DateRangePickerFragment;
import money.expensemanager.expensetracker.activities.Filter;
import util.RangePair;

public class DateRangeTouchListener implements View.OnTouchListener {

    public DateRangeTouchListener(Filter f) {
        filter = f;
    }

    public final Filter filter;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the picker, so a single tap shows a single picker.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            final Filter activity = filter;
            //show date range picker for the filter period
            RangePair<Long, Long> Date = new RangePair<>(
                ReportUtils.toMillis(
                    activity.fromDate
                ), ReportUtils.toMillis(
                activity.toDate
            ));
            final DateRangeCallback callback = new DateRangeListener(activity);

            DateRangeCalendar dbuilder = new DateRangeCalendar();
            DateRangePickerFragment.DateRangePickerBuilder pickerBuilder =
                new DateRangePickerFragment.DateRangePickerBuilder<>(dbuilder);
            pickerBuilder.title = "Select Date Range";
            pickerBuilder.themeResId = 0;
            pickerBuilder.inputMode = 0;
            pickerBuilder.selection = Date;
            DateRangePickerFragment picker = pickerBuilder.build();
            picker.callbacks.add(callback);
            picker.m0(activity.p(), "DATE");
        }
        // Returns false so the touch is not consumed and the view still handles it.
        return false;
    }
}
