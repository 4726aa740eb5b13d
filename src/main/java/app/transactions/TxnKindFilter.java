package app.transactions;

import java.util.function.Predicate;

import app.db.Account;
import app.db.Category;

/**
 * Mode 0 keeps Categories whose parentId equals value. Mode 1 keeps deleted Categories of
 * transaction type value. Any other mode tests an Account's txnType.
 */
public final class TxnKindFilter implements Predicate {

    public final int mode;

    public final Long value;

    @Override
    public final boolean test(Object o) {
        switch (mode) {
            case 0:
                return ((Category) o).parentId.equals(value);
            case 1: {
                Category category = (Category) o;
                return category.parentId.equals(TxnConstants.DELETED_STATUS) && category.txnType.equals(value);
            }
            default:
                return ((Account) o).txnType.equals(value);
        }
    }

    public TxnKindFilter(Long value, int mode) {
        this.mode = mode;
        this.value = value;
    }
}
