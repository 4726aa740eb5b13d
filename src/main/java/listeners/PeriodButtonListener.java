/*
 * Handles the month and year buttons of a limit screen. Each opens a single-choice dialog over
 * that screen's month names or years, preselected at its current choice, with an OK button and a
 * title. The choice listener and the OK listener receive the same one-element array, seeded with
 * the current index. Clicks from other view ids do nothing.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import dialog.DialogBuilder;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.LimitDetailedView;

/**
 * Opens a single-choice dialog to pick the month or the year shown for a limit.
 */
public class PeriodButtonListener implements View.OnClickListener {


  public final LimitDetailedView view;

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.month_button:
        LimitDetailedView limitView = this.view;
        // A one-element array gives both listeners one shared, mutable selection, starting at
        // selectedMonth.
        int[] selection = new int[]{limitView.selectedMonth};

        DialogBuilder builder = new DialogBuilder(limitView);
        DialogInterface.OnClickListener okListener
                = new LimitMonthOkListener(limitView, selection);

        // The builder's AlertParams fields are set directly for the OK button, its listener and
        // the title.
        AlertController.AlertParams params = builder.P;
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = okListener;
        params.mTitle = "Select Month";
        builder.setSingleChoiceItems(limitView.monthNames,
                limitView.selectedMonth,
                new LimitMonthChoiceListener(limitView, selection));
        builder.show();
        break;
      case R.id.year_button:
        limitView = this.view;
        // Same setup as the month dialog, with selectedYearIndex used as the index into years.
        selection = new int[]{limitView.selectedYearIndex};

        builder = new DialogBuilder(limitView);
        okListener = new LimitYearOkListener(limitView, selection);

        params = builder.P;
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = okListener;
        params.mTitle = "Select Year";
        builder.setSingleChoiceItems(limitView.years,
                limitView.selectedYearIndex,
                new LimitYearChoiceListener(limitView, selection));
        builder.show();

        break;
    }
  }


  public PeriodButtonListener(LimitDetailedView view) {
    this.view = view;
  }
}
