// Stand-in for com.google.android.material.datepicker.RangeDateSelector: two dates, whose selection is a Pair of their millis.
package com.google.android.material.datepicker;

import androidx.core.util.Pair;

/**
 * The Material RangeDateSelector implements DateSelector directly and does not extend
 * SingleDateSelector.
 */
public class RangeDateSelector extends SingleDateSelector {

    @Override
    public long[] dates(Object selection) {
        long today = UtcDates.getTodayCalendar().getTimeInMillis();
        if (selection == null) return new long[]{today, today};
        Pair<?, ?> range = (Pair<?, ?>) selection;
        return new long[]{range.first == null ? today : (Long) range.first, range.second == null ? today : (Long) range.second};
    }

    @Override
    public Object selection(long[] dates) {
        return new Pair<>(dates[0], dates[1]);
    }
}
