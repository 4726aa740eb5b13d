/*
 * Same as the ascending timestamp comparator with the operands swapped (second minus first, cast
 * to int); the repository argument is ignored.
 */
package app.transactions;

import java.util.Comparator;

import app.db.TransactionData;

public class DescendingTimestampComparator implements Comparator<TransactionData> {
    public DescendingTimestampComparator(TransactionRepository transactionRepository) {
    }

    @Override
    public int compare(TransactionData transactionData, TransactionData transactionData2) {
        return (int) (transactionData2.timestamp - transactionData.timestamp);
    }
}
