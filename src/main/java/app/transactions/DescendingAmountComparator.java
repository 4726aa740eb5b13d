/*
 * Reverses the ascending amount order by swapping Double.compare's arguments, so NaN amounts come
 * first; the constructor's repository argument is ignored.
 */
package app.transactions;

import java.util.Comparator;

import app.db.TransactionData;

/**
 * Orders TransactionData by amount, largest first.
 */
public class DescendingAmountComparator implements Comparator<TransactionData> {
    public DescendingAmountComparator(TransactionRepository transactionRepository) {
    }

    @Override
    public int compare(TransactionData transactionData, TransactionData transactionData2) {
        return Double.compare(transactionData2.amount, transactionData.amount);
    }
}
