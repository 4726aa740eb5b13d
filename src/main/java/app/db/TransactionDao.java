/*
 * Room DAO for TransactionData rows, with single and bulk inserts, updates and deletes, a full
 * wipe, a timestamp-range read and a raw-query escape hatch.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface TransactionDao {

    /**
     * ABORT makes a primary-key clash fail the insert instead of replacing the row; the return
     * value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(TransactionData txnRecord);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long[] insertAll(List<TransactionData> txnRecord);

    @Delete
    int delete(TransactionData txnRecord);

    @Update
    void update(TransactionData txnRecord);

    @Update
    void updateAll(List<TransactionData> txnRecords);

    @Query("DELETE FROM transactiondata ")
    void deleteAll();

    /**
     * Both bounds are inclusive and results come newest first.
     */
    @Query("SELECT * FROM transactiondata WHERE timestamp >= :min and timestamp <= :max order by timestamp desc")
    List<TransactionData> getBetween(Long min, Long max);

    /**
     * The caller's query must return columns that map onto TransactionData.
     */
    @RawQuery
    List<TransactionData> getByQuery(SupportSQLiteQuery query);
}
