/*
 * Sorts transactions by amount and ignores its repository argument; Double.compare puts NaN
 * amounts after all numbers and -0.0 before 0.0.
 */
package app.transactions;

import java.util.Comparator;

import app.db.TransactionData;

/**
 * Orders TransactionData by amount, smallest first.
 */
public class AscendingAmountComparator implements Comparator<TransactionData> {
    public AscendingAmountComparator(TransactionRepository transactionRepository) {
    }

    @Override
    public int compare(TransactionData transactionData, TransactionData transactionData2) {
        return Double.compare(transactionData.amount, transactionData2.amount);
    }
}
