// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener (also called datepicker.DateRangeCallback): gets the selection on OK.
package com.google.android.material.datepicker;

public interface MaterialPickerOnPositiveButtonClickListener {
    /** The selection: a Long of millis, or a Pair of the two ends' millis. */
    void a(Object selection);
}
