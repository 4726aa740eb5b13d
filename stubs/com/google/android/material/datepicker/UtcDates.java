// Stand-in for com.google.android.material.datepicker.UtcDates: dates as UTC-midnight calendars.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public class UtcDates {

    /** Today's date at UTC midnight. */
    public static Calendar getTodayCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar cal = getUtcCalendar();
        cal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return cal;
    }

    /** An empty UTC calendar. */
    public static Calendar getUtcCalendar() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.clear();
        return cal;
    }
}
