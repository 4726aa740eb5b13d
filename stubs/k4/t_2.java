// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener (also called datepicker.DateRangeCallback): gets the selection on OK.
package k4;

public interface t_2 {
    /** The selection: a Long of millis, or a Pair of the two ends' millis. */
    void a(Object selection);
}
