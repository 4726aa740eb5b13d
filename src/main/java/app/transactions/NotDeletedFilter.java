/*
 * Complement of DeletedFilter: one shared stateless instance that keeps categories whose parentId
 * differs from DELETED_STATUS.
 */
package app.transactions;

import java.util.function.Predicate;

import app.db.Category;

public final class NotDeletedFilter implements Predicate {

    public static final NotDeletedFilter NOT_DELETED = new NotDeletedFilter();

    @Override
    public final boolean test(Object o) {
        return !((Category) o).parentId.equals(TxnConstants.DELETED_STATUS);
    }
}
