/*
 * Wraps a Room database and three in-memory caches (categories, accounts, transactions) behind one
 * shared instance from getInstance. Reads fill a cache on first use and answer later calls from
 * memory. Category queries filter the cached list with the predicate classes, while transaction
 * reads keep a timestamp window and go back to the database only when a request falls outside it.
 * insertList writes through the DAOs, copies generated ids back onto the passed objects and
 * appends them to a loaded cache; updateList and getBudgets go straight to the database.
 */
package app.transactions;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import listeners.LongMath;
import money.expensemanager.expensetracker.dao.TxnDB;

import app.backup.ReportUtils;
import app.db.Account;
import app.db.AccountDao;
import app.db.Category;
import app.db.CategoryDao;
import app.db.RecurringTxnDao;
import app.db.LimitData;
import app.db.RecurringTxn;
import app.db.RecurringTxnRecordDao;
import app.db.LimitDao;
import app.db.TransactionData;

/**
 * Singleton class to manage the interaction between java code and the database
 *
 */
public class TransactionRepository {
    /**
     * In-memory copy of one table. items stays null until load(). rangeStart and rangeEnd are used
     * only by transactionCache, to record which timestamps it holds.
     */
    public class CachedList<T> {
        public List<T> items = null; //null until load() is called
        public boolean loaded = false;
        public Long rangeStart = null;
        public Long rangeEnd = null;
        /**
         * Marks the list loaded and starts it empty, so calling it again discards whatever it
         * held.
         */
        public void load()
        {
            loaded = true;
            items = new ArrayList<>();
        }
        /**
         * Appends only after load(); before that the rows are dropped, so load() must come first,
         * as the constructor does.
         */
        public void addIfLoaded(List<T> items)
        {
            if(loaded)
                this.items.addAll(items);
        }
    }
    /**
     * Set by the first getInstance call and reused afterwards.
     */
    public static TransactionRepository instance;
    public TxnDB db;
    public AccountDao accountDao;
    public CategoryDao categoryDao;
    public RecurringTxnRecordDao transactionDao;
    public LimitDao limitDao;
    public RecurringTxnDao recurringDao;


    /**
     * Written only by removeItem, with the outcome of its latest delete.
     */
    public boolean lastSaveOk = false;

    /**
     * Holds the rows getBetween returned for rangeStart..rangeEnd; getItemsInRange replaces the
     * whole list whenever a request falls outside that window.
     */
    public CachedList<TransactionData> transactionCache;
    public CachedList<Account> accountCache;
    public CachedList<Category> categoryCache;

    /**
     * Room rejects queries on the main thread unless allowed, and this constructor, like every
     * reader below, queries synchronously; all three caches are filled here before first use.
     */
    public TransactionRepository(Context context)
    {
        RoomDatabase.Builder builder = Room.databaseBuilder(context, TxnDB.class, "txn_db_lik_sre");
        builder.mAllowMainThreadQueries = true;
        db = (TxnDB) builder.build();

        accountDao = db.accountDao();
        categoryDao = db.categoryDao();
        transactionDao = db.transactionDataDao();
        limitDao = db.limitDataDao();
        recurringDao = db.recurringTxnDao();

        categoryCache = new CachedList<>();
        accountCache = new CachedList<>();
        transactionCache = new CachedList<>();

        // load() must run before addIfLoaded below, which otherwise drops the rows.
        categoryCache.load();
        accountCache.load();
        transactionCache.load();

        categoryCache.addIfLoaded(categoryDao.getAll());
        accountCache.addIfLoaded(accountDao.getAll());

        // Builds today's date key; Calendar.MONTH is zero-based, hence the +1.
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar today = Calendar.getInstance();
        today.setTime(currentDate);
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        transactionCache.rangeEnd = ReportUtils.toDateKey(year, month, day);
        // The window starts 10000 below today's key, computed with LongMath.subtract.
        transactionCache.rangeStart = LongMath.subtract(transactionCache.rangeEnd, 10000L);
        //range end moves to the first day of the next month
        transactionCache.rangeEnd = ReportUtils.toDateKey( (month == 12)?(year+1):year, (month == 12)?1:(month+1), 1);
        // Loads the initial window, whose end has been moved past today to the first of next
        // month; month 12 of year y rolls over to year y+1, month 1, day 1.
        transactionCache.addIfLoaded(transactionDao.getBetween(transactionCache.rangeStart, transactionCache.rangeEnd));

    }

