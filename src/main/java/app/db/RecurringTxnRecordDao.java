package app.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface RecurringTxnRecordDao {
    List<TransactionData> getByQuery(SupportSQLiteQuery query);

    long insert(TransactionData account);

    long[] insertAll(List<TransactionData> txnList);

    int update(TransactionData account);

    void updateAll(List<TransactionData> txnList);

    int delete(TransactionData account);

    void deleteAll();

    /**
     * Both bounds are boxed Long values, so either may be passed as null.
     */
    List<TransactionData> getBetween(Long startTime, Long endTime);

}
