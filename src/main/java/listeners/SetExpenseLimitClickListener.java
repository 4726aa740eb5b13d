/*
 * Handles the buttons of the expense-limit screen. Save parses the overall amount and requires it
 * to be above zero. It then turns the overall limit and each category's ratio into LimitData rows
 * for the selected month and year, updating rows already in limitsByCategory and inserting the
 * rest. If the limit table was empty before this save, the inserted rows are also copied to each
 * of the next 120 months. The year and month buttons open single-choice dialogs whose choice and
 * OK listeners share a one-element int array.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.db.Category;
import app.db.LimitData;
import app.transactions.TxnConstants;
import dialog.DialogBuilder;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.SetExpenseLimit;

public class SetExpenseLimitClickListener implements View.OnClickListener {

    public final SetExpenseLimit activity;

    public SetExpenseLimitClickListener(SetExpenseLimit activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        int viewId = v.getId();
        switch (viewId) {
            case R.id.can_limit_btn:
                activity.finish();
                break;
            case R.id.add_limit_btn: {
                // An empty field leaves overallLimit at its current value; text that fails to
                // parse sets it to 0.0, which the check below rejects.
                if (!activity.amountField.getEditText().getText().toString().isEmpty()) {
                    try {
                        activity.overallLimit = Double.parseDouble(
                                activity.amountField.getEditText().getText().toString());
                    } catch (Exception e) {
                        activity.overallLimit = 0.0;
                    }
                }

                if (activity.overallLimit > 0) {
                    int year;

                    List<LimitData> updateRatioList = new ArrayList<LimitData>();
                    List<LimitData> insertRatioList = new ArrayList<LimitData>();
                    // The overall limit is looked up under TxnConstants.DELETED_STATUS, and each
                    // category limit under its category id.
                    HashMap<Long, LimitData> catRatios = activity.limitsByCategory;

                    if (catRatios.get(TxnConstants.DELETED_STATUS) != null) {
                        //define overall limit
                        final LimitData limit = catRatios.get(TxnConstants.DELETED_STATUS);

                        limit.maxExpLimit = activity.overallLimit;
                        updateRatioList.add(catRatios.get(TxnConstants.DELETED_STATUS));
                    } else {
                        final LimitData limit = new LimitData();
                        // selectedMonth is a 0-based index into monthNames, so periodType runs
                        // from 1 to 12; for example, index 11 gives periodType 12.
                        limit.periodType = activity.selectedMonth + 1;

                        year = Integer.parseInt(
                                activity.yearOptions[activity.selectedYearIndex]);

                        limit.count = year;
                        limit.maxExpLimit = activity.overallLimit;
                        limit.accountId = TxnConstants.DELETED_STATUS;
                        limit.label = "Total Expense Limit";
                        limit.limitId = null;
                        limit.setActive(true);
                        insertRatioList.add(limit);
                    }

                    //set limit for category
                    for (final Category category : activity.categories) {
                        // An existing category limit is overwritten with its ratio even when that
                        // ratio is 0. A new row is built only for a ratio above 0, and it is
                        // active only when parentId equals TxnConstants.DELETED_STATUS.
                        if (catRatios.get(category.id) != null) {
                            catRatios.get(category.id).maxExpLimit = category.ratio;
                            updateRatioList.add(catRatios.get(category.id));
                        } else if (category.ratio > 0) {
                            final LimitData limit = new LimitData();
                            limit.periodType = activity.selectedMonth + 1;

                            year = Integer.parseInt(
                                    activity.yearOptions[activity.selectedYearIndex]);

                            limit.count = year;
                            limit.maxExpLimit = category.ratio;
                            limit.accountId = category.id;
                            limit.label = category.heading;
                            limit.limitId = null;
                            limit.setActive(category.parentId.equals(TxnConstants.DELETED_STATUS));
                            insertRatioList.add(limit);
                        }
                    }

                    try {
                        // The count is taken before the inserts below, since they would make the
                        // table non-empty and skip the 120-month copy.
                        boolean insertForAll = activity.repository.limitDao.count() == 0;
                        // insertList reports a failed insert by its result, not by throwing.
                        if (!activity.repository.insertList(insertRatioList).success) {
                            throw new Exception("Saving the limits failed");
                        }
                        // Updates run only once the inserts have reported success.
                        activity.repository.updateList(updateRatioList);
                        int nextTsMonth;
                        int counter = 0;
                        int nextYear;
                        List<LimitData> existing = new ArrayList<LimitData>();
                        // on the first plan, copy the new limits to the following 120 months
                        if (insertForAll) {
                            nextTsMonth = activity.selectedMonth + 1;
                            nextYear = Integer.parseInt(
                                    activity.yearOptions[activity.selectedYearIndex]);

                            // Each pass moves one month ahead and wraps 12 to 1 with the year
                            // increased. For example, starting from month 11 of year Y gives month
                            // 12 of Y, then month 1 of Y+1, then month 2 of Y+1, for 120 passes.
                            while (counter < 120) {
                                if (nextTsMonth < 12) {
                                    nextTsMonth++;
                                } else {
                                    nextTsMonth = 1;
                                    nextYear++;
                                }
                                // Only the newly built rows are copied, not the updated ones;
                                // periodType and count are copied and then replaced with the
                                // target month and year.
                                for (final LimitData clone : insertRatioList) {
                                    final LimitData clone2 = new LimitData();
                                    clone2.limitId = null;
                                    clone2.periodType = clone.periodType;
                                    clone2.count = clone.count;
                                    clone2.maxExpLimit = clone.maxExpLimit;
                                    clone2.accountId = clone.accountId;
                                    clone2.label = clone.label;
                                    clone2.active = clone.active;
                                    clone2.count = nextYear;
                                    clone2.periodType = nextTsMonth;
                                    existing.add(clone2);
                                }
                                counter++;
                            }
                            // All 120 months go in one insertList call, and a failed result is
                            // thrown so it reaches the same failure path as the first insert.
                            if (!activity.repository.insertList(existing).success) {
                                throw new Exception("Saving the limits failed");
                            }
                        }
                    } catch (Exception ignored) {
                        // The message adds the exception's toString to the fixed text.
                        Toast.makeText(activity,
                                ("Something went wrong!") +
                                        ignored.toString(), Toast.LENGTH_LONG).show();
                        // A failed save finishes without RESULT_OK and without the success toast.
                        activity.finish();
                        break;
                    }
                    Toast.makeText(activity, "Expense plan created",
                            Toast.LENGTH_LONG).show();
                    // The success result carries the extra iresult_cd with the value 105 for the
                    // caller.
                    final Intent intent = new Intent();
                    intent.putExtra("iresult_cd", 105);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // A zero, negative or unparsable amount stops here with a field error and
                    // nothing saved.
                    activity.amountField.setError("Please enter value " +
                            "greater than 0");
                }
                break;
            }

            case R.id.year_button:

                // The array starts at the current index, so pressing OK without tapping a row
                // changes nothing.
                int[] selectedYear = {activity.selectedYearIndex};

                final DialogBuilder builder = new DialogBuilder(
                        activity);
                YearPickerOkListener yearOkListener = new YearPickerOkListener(
                        activity,
                        selectedYear);
                builder.P.mPositiveButtonText = "OK";
                builder.P.mPositiveButtonListener = yearOkListener;
                builder.P.mTitle = "Select Year";
                builder.setSingleChoiceItems(activity.yearOptions, activity.selectedYearIndex, new YearChoiceListener(activity, selectedYear));
                builder.show();
                break;


            case R.id.month_button:

                // Works the same way as the year picker, but uses the 0-based month index and the
                // month listeners.
                int[] selectedMonth = {activity.selectedMonth};

                final DialogBuilder monthBuilder = new DialogBuilder(
                        activity);
                MonthPickerOkListener monthOkListener = new MonthPickerOkListener(
                        activity,
                        selectedMonth);
                monthBuilder.P.mPositiveButtonText = "OK";
                monthBuilder.P.mPositiveButtonListener = monthOkListener;
                monthBuilder.P.mTitle = "Select Month";
                monthBuilder.setSingleChoiceItems(activity.monthNames, activity.selectedMonth, new
                        MonthChoiceListener(activity, selectedMonth));

                monthBuilder.show();
                break;
        }

    }
}
