// Stand-in for com.google.android.material.datepicker.SingleDateSelector: one date, whose selection is its millis (Long).
package com.google.android.material.datepicker;

public class SingleDateSelector {

    /** The dates to ask for, preset from the selection (today when there is none). */
    public long[] dates(Object selection) {
        return new long[]{selection == null ? UtcDates.getTodayCalendar().getTimeInMillis() : (Long) selection};
    }

    /** The selection handed to the listeners for the picked dates. */
    public Object selection(long[] dates) {
        return dates[0];
    }
}
