package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.LimitDetailedView;

/**
 * Stores the index picked in the month dialog.
 */
public class MonthChoiceListener2 implements DialogInterface.OnClickListener {

  public final int[] selection;

  public void onClick(DialogInterface dialog, int which) {
    // Only records the pick; the OK listener sharing this array applies it.
    selection[0] = which;
  }

  /**
   * prd is not kept.
   */
  public MonthChoiceListener2(LimitDetailedView prd, int[] m) {
    this.selection = m;
  }
}
