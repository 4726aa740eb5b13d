package app.db;

import java.util.List;

/**
 * Declares operations over RecurringTxn values. c takes a Long id, which may be null.
 */
public interface ItemDao {
    void a();

    void b(List<RecurringTxn> recurringTxns);

    List<RecurringTxn> c(Long id);

    List<RecurringTxn> d();

    void e(RecurringTxn recurringTxn);

    long f(RecurringTxn recurringTxn);
}
