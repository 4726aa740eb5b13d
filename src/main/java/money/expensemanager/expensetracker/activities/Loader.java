/*
 * Serves as the launch screen. onCreate starts the mobile ads settings manager only when it is
 * neither initializing nor initialized, stores a request configuration with one test device id,
 * enqueues a periodic RecurringWorker run and reads the work status for "recworkx". It then
 * executes SetupTask, which opens Home and finishes this activity on the UI thread. After that,
 * its background step builds the default expense and income category tree and inserts it through
 * TransactionRepository as one list. onCreate sets the repository field before the task is
 * executed, and the task reads it later.
 */
package money.expensemanager.expensetracker.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import adsconfig.RequestConfig;

import adsinit.InitCallback;
import adsinit.InitStatus;

import adsinternal.AdSettings;
import adsinternal.AdapterCreator;
import adsinternal.ClientSingletons;
import app.touch.Experiments;
import adsinternal.Flag;
import adsinternal.MainThread;
import adsinternal.SdkCallback;

import adstasks.InitStatusTask;

import base.BaseActivity;

import app.db.Category;

import listeners.CategoryEntryHelper;
import listeners.LongMath;

import logging.AdsLog;

import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.schedule.RecurringWorker;

import app.transactions.TransactionRepository;

import workimpl.UniqueWork;
import workimpl.WorkManagerHolder;

import workutils.StatusRunnable;
import workutils.UniqueWorkStatusRunnable;

import wrapper.Wrapper;

import static app.transactions.TxnConstants.DELETED_STATUS;
import static app.transactions.TxnConstants.TYPE_EXPENSE;
import static app.transactions.TxnConstants.TYPE_INCOME;

/**
 * Activity with a launch screen.
 */
public class Loader extends BaseActivity {