    /**
     * Creates the instance on the first call; later calls ignore the context and return the same
     * object.
     */
    public static TransactionRepository getInstance(Context context)
    {
        if (instance == null)
            instance = new TransactionRepository(context);
        return instance;
    }

    /**
     * Reads accounts from the DAO only on first use, then appends the cached accounts to the
     * caller's list without clearing it, so entries already in the list stay.
     */
    public final OperationResult loadAccounts(List<Account> list)
    {
        if(!accountCache.loaded) {
            accountCache.load();
            accountCache.items.addAll(accountDao.getAll());
        }
        list.addAll(accountCache.items);
        return new OperationResult(true, "Success, list size : " + list.size());
    }

    /**
     * Same lazy fill and append as loadAccounts, for categories.
     */
    public final OperationResult loadCategories(List<Category> list)
    {
        if(!categoryCache.loaded) {
            categoryCache.load();
            categoryCache.items.addAll(categoryDao.getAll());
        }
        list.addAll(categoryCache.items);
        return new OperationResult(true, "Success, list size : " + list.size());
    }

    /**
     * deleted=true keeps categories whose parentId is DELETED_STATUS and whose txnType equals
     * txnType (TxnKindFilter mode 1); false keeps the non-deleted ones of that type
     * (TxnAccountFilter's non-zero mode). The raw Predicate types are why the collected list needs
     * a cast.
     */
    public List<Category> getCategoriesByType(boolean deleted, Long txnType)
    {
        if(!categoryCache.loaded)
        {
            loadCategories(new ArrayList<>());
        }
        List<Category> list;
        if(deleted) {
            list = (List<Category>) categoryCache.items.stream()
                    .filter(new TxnKindFilter(txnType, 1))
                    .collect(Collectors.toList());
        }
        else
        {
            list = (List<Category>) categoryCache.items.stream()
                    .filter(new TxnAccountFilter(txnType, 1))
                    .collect(Collectors.toList());
        }
        return list;
    }
    /**
     * Splits the cached categories on parentId equal to DELETED_STATUS; deleted=false returns the
     * others.
     */
    public List<Category> getCategoriesByDeleted(boolean deleted)
    {
        if(!categoryCache.loaded)
        {
            loadCategories(new ArrayList<>());
        }
        List<Category> list;
        if(!deleted) {
            list = (List<Category>) categoryCache.items.stream()
                    .filter(NotDeletedFilter.NOT_DELETED)
                    .collect(Collectors.toList());
        }
        else
        {
            list = (List<Category>) categoryCache.items.stream()
                    .filter(DeletedFilter.DELETED)
                    .collect(Collectors.toList());
        }
        return list;
    }

    /**
     * A hit needs a loaded cache whose window encloses the requested one. With a cached window of
     * 100..200, asking for 120..150 filters memory, while asking for 90..150 misses, replaces the
     * cache with the database rows for 90..150 and copies them all to the list.
     */
    public OperationResult getItemsInRange(List<TransactionData> list,  Long rangeStart, Long rangeEnd) {
        if(list == null)
            return new OperationResult(false, "getAllTransaction : failure, list is null");


        boolean cacheHit = transactionCache.loaded && rangeStart.compareTo(transactionCache.rangeStart) >= 0 && rangeEnd.compareTo(transactionCache.rangeEnd) <= 0;
        if(!cacheHit)
        {
            transactionCache.loaded = true;
            transactionCache.items = new ArrayList<>();
            transactionCache.rangeStart = rangeStart;
            transactionCache.rangeEnd = rangeEnd;
            // On a miss the list receives the database rows as returned, with no extra timestamp
            // check.
            transactionCache.items.addAll(transactionDao.getBetween(rangeStart, rangeEnd));
            list.addAll(transactionCache.items);
        }
        else
        {
            for(TransactionData itemData: transactionCache.items)
            {
                // Both bounds are inclusive when filtering from memory.
                boolean passed = itemData.timestamp <= rangeEnd && itemData.timestamp >= rangeStart;
                if(passed)
                    list.add(itemData);
            }
        }
        return new OperationResult(true, "Success, list size : " + list.size());
    }


