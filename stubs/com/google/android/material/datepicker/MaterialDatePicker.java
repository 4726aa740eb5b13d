// Stand-in for com.google.android.material.datepicker.MaterialDatePicker: a dialog fragment over android.app.DatePickerDialog, one dialog per date of the selection, OK on the last gives the selection to the listeners.
package com.google.android.material.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import java.util.Calendar;
import java.util.LinkedHashSet;

public class MaterialDatePicker extends DialogFragment {

    /** Input mode: calendar. */
    public static final int INPUT_MODE_CALENDAR = 0;

    /** The positive-button listeners. */
    public final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener> onPositiveButtonClickListeners = new LinkedHashSet<>();
    public SingleDateSelector selector;
    public Object selection;
    public CharSequence title;
    public int themeResId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ask(getActivity(), selector.dates(selection), 0);
    }

    /** The dialog for date n; its OK asks for the next date, or hands the selection to the listeners. */
    public DatePickerDialog ask(Context context, long[] dates, int n) {
        Calendar cal = UtcDates.getUtcCalendar();
        cal.setTimeInMillis(dates[n]);
        DatePickerDialog dialog = new DatePickerDialog(context, themeResId, (view, year, month, day) -> {
            Calendar picked = UtcDates.getUtcCalendar();
            picked.set(year, month, day);
            dates[n] = picked.getTimeInMillis();
            if (n + 1 < dates.length) {
                ask(context, dates, n + 1).show();
            } else {
                Object result = selector.selection(dates);
                for (MaterialPickerOnPositiveButtonClickListener listener : onPositiveButtonClickListeners) listener.onPositiveButtonClick(result);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // A later end may not come before the start.
        if (n > 0) dialog.getDatePicker().setMinDate(dates[n - 1]);
        dialog.setTitle(title);
        return dialog;
    }

    /** The builder: theme, title, selection and input mode; build() makes the picker. */
    public static class Builder<S> {

        public final SingleDateSelector selector;
        public int overrideThemeResId;
        public CharSequence titleText;
        public S selection;
        public int inputMode;

        public Builder(SingleDateSelector selector) {
            this.selector = selector;
        }

        /**
         * inputMode is ignored here: every picker shows the framework calendar dialog, while
         * Material's builder also offers a text-input mode.
         */
        public MaterialDatePicker build() {
            MaterialDatePicker picker = new MaterialDatePicker();
            picker.selector = selector;
            picker.selection = selection;
            picker.title = titleText;
            picker.themeResId = overrideThemeResId;
            return picker;
        }
    }
}
