package app.transactions;

import java.util.Comparator;

import app.db.TransactionData;

/**
 * Orders TransactionData by amount, largest first, using the sign of the difference.
 */
public class DescendingAmountComparator implements Comparator<TransactionData> {
    public DescendingAmountComparator(TransactionRepository transactionRepository) {
    }

    @Override
    public int compare(TransactionData transactionData, TransactionData transactionData2) {
        return (int) (transactionData2.amount - transactionData.amount);
    }
}