    /**
     * Maps the cached categories by id.
     *
     * @param accountId ALL_TYPE disables this filter; EXPENSE_TYPE and INCOME_TYPE filter on the deleted status
     * @param category  ALL_ID disables this filter; otherwise the transaction type must match
     */
    public HashMap<Long, Category> mapCategoriesById(Long accountId, Long category)
    {
        HashMap<Long, Category> resultMap = new HashMap<>();
        if(!categoryCache.loaded)
        {
            categoryCache.load();
            categoryCache.items.addAll(categoryDao.getAll());
        }
        for(Category item: categoryCache.items)
        {
            // Traced: accountId ALL_TYPE (99) passes every category; EXPENSE_TYPE (0) passes only
            // categories whose parentId is DELETED_STATUS; INCOME_TYPE (1) passes only those whose
            // parentId is not; any other value passes all.
            boolean passAccount = accountId.longValue() == TxnConstants.ALL_TYPE.longValue() ||
                    !(accountId.longValue() == TxnConstants.EXPENSE_TYPE.longValue()? item.parentId.longValue() != TxnConstants.DELETED_STATUS.longValue():
                            (accountId.longValue() == TxnConstants.INCOME_TYPE.longValue() && item.parentId.longValue() == TxnConstants.DELETED_STATUS.longValue()));

            // Unless category is ALL_ID, txnType must then equal it; accountId 1 with category 0
            // keeps non-deleted categories of txnType 0.
            if(passAccount && category.longValue() != TxnConstants.ALL_ID.longValue())
                passAccount = item.txnType.longValue() == category.longValue();
            if(passAccount)
            {
                // Duplicate ids keep the last category seen.
                resultMap.put(item.id, item);
            }
        }
        return resultMap;
    }

    /**
     * Linear scan of the cached categories; returns the first whose id matches, or null when none
     * does.
     */
    public Category findCategoryById(long id)
    {
        if(!categoryCache.loaded)
        {
            loadCategories(new ArrayList<>());
        }
        for(Category item: categoryCache.items)
        {
            if(item.id.longValue() == id)
                return item;
        }
        return null;

    }
    /**
     * Keeps Categories whose parentId equals parentId; the list created first is replaced.
     */
    public List<Category> getCategoriesByParent(Long parentId)
    {
        List<Category> list = new ArrayList<>();
        if(!categoryCache.loaded)
        {
            loadCategories(new ArrayList<>());
        }
        list = (List<Category>) categoryCache.items.stream()
                .filter(new TxnKindFilter(parentId, 0))
                .collect(Collectors.toList());
        return list;
    }

    /**
     * Keys each budget by its accountId, so a later budget for the same account replaces an
     * earlier one; the map size is logged at debug level.
     */
    public HashMap<Long, LimitData> mapBudgetsById(List<LimitData> items )
    {
        HashMap<Long, LimitData> result = new HashMap<>();
        for(LimitData item: items)
        {
            result.put(item.accountId, item);
        }
        Log.d("WTF", result.size() + "");
        return result;
    }

    /**
     * Reads straight from the DAO each time; budgets have no cache.
     */
    public List<LimitData> getBudgets(Integer start, Integer end) {
        return limitDao.getInRange(start, end);
    }

