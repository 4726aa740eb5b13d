/*
 * Declares single-row insert and delete, bulk update, delete-all and two reads over RecurringTxn
 * values for an implementation to supply.
 */
package app.db;

import java.util.List;

/**
 * Declares operations over RecurringTxn values. findDue takes a date key and returns the rows
 * whose lastExecTime lies before it; the key may be null.
 */
public interface RecurringTxnDao {
    void deleteAll();

    void updateAll(List<RecurringTxn> recurringTxns);

    List<RecurringTxn> findDue(Long time);

    List<RecurringTxn> getAll();

    void delete(RecurringTxn recurringTxn);

    long insert(RecurringTxn recurringTxn);
}
