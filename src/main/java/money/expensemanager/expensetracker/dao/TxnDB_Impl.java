/*
 * Builds the Room database behind TxnDB. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates the five data tables plus Room's master table, drops them, and checks an existing file
 * against the expected schema. createInvalidationTracker names the same five tables so change
 * notifications cover them. Each DAO getter lazily builds one implementation bound to this
 * database and caches it in a volatile field. The table list therefore appears in four places that
 * have to agree: createAllTables, dropAllTables, onValidateSchema and the invalidation tracker.
 */
package money.expensemanager.expensetracker.dao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.AccountDao;
import app.db.AccountDaoImpl;
import app.db.CategoryDao;
import app.db.CategoryDaoImpl;
import app.db.RecurringTxnDao;
import app.db.LimitDaoImpl;
import app.db.RecurringTxnDaoImpl;
import app.db.RecurringTxnRecordDao;
import app.db.LimitDao;
import app.db.TransactionDaoImpl;

/**
 * Implementation class of the TxnDB storage.
 * It contains all the DAO interface implementation classes
 */
public final class TxnDB_Impl extends TxnDB {
  /**
   * Null until accountDao first runs; volatile lets the unlocked check there see an instance fully
   * built by another thread. The four fields below work the same way for their getters.
   */
  public volatile AccountDao accountDaoImpl;

  public volatile CategoryDao categoryDaoImpl;

  public volatile LimitDao limitDataDaoImpl;

  public volatile RecurringTxnDao recurringTxnDaoImpl;

