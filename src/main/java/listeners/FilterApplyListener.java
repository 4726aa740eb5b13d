/*
 * Builds the Filter screen's result from the amount bounds, the date range, the selected
 * transaction types and the sort order. Accounts and categories are read only when a type is
 * selected, and each is kept when its txnType equals the id of any type filter. Sub-categories are
 * kept only when their parent is among the kept categories. Each list goes into the intent only
 * when it is non-empty, and the screen then closes with RESULT_OK.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.db.Account;
import app.db.Category;
import app.db.Selectable;
import money.expensemanager.expensetracker.activities.Filter;

/**
 * Collects the chosen filter values into a result intent and closes the Filter screen.
 */
public class FilterApplyListener implements View.OnClickListener {

  public final Filter filter;

  public void onClick(View v) {

    Intent data = new Intent();

    if (!filter.amountToLayout.getEditText().toString().isEmpty()) {
      // A value that cannot be parsed is skipped silently, leaving that bound out of the intent.
      try {
        data.putExtra("res_amt_to", Double.parseDouble(filter.amountToLayout.getEditText()
                .getText()
                .toString()));
      } catch (Exception ignored) {
      }
    }
    if (!filter.amountFromLayout.getEditText().toString().isEmpty()) {
      try {
        data.putExtra("res_amt_from", Double.parseDouble(filter.amountFromLayout.getEditText()
                .getText()
                .toString()));
      } catch (Exception ignored) {
      }
    }

    // fromDate and toDate are unboxed here, so both must be non-null.
    data.putExtra("date_from", filter.fromDate.longValue());
    data.putExtra("date_to", filter.toDate.longValue());

    // txn types selected
    boolean txnTypeSelected = false;
    ArrayList<Long> txnTypes = new ArrayList<>();
    // Only the first two type filters are read, so typeFilters must hold at least two entries.
    if (filter.typeFilters.get(0).selected) {
      txnTypes.add(filter.typeFilters.get(0).item.getId());
    }
    if (filter.typeFilters.get(1).selected) {
      txnTypes.add(filter.typeFilters.get(1).item.getId());
    }
    if (txnTypes.size() != 0) {
      txnTypeSelected = true;
      data.putExtra("txn_type_arr", txnTypes);
    }
    // End txn type selected

    // accounts selected
    if (txnTypeSelected) {
      ArrayList<Long> arr = new ArrayList<>();
      // Each selected account is added once; the inner break stops at the first type filter whose
      // id equals its txnType, whether or not that filter is selected.
      for (Selectable act : filter.accountFilters) {
        if (act.selected) {
          for (Selectable typeFilter : filter.typeFilters) {
            if (((Account) act.item).txnType.equals(typeFilter.item.getId())) {
              arr.add(act.item.getId());
              break;
            }
          }
        }
      }
      if (arr.size() != 0) {
        data.putExtra("res_acc_Arr", arr);
      }
      // categories selected
      arr = new ArrayList<>();
      for (Selectable category : filter.categoryFilters) {
        if (category.selected) {
          for (Selectable typeFilter : filter.typeFilters) {
            if (((Category) category.item).txnType.equals(typeFilter.item.getId())) {
              arr.add(category.item.getId());
              break;
            }
          }
        }
      }
      // Sub-categories are only examined when at least one category was kept, because their
      // parents are matched against this list.
      if (arr.size() != 0) {
        data.putExtra("Eres_cat_Arr", arr);
        // sub-categories selected
        ArrayList<Long> arrSubs = new ArrayList<>();
        for (Selectable subCategory : filter.subCategoryFilters) {
          if (subCategory.selected) {
            for (Long cat : arr) {
              if (cat.equals(subCategory.item.getParentId())) {
                arrSubs.add(subCategory.item.getId());
                break;
              }
            }
          }
        }
        if (arrSubs.size() != 0) {
          data.putExtra("res_sub_cats", arrSubs);
        }
      }
    }

    // order selection
    for (Selectable sortFilter : filter.sortFilters) {
      // Each selected sort filter overwrites the extra, so the last selected one wins.
      if (sortFilter.selected) {
        data.putExtra("_srt_order", sortFilter.item.getId().longValue());
      }
    }

    // The code 103 travels as an extra besides RESULT_OK.
    data.putExtra("iresult_cd", 103);
    filter.setResult(Activity.RESULT_OK, data);
    filter.finish();
  }

  public FilterApplyListener(Filter filter) {
    this.filter = filter;
  }
}
