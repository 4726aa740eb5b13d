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
    // Any other view id does nothing.
    switch (view.getId()) {
      case R.id.month_button:
        LimitDetailedView cv = this.view;
        // This one-slot array is shared by the choice listener and the OK listener, so OK sees the
        // picked index. It starts at the current month.
        int[] chk = new int[]{cv.selectedMonth};

        DialogBuilder builder = new DialogBuilder(cv);
        DialogInterface.OnClickListener okListener
                = new LimitTypeSelectListener(cv, chk);

        // Button, listener and title go straight onto the builder's AlertParams.
        AlertController.AlertParams params = builder.P;
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = okListener;
        params.mTitle = "Select Month";
        builder.setSingleChoiceItems(cv.monthNames,
                cv.selectedMonth,
                new MonthChoiceListener2(cv, chk));
        builder.show();
        break;
      case R.id.year_button:
        cv = this.view;
        // Same flow for years, starting from yearIndex.
        chk = new int[]{cv.selectedYearIndex};

        builder = new DialogBuilder(cv);
        okListener = new LimitPeriodSelectListener(cv, chk);

        params = builder.P;
        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = okListener;
        params.mTitle = "Select Year";
        builder.setSingleChoiceItems(cv.years,
                cv.selectedYearIndex,
                new LimitSelectionCapture(cv, chk));
        builder.show();

        break;
    }
  }


  public PeriodButtonListener(LimitDetailedView view) {
    this.view = view;
  }
}
