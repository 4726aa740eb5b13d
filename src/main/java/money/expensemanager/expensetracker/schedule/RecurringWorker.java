/*
 * Runs as a WorkManager job. It takes today's date key, asks the DAO for the schedules due by it,
 * and gathers the transactions each schedule generates up to that day. It stores all of them with
 * one insertList call and then writes the schedules back. generateUntil advances each schedule's
 * lastExecTime in memory, so an insert failure returns before anything is saved, and the next run
 * starts again from the stored lastExecTime.
 */
package money.expensemanager.expensetracker.schedule;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import app.backup.ReportUtils;
import app.db.RecurringTxn;
import app.db.TransactionData;
import app.transactions.TransactionRepository;

/**
 * The periodic work Loader schedules: creates the transactions of every recurring schedule that
 * fell due since its last run, and moves each schedule's lastExecTime on.
 */
public class RecurringWorker extends Worker {

    public RecurringWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        TransactionRepository repository = TransactionRepository.getInstance(getApplicationContext());
        // A numeric date key, the same kind of key the schedules store and findDue compares
        // against.
        Long today = ReportUtils.currentDateKey(System.currentTimeMillis());
        List<RecurringTxn> due = repository.recurringDao.findDue(today);
        List<TransactionData> created = new ArrayList<>();
        for (RecurringTxn recurringTxn : due) {
            // Besides returning the new transactions, generateUntil moves lastExecTime on.
            // updateList below persists that.
            created.addAll(recurringTxn.generateUntil(today));
        }
        // The schedules are written back only after their transactions were stored.
        if (!repository.insertList(created).success) {
            return Result.failure();
        }
        repository.updateList(due);
        return Result.success();
    }
}
