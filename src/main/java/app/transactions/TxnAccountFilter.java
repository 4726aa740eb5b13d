/*
 * Raw Predicate over Category used by getCategoriesByType: mode 0 keeps categories whose txnType
 * equals value; every other mode also requires parentId to differ from DELETED_STATUS.
 */
package app.transactions;

import java.util.function.Predicate;

import app.db.Category;

public final class TxnAccountFilter implements Predicate {

    public final int mode;

    public final Long value;

    @Override
    public final boolean test(Object o) {
        switch (mode) {
            case 0:
                return ((Category) o).txnType.equals(value);
            default: {
                Category category = (Category) o;
                return !category.parentId.equals(TxnConstants.DELETED_STATUS) && category.txnType.equals(value);
            }
        }
    }

    public TxnAccountFilter(Long value, int mode) {
        this.mode = mode;
        this.value = value;
    }
}
