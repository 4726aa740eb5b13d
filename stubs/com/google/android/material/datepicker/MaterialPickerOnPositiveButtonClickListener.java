// Stand-in for com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener: gets the selection on OK.
package com.google.android.material.datepicker;

public interface MaterialPickerOnPositiveButtonClickListener {
    /** The selection: a Long of millis, or a Pair of the two ends' millis. */
    void onPositiveButtonClick(Object selection);
}