    /**
     * The only mode SetupTask acts on. With any other value, onPreExecute and doInBackground both
     * skip their work and the task does nothing.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Set in onCreate before SetupTask is created. doInBackground reads it on the worker thread to
     * insert the seed categories.
     */
    public TransactionRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole ads start-up below runs under settingManager.lock, so only one caller gets past
        // the initializing check and initializes; later callers with initializing already true only
        // queue their listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);
        // The callback body is empty, so reaching this listener by any path below has no effect on
        // this screen.
        InitCallback listener = new InitCallback() {
            @Override
            public void onInitialized(InitStatus status) {
                // No initialization needed.
            }
        };
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        synchronized (settingManager.lock) {
            // There are three cases. If start-up is already under way, the listener is only
            // queued. If it has finished, only getInitStatus() is called, its result is dropped
            // and the listener is not added. Otherwise this call performs the start-up itself.
            if (settingManager.initializing) {
                settingManager.listeners.add(listener);
            } else if (settingManager.initialized) {
                settingManager.getInitStatus();
            } else {
                // initializing is set before any call that can throw, so a RemoteException below still
                // leaves it true and a later onCreate will not try to initialize again.
                settingManager.initializing = true;
                settingManager.listeners.add(listener);
                try {
                    // AdSettings.instance is created with the argument 9 only while it is still
                    // null, so an instance set up earlier is reused.
                    if (AdSettings.instance == null) {
                        AdSettings.instance = new AdSettings(9);
                    }
                    AdSettings.instance.apply(this, null);
                    // The calls on settingManager.remote follow connect(this). Any of them can
                    // throw the RemoteException caught below, which is only logged; this block
                    // never sets initialized itself.
                    settingManager.connect(this);
                    settingManager.remote.setInitCompleteCallback(new SdkCallback(settingManager));
                    settingManager.remote.setAdapterCreator(new AdapterCreator());
                    settingManager.remote.initialize();
                    settingManager.remote.p1(null, new Wrapper<>(null));
                    Experiments.initialize(this);
                    Flag<Boolean> initFlag = Experiments.sdkInitFlag;
                    // The fallback runs only when the flag reads false and getVersion() does not end
                    // in "0"; the listener is then called from InitStatusTask on the main thread.
                    if (!ClientSingletons.instance.flagReader.get(initFlag).booleanValue()
                            && !settingManager.getVersion().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        // In the fallback, the manager gets an init status built from itself.
                        // InitStatusTask is posted to MainThread.handler instead of being run
                        // here, so it runs only after onCreate has returned and the lock is
                        // released.
                        settingManager.initStatus = new AdSettings(settingManager);
                        MainThread.handler.post(new InitStatusTask(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The list starts empty, clear() leaves it empty, and addAll then copies the single id
        // from the fixed list.
        List<String> testDeviceIds = new ArrayList<>();
        List<String> testDeviceIdsList = Arrays.asList("D907A7DE051B3C366055757CB6982FFB");
        testDeviceIds.clear();
        if (testDeviceIdsList != null) {
            testDeviceIds.addAll(testDeviceIdsList);
        }
        RequestConfig requestConfiguration
                = new RequestConfig(-1, -1
                , null, testDeviceIds);
        MobileAdsSettingManager configManager = MobileAdsSettingManager.getInstance();
        // The configuration is assigned while holding that instance's lock, as the start-up block
        // does, so the write does not interleave with it.
        synchronized (configManager.lock) {
            configManager.requestConfiguration = requestConfiguration;
        }
        repository = TransactionRepository.getInstance(getApplicationContext());
        // PeriodicWorkRequest.Builder with 8L and TimeUnit.HOURS asks WorkManager to run
        // RecurringWorker repeatedly at an 8-hour interval.
        PeriodicWorkRequest recurringRequest = new PeriodicWorkRequest.Builder(RecurringWorker.class, 8L, TimeUnit.HOURS).build();
        WorkManagerHolder workManager = WorkManagerHolder.getInstance(this);
        Objects.requireNonNull(workManager);
        // The request is wrapped as unique work named "recurringwork" with the mode value 2.
        // enqueue() is reached on every launch of this activity.
        UniqueWork recurringWork = new UniqueWork(workManager, "recurringwork", 2, Collections.singletonList(recurringRequest), null);
        recurringWork.enqueue();
        // The UniqueWorkStatusRunnable for "recworkx" runs on the manager's background executor
        // and its future is then read here. Any exception thrown in this block is caught, so the
        // launch goes on.
        try {
            WorkManagerHolder statusManager = WorkManagerHolder.getInstance(this);
            Objects.requireNonNull(statusManager);
            StatusRunnable statusRunnable = new UniqueWorkStatusRunnable(statusManager, "recworkx");
            statusManager.taskExecutor.backgroundExecutor.execute(statusRunnable);

            for (WorkInfo info : (List<WorkInfo>) statusRunnable.future.get()) {

            }
        } catch (Exception e) {

        }
        SharedPreferences sharedPreferences = getSharedPreferences("sample.expense.2784.key", Context.MODE_PRIVATE);
        sharedPreferences.getBoolean("is_first_start", true);

        // DEFAULT_MODE both opens Home and seeds the default categories.
        new SetupTask(DEFAULT_MODE).execute();
    }

    /**
     * The task's work depends on mode. onPreExecute runs on the UI thread and leaves for Home,
     * then doInBackground builds and stores the seed categories on a worker thread. As an inner
     * class it keeps Loader.this for startActivity, finish and repository, even after the activity
     * has finished.
     */
    public class SetupTask extends AsyncTask<Void, Void, Void> {
        /**
         * Compared with DEFAULT_MODE in both onPreExecute and doInBackground.
         */
        public int mode;

        public SetupTask(int mode) {
            this.mode = mode;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Home is started and this activity finished before the seeding begins, so the user
            // leaves the launch screen without waiting for the insert.
            if (mode == DEFAULT_MODE) {
                Loader.this.startActivity(new Intent(Loader.this, Home.class));
                Loader.this.finish();
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (mode == DEFAULT_MODE) {
                // Ids follow a countdown held in two locals. Each top-level category takes the
                // current free id, its sub-categories start one step lower, and addChildren
                // returns the next free id. Assuming LongMath.subtract(a, b) yields a − b:
                // Shopping gets -1 and its four children -2 to -5; Food then gets -6 and its
                // children -7 to -9. The two locals swap roles after Shopping.
                List<Category> categories = new ArrayList<>();
                Long masterTypeCount = -1L;
                Long itemId = LongMath.subtract(masterTypeCount, 1L);

                String[] shopping = {"Groceries", "Electronics", "Clothing", "Cosmetics and body care"};
                Category category = new Category(masterTypeCount, "Shopping", "Shopping expenses"
                        , 0, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, shopping, categories, itemId);

                String[] food = {"Restaurant", "Street Food", "Parcel"};

                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Food", "dine out expenses", 1, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, food, categories, masterTypeCount);


                // An empty name array makes addChildren return its start value unchanged. Donation
                // therefore adds no sub-categories, and the next parent takes the id just below
                // Donation.
                String[] donation = {};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Donation", "donation expenses", 2, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, donation, categories, masterTypeCount);

                String[] bills = {"Electricity Bill", "Telephone Bill", "Mobile Recharge", "Water bill", "Internet bill", "TV/Cable", "OTT"};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Utility Bill", "Bill expenses", 3, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, bills, categories, masterTypeCount);

                String[] fee = {"School Fee", "College Fee", "Daycare fee"};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Fee", "School Fee, College Fee, Tuition Fee, etc", 3, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, fee, categories, masterTypeCount);

                String[] medical = {"Pharmacy", "Consultation Charges", "Hospital bill"};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Medical", "Health related expense", 4, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, medical, categories, masterTypeCount);

                String[] rent = {};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Rent", "Rent related expense", 8, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, rent, categories, masterTypeCount);

                String[] vehicle = {"Fuel", "Maintenance", "Purchase", "Cleaning"};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Vehicle", "purchase of car /bike, fuel, car maintenance etc", 7, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, vehicle, categories, masterTypeCount);

                String[] transport = {"Ticket fare"};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Transportation", "Cab/Bus/Train,flight etc", 6, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, transport, categories, masterTypeCount);

                String[] entertainment = {"Movies", "Shows", "Books"};
                masterTypeCount = LongMath.subtract(itemId, 1L);
                category = new Category(itemId, "Entertainment", "Movie, Shows", 9, TYPE_EXPENSE, DELETED_STATUS);
                categories.add(category);
                itemId = addChildren(category, entertainment, categories, masterTypeCount);


                // The three income categories get no sub-categories and are added after every
                // expense category. Salary takes the free id, Profit the one below it, and
                // Interest the one below that.
                masterTypeCount = LongMath.subtract(itemId, 1L);
                Category salary = new Category(itemId,
                        "Salary", "income from salary", 5, TYPE_INCOME, DELETED_STATUS);
                itemId = LongMath.subtract(masterTypeCount, 1L);
                Category profit = new Category(masterTypeCount,
                        "Profit", "income from profit", 5, TYPE_INCOME, DELETED_STATUS);

                Category interest = new Category(itemId,
                        "Interest", "income from Interest", 5, TYPE_INCOME, DELETED_STATUS);

                categories.add(salary);
                categories.add(profit);
                categories.add(interest);

                // The seed ids are the same on every run. A SQLiteConstraintException from the
                // insert is caught and dropped, so a failed insert still lets the task finish
                // normally.
                try {
                    repository.insertList(categories);
                } catch (SQLiteConstraintException se) {
                }
            }
            return null;
        }

        /**
         * Adds the sub-categories of the parent with ids counting down from itemId
         * and returns the next free id.
         */
        private Long addChildren(Category parent, String[] names, List<Category> categories, Long itemId) {
            // i advances only by the value addEntryAndSum returns, called with step 1, and the
            // loop ends once that index reaches names.length. Each entry is given the itemId
            // current at the time of its call.
            int i = 0;
            while (i < names.length) {
                Long nextId = LongMath.subtract(itemId, 1L);
                i = CategoryEntryHelper.addEntryAndSum(parent, names[i], null, itemId, categories, i, 1);
                itemId = nextId;
            }
            // After n iterations this value has gone through n subtract calls; with no names it is
            // returned exactly as passed.
            return itemId;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
