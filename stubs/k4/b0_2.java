// Stand-in for com.google.android.material.datepicker.RangeDateSelector (also called datepicker.DateRangeCalendar): two dates, whose selection is a Pair of their millis.
package k4;

import androidx.core.util.Pair;

public class b0_2 extends c0_2 {

    @Override
    public long[] dates(Object selection) {
        long today = f0_2.g().getTimeInMillis();
        if (selection == null) return new long[]{today, today};
        Pair<?, ?> range = (Pair<?, ?>) selection;
        return new long[]{range.first == null ? today : (Long) range.first, range.second == null ? today : (Long) range.second};
    }

    @Override
    public Object selection(long[] dates) {
        return new Pair<>(dates[0], dates[1]);
    }
}
