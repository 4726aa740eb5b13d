/*
 * Orders transactions by timestamp, using the first timestamp minus the second cast to int; the
 * constructor's repository argument is ignored.
 */
package app.transactions;

import java.util.Comparator;

import app.db.TransactionData;

public class AscendingTimestampComparator implements Comparator<TransactionData> {
    public AscendingTimestampComparator(TransactionRepository transactionRepository) {
    }

    @Override
    public int compare(TransactionData transactionData, TransactionData transactionData2) {
        return (int) (transactionData.timestamp - transactionData2.timestamp);
    }
}