  /**
   * Holds the object transactionDataDao builds, a TransactionDaoImpl, under the
   * RecurringTxnRecordDao type.
   */
  public volatile RecurringTxnRecordDao transactionDataDaoImpl;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1 goes to the delegate. Of the two strings passed after it, the first is the
    // identity hash and the second the legacy hash; RoomOpenHelper accepts an existing file whose
    // stored hash equals either one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops every table this database defines, so all stored rows are lost. This list must
        // stay in step with the tables created in createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `Account`");
        db.execSQL("DROP TABLE IF EXISTS `Category`");
        db.execSQL("DROP TABLE IF EXISTS `TransactionData`");
        db.execSQL("DROP TABLE IF EXISTS `LimitData`");
        db.execSQL("DROP TABLE IF EXISTS `RecurringTxn`");
        if (TxnDB_Impl.this.mCallbacks != null) {
          int _size = TxnDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TxnDB_Impl.this.mCallbacks.get(_i);
            
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (TxnDB_Impl.this.mCallbacks != null) {
          int _size = TxnDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TxnDB_Impl.this.mCallbacks.get(_i);
            
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned and internalInitInvalidationTracker(db) runs before each entry of
        // mCallbacks receives db.
        TxnDB_Impl.this.mDatabase = db;
        TxnDB_Impl.this.internalInitInvalidationTracker(db);
        if (TxnDB_Impl.this.mCallbacks != null) {
          int _size = TxnDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TxnDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running it on a file that already has the tables
        // does not fail. Column names, types and NOT NULL flags must match what onValidateSchema
        // expects, or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER, `txnType` INTEGER, `notes` TEXT, `heading` TEXT, PRIMARY KEY(`id`))");
        // Only iconIndex is NOT NULL; id is the INTEGER PRIMARY KEY, so SQLite assigns it when a
        // row is inserted with a null id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER, `notes` TEXT, `heading` TEXT, `iconIndex` INTEGER NOT NULL, `parentId` INTEGER, `txnType` INTEGER, PRIMARY KEY(`id`))");
        // Rejects a second category with the same heading, txnType and parentId. SQLite treats
        // NULLs in a unique index as distinct, so rows whose parentId is null can still share
        // heading and txnType.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Category_heading_txnType_parentId` ON `Category` (`heading`, `txnType`, `parentId`)");
        // Only iconId and isRecursive are NOT NULL, so every other TransactionData value may be
        // stored as null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionData` (`id` INTEGER, `notes` TEXT, `amount` REAL, `timestamp` INTEGER, `txnType` INTEGER, `txnRefId` TEXT, `attachmentName` TEXT, `categoryName` TEXT, `childCategoryName` TEXT, `categoryId` INTEGER, `childCategoryId` INTEGER, `accountName` TEXT, `accountId` INTEGER, `location` TEXT, `iconId` INTEGER NOT NULL, `isRecursive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Seven columns, all nullable, keyed on id alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LimitData` (`id` INTEGER, `month` INTEGER, `year` INTEGER, `maxExpLimit` REAL, `categoryId` INTEGER, `categoryName` TEXT, `isParent` INTEGER, PRIMARY KEY(`id`))");
        // Twenty-six columns, and iconId is the only NOT NULL one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecurringTxn` (`id` INTEGER, `accountId` INTEGER, `categoryId` INTEGER, `childCategoryId` INTEGER, `location` TEXT, `categoryName` TEXT, `childCategoryName` TEXT, `accountName` TEXT, `notes` TEXT, `amount` REAL, `txnType` INTEGER, `iconId` INTEGER NOT NULL, `heading` TEXT, `startTimeStamp` INTEGER, `lastExecTime` INTEGER, `endTimeStamp` INTEGER, `frequencyType` INTEGER, `sun` INTEGER, `mon` INTEGER, `tue` INTEGER, `wed` INTEGER, `thu` INTEGER, `fri` INTEGER, `sat` INTEGER, `dayOfMonth` INTEGER, `dayOfWeek` INTEGER, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, created with the data tables so the identity hash can be
        // stored in a new file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It is the same string as the first hash passed to the
        // RoomOpenHelper constructor, and the two must be changed together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07864ab1f3c7e1165c56b827fa142f20')");
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before any migration step runs; this
        // schema declares no FTS tables, and onPostMigrate adds nothing back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table, reads the real one with TableInfo.read, and
        // stops at the first table that differs, returning false. True comes back only when all
        // five match, checked in the order Account, Category, TransactionData, LimitData,
        // RecurringTxn. Column arguments are name, SQL type, NOT NULL flag, position in the
        // primary key (0 for none), default value and a created-from code. For example, id is
        // INTEGER, nullable, at key position 1, matching PRIMARY KEY(`id`) without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(4);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAccount.put("txnType", new TableInfo.Column("txnType", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsAccount.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "Account");
        // Comparison covers the whole column map, so a column added to a CREATE statement in
        // createAllTables must be added here too, and the reverse.
        if (!_infoAccount.equals(_existingAccount)) {
          // The failure text names the table and prints both descriptions; Room refuses to open
          // the file and reports this text.
          return new RoomOpenHelper.ValidationResult(false, "Account(money.expensemanager.expensetracker.dao.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Capacity 6 matches Category's six columns; iconIndex is the only one flagged NOT NULL,
        // as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCategory.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsCategory.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, 1));
        _columnsCategory.put("iconIndex", new TableInfo.Column("iconIndex", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("txnType", new TableInfo.Column("txnType", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE UNIQUE INDEX in createAllTables: the same name, the unique flag
        // set, and the columns in order heading, txnType, parentId.
        _indicesCategory.add(new TableInfo.Index("index_Category_heading_txnType_parentId", true, Arrays.asList("heading", "txnType", "parentId")));
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(money.expensemanager.expensetracker.dao.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Sixteen entries, one per column of the TransactionData CREATE statement; the two true
        // flags are iconId and isRecursive.
        final HashMap<String, TableInfo.Column> _columnsTransactionData = new HashMap<String, TableInfo.Column>(16);
        _columnsTransactionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTransactionData.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, 1));
        _columnsTransactionData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsTransactionData.put("txnType", new TableInfo.Column("txnType", "INTEGER", false, 0, null, 1));
        _columnsTransactionData.put("txnRefId", new TableInfo.Column("txnRefId", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("attachmentName", new TableInfo.Column("attachmentName", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("childCategoryName", new TableInfo.Column("childCategoryName", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsTransactionData.put("childCategoryId", new TableInfo.Column("childCategoryId", "INTEGER", false, 0, null, 1));
        _columnsTransactionData.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 0, null, 1));
        _columnsTransactionData.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsTransactionData.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0, null, 1));
        _columnsTransactionData.put("isRecursive", new TableInfo.Column("isRecursive", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionData = new TableInfo("TransactionData", _columnsTransactionData, _foreignKeysTransactionData, _indicesTransactionData);
        final TableInfo _existingTransactionData = TableInfo.read(db, "TransactionData");
        if (!_infoTransactionData.equals(_existingTransactionData)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionData(money.expensemanager.expensetracker.dao.TransactionData).\n"
                  + " Expected:\n" + _infoTransactionData + "\n"
                  + " Found:\n" + _existingTransactionData);
        }
        // LimitData has seven nullable columns and no indices, so both sets stay empty.
        final HashMap<String, TableInfo.Column> _columnsLimitData = new HashMap<String, TableInfo.Column>(7);
        _columnsLimitData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLimitData.put("month", new TableInfo.Column("month", "INTEGER", false, 0, null, 1));
        _columnsLimitData.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
        _columnsLimitData.put("maxExpLimit", new TableInfo.Column("maxExpLimit", "REAL", false, 0, null, 1));
        _columnsLimitData.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsLimitData.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsLimitData.put("isParent", new TableInfo.Column("isParent", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLimitData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLimitData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLimitData = new TableInfo("LimitData", _columnsLimitData, _foreignKeysLimitData, _indicesLimitData);
        final TableInfo _existingLimitData = TableInfo.read(db, "LimitData");
        if (!_infoLimitData.equals(_existingLimitData)) {
          return new RoomOpenHelper.ValidationResult(false, "LimitData(money.expensemanager.expensetracker.dao.LimitData).\n"
                  + " Expected:\n" + _infoLimitData + "\n"
                  + " Found:\n" + _existingLimitData);
        }
        // Twenty-six entries, including one per weekday from sun to sat plus dayOfMonth and
        // dayOfWeek; iconId alone carries the NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsRecurringTxn = new HashMap<String, TableInfo.Column>(26);
        _columnsRecurringTxn.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsRecurringTxn.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("childCategoryId", new TableInfo.Column("childCategoryId", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsRecurringTxn.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsRecurringTxn.put("childCategoryName", new TableInfo.Column("childCategoryName", "TEXT", false, 0, null, 1));
        _columnsRecurringTxn.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, 1));
        _columnsRecurringTxn.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsRecurringTxn.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, 1));
        _columnsRecurringTxn.put("txnType", new TableInfo.Column("txnType", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0, null, 1));
        _columnsRecurringTxn.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, 1));
        _columnsRecurringTxn.put("startTimeStamp", new TableInfo.Column("startTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("lastExecTime", new TableInfo.Column("lastExecTime", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("endTimeStamp", new TableInfo.Column("endTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("frequencyType", new TableInfo.Column("frequencyType", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("sun", new TableInfo.Column("sun", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("mon", new TableInfo.Column("mon", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("tue", new TableInfo.Column("tue", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("wed", new TableInfo.Column("wed", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("thu", new TableInfo.Column("thu", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("fri", new TableInfo.Column("fri", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("sat", new TableInfo.Column("sat", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("dayOfMonth", new TableInfo.Column("dayOfMonth", "INTEGER", false, 0, null, 1));
        _columnsRecurringTxn.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecurringTxn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecurringTxn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecurringTxn = new TableInfo("RecurringTxn", _columnsRecurringTxn, _foreignKeysRecurringTxn, _indicesRecurringTxn);
        final TableInfo _existingRecurringTxn = TableInfo.read(db, "RecurringTxn");
        if (!_infoRecurringTxn.equals(_existingRecurringTxn)) {
          return new RoomOpenHelper.ValidationResult(false, "RecurringTxn(money.expensemanager.expensetracker.dao.RecurringTxn).\n"
                  + " Expected:\n" + _infoRecurringTxn + "\n"
                  + " Found:\n" + _existingRecurringTxn);
        }
        // Reached only when all five tables match; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "07864ab1f3c7e1165c56b827fa142f20", "e6b36c19638731dfbf95d6fce5013c39");
    final Context _context = config.context;
    // The name comes straight from the configuration; SupportSQLiteOpenHelper treats a null name
    // as an in-memory database.
    final String _name = config.name;
    // The context is checked before the SQLite configuration is built; a null one ends here with
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
    // The factory from the configuration makes the helper. No file is opened here; the delegate
    // callbacks run when the helper first hands out a database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room uses this tracker to tell observers which tables changed, and only these five names are
   * watched.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views. The five names listed must be exactly the tables created in
    // createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account","Category","TransactionData","LimitData","RecurringTxn");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the five DAO interfaces maps to an empty list, declaring that none needs a type
    // converter supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecurringTxnRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(LimitDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecurringTxnDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The unlocked read returns a cached instance quickly, and the
   * second check inside synchronized(this) stops two threads that both saw null from building two
   * instances. Every later call returns the same AccountDaoImpl.
   */
  @Override
  public AccountDao accountDao() {
    if (accountDaoImpl != null) {
      return accountDaoImpl;
    } else {
      synchronized(this) {
        if(accountDaoImpl == null) {
          accountDaoImpl = new AccountDaoImpl(this);
        }
        return accountDaoImpl;
      }
    }
  }

  /**
   * Same pattern as accountDao, caching one CategoryDaoImpl per database instance.
   */
  @Override
  public CategoryDao categoryDao() {
    if (categoryDaoImpl != null) {
      return categoryDaoImpl;
    } else {
      synchronized(this) {
        if(categoryDaoImpl == null) {
          categoryDaoImpl = new CategoryDaoImpl(this);
        }
        return categoryDaoImpl;
      }
    }
  }

  /**
   * Same pattern, caching a LimitDaoImpl in limitDataDaoImpl.
   */
  @Override
  public LimitDao limitDataDao() {
    if (limitDataDaoImpl != null) {
      return limitDataDaoImpl;
    } else {
      synchronized(this) {
        if(limitDataDaoImpl == null) {
          limitDataDaoImpl = new LimitDaoImpl(this);
        }
        return limitDataDaoImpl;
      }
    }
  }

  /**
   * Same pattern, caching a RecurringTxnDaoImpl.
   */
  @Override
  public RecurringTxnDao recurringTxnDao() {
    if (recurringTxnDaoImpl != null) {
      return recurringTxnDaoImpl;
    } else {
      synchronized(this) {
        if(recurringTxnDaoImpl == null) {
          recurringTxnDaoImpl = new RecurringTxnDaoImpl(this);
        }
        return recurringTxnDaoImpl;
      }
    }
  }

  /**
   * Same pattern; the object cached and returned is a TransactionDaoImpl.
   */
  @Override
  public RecurringTxnRecordDao transactionDataDao() {
    if (transactionDataDaoImpl != null) {
      return transactionDataDaoImpl;
    } else {
      synchronized(this) {
        if(transactionDataDaoImpl == null) {
          transactionDataDaoImpl = new TransactionDaoImpl(this);
        }
        return transactionDataDaoImpl;
      }
    }
  }
}
