package money.expensemanager.expensetracker.dao;

import androidx.room.RoomDatabase;

import app.db.AccountDao;
import app.db.CategoryDao;
import app.db.ItemDao;
import app.db.RecurringTxnRecordDao;
import app.db.ReportDao;

/**
 * The database for the transaction data.
 * It defines the DAO of the query methods.
 */
public abstract class TxnDB extends RoomDatabase {

    public abstract AccountDao accountDao();

    public abstract CategoryDao categoryDao();

    /**
     * transactionDataDao is typed as ReportDao and limitDataDao as ItemDao, despite their names.
     */
    public abstract ReportDao transactionDataDao();

    public abstract ItemDao limitDataDao();

    public abstract RecurringTxnRecordDao recurringTxnDao();

}
