/*
 * Shared constants for transaction types, filter sentinels, the deleted-category marker and
 * category icon resource ids.
 */
package app.transactions;

import money.expensemanager.expensetracker.R;

public class TxnConstants {
    public static final Long TYPE_EXPENSE = 0L;
    public static final Long TYPE_INCOME = 1L;
    public static final Long TYPE_TRANSFER = 2L;
    /**
     * ALL_ID and ALL_TYPE share one value, which mapCategoriesById reads as "no filter" for
     * either argument.
     */
    public static final Long ALL_ID = 99L;
    public static final Long ALL_TYPE = ALL_ID;
    /**
     * EXPENSE_TYPE and INCOME_TYPE alias TYPE_EXPENSE (0) and TYPE_INCOME (1), so either name
     * gives the same value.
     */
    public static final Long EXPENSE_TYPE = TYPE_EXPENSE;
    public static final Long INCOME_TYPE = TYPE_INCOME;
    /**
     * Stored in a category's parentId to mark it deleted; the filters and mapCategoriesById
     * compare against it.
     */
    public static final Long DELETED_STATUS = Long.MIN_VALUE;
    public static final int[] CATEGORY_ICONS = {R.drawable.ic_shopping, R.drawable.ic_food, R.drawable.ic_donation, R.drawable.ic_ubill, R.drawable.ic_med, R.drawable.ic_income, R.drawable.ic_transport, R.drawable.ic_vehicle, R.drawable.ic_other, R.drawable.ic_ent, R.drawable.ic_invest};
    public static final Long NO_VALUE = -99999L;
}
