/*
 * Opens a date-range picker set to the report's current range, converting rangeStart and endDate
 * to milliseconds with ReportUtils.toMillis. It attaches a ReportDateRangeCallback, so a confirmed
 * choice writes the new range back and reloads the report.
 */
package listeners;

import android.view.View;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.RangeDateSelector;

import money.expensemanager.expensetracker.activities.ReportDetailedView;
import app.backup.ReportUtils;

public class ReportDateRangeClickListener implements View.OnClickListener {

    public final ReportDetailedView reportView;

    public ReportDateRangeClickListener(ReportDetailedView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onClick(View v) {
        // The current range becomes the picker's initial selection, so the user edits the existing
        // range instead of starting from nothing.
        Pair pair = new Pair<>(ReportUtils.toMillis(reportView.rangeStart), ReportUtils.toMillis(reportView.endDate));
        MaterialDatePicker.Builder builder = new MaterialDatePicker.Builder<>(new RangeDateSelector());
        builder.titleText = "Select Date Range";
        builder.overrideThemeResId = 0;
        builder.inputMode = MaterialDatePicker.INPUT_MODE_CALENDAR;
        builder.selection = pair;
        MaterialDatePicker build = builder.build();
        // The callback is built around the same reportView, so confirming the picker changes this
        // report.
        MaterialPickerOnPositiveButtonClickListener callback = new ReportDateRangeCallback(reportView);
        build.onPositiveButtonClickListeners.add(callback);
        // Each click builds and shows a new picker under the fragment tag "DATE".
        build.show(reportView.getSupportFragmentManager(), "DATE");
    }
}
