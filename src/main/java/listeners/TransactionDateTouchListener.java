/*
 * Opens a single-date Material picker when the transaction-date field is tapped. The picked day is
 * stored in activity.startDate as a key from ReportUtils.toDateKey. The current frequency is then
 * re-applied, and the field shows the formatted date. The picker always opens on today's date,
 * whatever startDate already holds.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.UtcDates;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import money.expensemanager.expensetracker.activities.AddTransaction;
import app.backup.ReportUtils;

public class TransactionDateTouchListener implements View.OnTouchListener {
    public final AddTransaction activity;

    public TransactionDateTouchListener(AddTransaction addTransaction) {
        this.activity = addTransaction;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the picker, so it opens once per tap rather than on press or move.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MaterialDatePicker.Builder builder = new MaterialDatePicker.Builder<>(new SingleDateSelector());
            builder.titleText = "Transaction Date";
            // An overrideThemeResId of 0 leaves the picker on its default theme.
            builder.overrideThemeResId = 0;
            builder.inputMode = MaterialDatePicker.INPUT_MODE_CALENDAR;
            // The initial selection is today from UtcDates, in the same UTC-midnight form that the
            // callback reads back.
            builder.selection = UtcDates.getTodayCalendar().getTimeInMillis();
            MaterialDatePicker build = builder.build();
            MaterialPickerOnPositiveButtonClickListener callback = new MaterialPickerOnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick(Object selection) {
                    // The selection is the picked day's UTC midnight in epoch milliseconds, so it
                    // is split in UTC (the default time zone gives the day before west of UTC).
                    Date date = new Date(Long.parseLong(selection.toString()));
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTime(date);
                    int year = cal.get(Calendar.YEAR);
                    // Calendar counts months from 0, so December comes back as 11 and is stored as
                    // 12.
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    activity.startDate = ReportUtils.toDateKey(year, month, day);
                    // startDate is assigned before applyFrequency runs, so the frequency is worked
                    // out from the new start date.
                    AddTransaction.applyFrequency(activity, activity.frequencyId);
                    activity.dateLayout.getEditText().setText(ReportUtils.formatDate(activity.startDate));

                }
            };
            // The callback is added straight to the picker's listener set before show, so it is in
            // place before the user can confirm.
            build.onPositiveButtonClickListeners.add(callback);
            // The tag "DATE" differs from the end-date picker's "eDATE", so the two pickers on
            // this activity are kept apart.
            build.show(activity.getSupportFragmentManager(), "DATE");
        }
        // Returning false lets the field go on handling the touch itself.
        return false;
    }
}
