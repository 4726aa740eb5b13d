// Stand-in for com.google.android.material.datepicker.SingleDateSelector: one date, whose selection is its millis (Long).
package k4;

public class c0_2 {

    /** The dates to ask for, preset from the selection (today when there is none). */
    public long[] dates(Object selection) {
        return new long[]{selection == null ? f0_2.g().getTimeInMillis() : (Long) selection};
    }

    /** The selection handed to the listeners for the picked dates. */
    public Object selection(long[] dates) {
        return dates[0];
    }
}
