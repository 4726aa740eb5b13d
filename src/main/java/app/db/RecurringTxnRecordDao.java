/*
 * Declares data-access methods over TransactionData: lookup by a caller-built SupportSQLiteQuery
 * or a start/end pair, single and list insert, update and delete, and deleteAll.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface RecurringTxnRecordDao {
    List<TransactionData> getByQuery(SupportSQLiteQuery query);

    long insert(TransactionData txn);

    long[] insertAll(List<TransactionData> txnList);

    int update(TransactionData txn);

    void updateAll(List<TransactionData> txnList);

    int delete(TransactionData txn);

    void deleteAll();

    List<TransactionData> getBetween(Long startTime, Long endTime);

}
