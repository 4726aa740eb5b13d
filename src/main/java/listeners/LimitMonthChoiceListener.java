/*
 * Keeps the month index last clicked in a choice dialog in slot 0 of an array the caller supplies;
 * each click overwrites the one before.
 */
package listeners;

import android.content.DialogInterface;

import money.expensemanager.expensetracker.activities.LimitDetailedView;

/**
 * Stores the index picked in the month dialog.
 */
public class LimitMonthChoiceListener implements DialogInterface.OnClickListener {

  /**
   * The caller's array object itself, not a copy, so it must have at least one slot.
   */
  public final int[] selection;

  public void onClick(DialogInterface dialog, int which) {
    // Only records the pick; the OK listener sharing this array applies it.
    selection[0] = which;
  }

  /**
   * limitView is not kept.
   */
  public LimitMonthChoiceListener(LimitDetailedView limitView, int[] selection) {
    this.selection = selection;
  }
}
