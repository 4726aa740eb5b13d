package money.expensemanager.expensetracker.dao;

import androidx.room.RoomDatabase;

import app.db.AccountDao;
import app.db.CategoryDao;
import app.db.RecurringTxnDao;
import app.db.RecurringTxnRecordDao;
import app.db.LimitDao;

/**
 * The database for the transaction data.
 * It defines the DAO of the query methods.
 */
public abstract class TxnDB extends RoomDatabase {

    public abstract AccountDao accountDao();

    public abstract CategoryDao categoryDao();

    public abstract LimitDao limitDataDao();

    public abstract RecurringTxnDao recurringTxnDao();

    public abstract RecurringTxnRecordDao transactionDataDao();

}
