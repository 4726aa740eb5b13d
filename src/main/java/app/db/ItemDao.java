package app.db;

import java.util.List;

/**
 * Declares operations over RecurringTxn values. findById takes a date key and returns the rows
 * whose lastExecTime lies before it; the key may be null.
 */
public interface ItemDao {
    void deleteAll();

    void insertAll(List<RecurringTxn> recurringTxns);

    List<RecurringTxn> findById(Long time);

    List<RecurringTxn> getAll();

    void delete(RecurringTxn recurringTxn);

    long insert(RecurringTxn recurringTxn);
}
