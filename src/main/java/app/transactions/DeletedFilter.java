/*
 * Shared stateless predicate that keeps categories whose parentId equals DELETED_STATUS; any other
 * object type fails the cast.
 */
package app.transactions;

import java.util.function.Predicate;

import app.db.Category;

public final class DeletedFilter implements Predicate {

    public static final DeletedFilter DELETED = new DeletedFilter();

    @Override
    public final boolean test(Object o) {
        return ((Category) o).parentId.equals(TxnConstants.DELETED_STATUS);
    }
}
