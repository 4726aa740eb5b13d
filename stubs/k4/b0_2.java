// Stand-in for com.google.android.material.datepicker.RangeDateSelector (also called datepicker.DateRangeCalendar): two dates, whose selection is an n0.b_2 of their millis.
package k4;

import n0.b_2;

public class b0_2 extends c0_2 {

    @Override
    public long[] dates(Object selection) {
        long today = f0_2.g().getTimeInMillis();
        if (selection == null) return new long[]{today, today};
        b_2<?, ?> range = (b_2<?, ?>) selection;
        return new long[]{range.a == null ? today : (Long) range.a, range.b == null ? today : (Long) range.b};
    }

    @Override
    public Object selection(long[] dates) {
        return new b_2<>(dates[0], dates[1]);
    }
}