    /**
     * The first element picks the branch, so the list must hold one type only; an empty list
     * returns success without touching the database.
     */
    public OperationResult insertList(List<? extends Object> list)
    {
        if(list.size() <=0)
            return new OperationResult(true, "Success. Empty list");
        OperationResult opr = new OperationResult(true, "Success");
        try
        {

            Object itemMaybe = list.get(0);
            if(itemMaybe instanceof Account)
            {
                // Ids are copied back by index only when the DAO returns one per row; otherwise
                // the result returns with success still true, the objects unchanged and the cache
                // untouched.
                opr.ids = accountDao.insertAll((List) list); //long array
                if(opr.ids.length != list.size())
                    return opr;
                //assign the ids returned by the db to the passed list
                for(int i = 0; i < opr.ids.length; i++) {
                    ((Account) list.get(i)).id = opr.ids[i];
                }
                // An unloaded cache is left alone; it reads these rows from the database when
                // first loaded.
                if(!accountCache.loaded)
                    return opr;
                accountCache.items.addAll((List<Account>) list);
            }
            else if(itemMaybe instanceof Category){
                opr.ids = categoryDao.insertAll((List) list);
                if(opr.ids.length!= list.size())
                    return opr;
                //assign the ids returned by the db to the passed list
                for(int i = 0; i < opr.ids.length; i++) {
                    ((Category) list.get(i)).id = opr.ids[i];
                }
                if(!categoryCache.loaded)
                    return opr;
                categoryCache.items.addAll((List<Category>) list);

            }
            else if(itemMaybe instanceof TransactionData)
            {
                opr.ids = transactionDao.insertAll((List) list);
                if(opr.ids.length == list.size())
                {
                    //assign the ids returned by the db to the passed list
                    for(int i = 0; i < opr.ids.length; i++) {
                        ((TransactionData) list.get(i)).id = opr.ids[i];
                    }
                    // The rows are appended, but loaded is then cleared regardless, so the next
                    // getItemsInRange misses and rebuilds the cache from the database.
                    if(transactionCache.loaded)
                    {
                        transactionCache.items.addAll((List<TransactionData>) list);
                    }
                    transactionCache.loaded = false; //hence render cache miss
                }
                else
                {
                    // Unlike the Account and Category branches, a count mismatch here reports
                    // failure.
                    return new OperationResult(false, "insert failed");
                }
            }
            else if(itemMaybe instanceof LimitData)
            {
                // Budgets have no cache; ids are copied back only when the counts match, and
                // success stays true either way.
                opr.ids = limitDao.insertAll((List) list);
                if(opr.ids.length == list.size())
                {
                    //assign the ids returned by the db to the passed list
                    for(int i = 0; i < opr.ids.length; i++) {
                        ((LimitData) list.get(i)).limitId = opr.ids[i];
                    }
                }
            }
            else if(itemMaybe instanceof RecurringTxn)
            {
                // RecurringTxnDao's batch method writes through the update adapter, so each row is inserted on its own.
                opr.ids = new long[list.size()];
                // Each generated id goes into both the object and opr.ids at the same index.
                for(int i = 0; i < list.size(); i++) {
                    ((RecurringTxn) list.get(i)).id = opr.ids[i] = recurringDao.insert((RecurringTxn) list.get(i));
                }
            }
            else
            {
                // A first element of any other type is rejected before any write.
                return new OperationResult(false, "insertList :Invalid List. Type doesn't match");
            }

        }catch (Exception ex)
        {
            // A thrown DAO exception becomes success=false; opr.ids and any objects already given
            // ids keep those values.
            opr.success = false;
        }
        return opr;
    }

    /**
     * Same first-element dispatch as insertList, but exceptions propagate to the caller and no
     * cache is modified here.
     */
    public OperationResult updateList(List<? extends Object> list)
    {
        if(list.size() <=0)
            return new OperationResult(true, "Success. Empty list");
        Object itemMaybe = list.get(0);
        if(itemMaybe instanceof Account)
        {
            accountDao.updateAll((List) list);
        }
        else if(itemMaybe instanceof Category)
        {
            categoryDao.updateAll((List) list);
        }
        else if(itemMaybe instanceof TransactionData)
        {
            transactionDao.updateAll((List) list);
        }
        else if(itemMaybe instanceof LimitData)
        {
            limitDao.updateAll((List) list);
        }
        else if(itemMaybe instanceof RecurringTxn)
        {
            recurringDao.updateAll((List) list);
        }
        else
        {
            return new OperationResult(false, "updateList : Invalid List. Type doesn't match");
        }

        return new OperationResult(true, "Success");
    }

    public boolean removeItem(TransactionData item)
    {
        // Deletes the row. Success means exactly one row went.
        boolean success = (1 == transactionDao.delete(item));

        // The cached copy is dropped whether or not the database delete succeeded.
        if(transactionCache.loaded)
        {
            // Only the first entry with a matching id is removed, by position; the break matters
            // because continuing the for-each after remove risks a
            // ConcurrentModificationException.
            int pos = 0;
            for(TransactionData itemData: transactionCache.items)
            {
                if(itemData.id.equals(item.id))
                {
                    transactionCache.items.remove(pos);
                    break;
                }
                pos++;
            }
        }
        this.lastSaveOk = success;
        return success;

    }

}
