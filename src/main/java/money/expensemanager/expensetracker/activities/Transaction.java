/*
 * Shows the transactions whose dates fall between startDate and endDate in a RecyclerView, with an
 * income/expense total and the date range above the list. onCreate sets the default range, has the
 * repository fill the transactions list, and hands that same list to the adapter. As a result, the
 * adapter, updateTotals and the selection loops all read one shared list. Selection state lives on
 * the adapter and is undone by Back or clearSelection. Exporting stores a file name and mode on
 * the activity, then opens the system create-document picker, whose answer comes back through
 * createDocumentLauncher.
 */
package money.expensemanager.expensetracker.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import money.expensemanager.expensetracker.R;

import strings.MessageBuilder;

import listeners.LongMath;
import listeners.TransactionActionModeCallback;
import listeners.TransactionClickListener;
import listeners.TransactionRefreshListener;

import app.ui.adapters.TransactionListAdapter;

import app.db.TransactionData;

import app.transactions.TransactionRepository;
import app.transactions.TxnConstants;

import app.backup.AdBannerHelper;
import app.backup.ReportUtils;

import actionmode.SelectionMode;

import callbacks.TransactionResultCallback;

public class Transaction extends base.BaseActivity implements TransactionListAdapter.TransactionActionListener {

    public static final int DEFAULT_FLAG=0;
    public Long startDate, endDate;
    public Intent filterIntent = null;
    public RecyclerView transactionList;
    public FloatingActionButton addButton;
    public TextView totalDrCrText;
    public TextView dateRangeText;
    public TransactionListAdapter txnAdapter;
    /**
     * The same list object is handed to the adapter in onCreate, so a change to it shows in the
     * list only after a notify call on txnAdapter, and in the totals only after updateTotals.
     */
    public List<TransactionData> transactions;
    public SwipeRefreshLayout swipeRefresh = null;
    public TransactionRepository repository;
    public TextView filterCountText = null;
    public Vibrator vibrator;
    /**
     * Stays -1 until exportPdf sets it to 10 just before launching the picker.
     */
    public int requestCode = -1;
    public String pdfFileName = null;
    public boolean exportSelected = false;
    public int pendingIndex = -1;

    public launcher.ResultLauncher<Intent> createDocumentLauncher;
    public SelectionMode.Callback selectionCallback;
    public SelectionMode actionMode;

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode and keeps the screen open. Only when nothing is being
        // selected does it carry on to the usual Back.
        if (txnAdapter.selectionMode) {
            for (int i = 0; i < transactions.size(); i++) {
                transactions.get(i).synced = false;
                txnAdapter.notifyItemChanged(i);
            }
            txnAdapter.selectionMode = false;
            txnAdapter.selectedCount = 0L;
        } else {
            onBackPressedDispatcher.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);

        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        getDelegate().setSupportActionBar(toolbar);
        LinearLayout adContainerView = findViewById(R.id.linearLayout2);
        AdBannerHelper.addBannerAd(this, adContainerView);

        repository = TransactionRepository.getInstance(getApplication());
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Must run before the repository query below, which reads startDate and endDate.
        setDefaultDateRange();
        transactionList = findViewById(R.id.tran_list);
        addButton = findViewById(R.id.floatingActionButton);
        totalDrCrText = findViewById(R.id.tran_tot_dr_cr);
        dateRangeText = findViewById(R.id.date_range);
        filterIntent = new Intent(this, Filter.class);
        addButton.setOnClickListener(new TransactionClickListener(this));
        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new TransactionRefreshListener(this));
        filterCountText = findViewById(R.id.not_count);
        // Runs only after filterCountText is assigned above; a count of 0 hides the badge at
        // start.
        updateFilterCount(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        transactionList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        transactionList.addItemDecoration(dividerItemDecoration);
        transactions = new ArrayList<>();
        // The freshly created list is passed in to be filled, which is why it exists before the
        // adapter that wraps it.
        repository.getItemsInRange(transactions, startDate, endDate);
        txnAdapter = new TransactionListAdapter(this, this, transactions);
        transactionList.setAdapter(txnAdapter);
        updateTotals();

        // Registered during onCreate because AndroidX accepts result registrations only before the
        // activity is started; the launch itself happens later in exportPdf.
        createDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TransactionResultCallback(this));

        selectionCallback = new TransactionActionModeCallback(this);

    }

    /**
     * Sums amounts by type: income goes into drAmt and expense into crAmt, and any other type is
     * left out. For example, income of 100 and 50 plus an expense of 30 shows as 150.0/30.0, and
     * an empty list shows 0.0/0.0. The date line is rewritten on every call.
     */
    public final void updateTotals() {
        dateRangeText.setText(ReportUtils.formatDate(startDate) + " to " + ReportUtils.formatDate(endDate));
        double drAmt=0.0, crAmt=0.0;
        for (TransactionData data : transactions) {
            if (data.txnType.equals(TxnConstants.TYPE_INCOME)) {
                drAmt = drAmt + data.amount;
            } else if(data.txnType.equals(TxnConstants.TYPE_EXPENSE)) {
                crAmt = crAmt + data.amount;
            }
        }
        totalDrCrText.setText(drAmt + "/" + crAmt);
    }

    /**
     * Does the same reset as the selection branch of onBackPressed but never falls through to
     * Back, and does nothing outside selection mode. Each row's synced flag is cleared and the row
     * redrawn before the adapter's mode and count are reset.
     */
    public final void clearSelection() {
        if (txnAdapter.selectionMode) {
            for (int i = 0; i < transactions.size(); i++) {
                transactions.get(i).synced = false;
                txnAdapter.notifyItemChanged(i);
            }
            txnAdapter.selectionMode = false;
            txnAdapter.selectedCount = 0L;
        }
    }

    public final void exportPdf(boolean selected) {
        // The name is TD_ followed by the current time in milliseconds, for example TD_12345.pdf,
        // so exports made at different moments propose different names.
        pdfFileName = MessageBuilder.start("TD_").append(System.currentTimeMillis() + ".pdf").toString();
        // Kept on the activity because the picker's answer arrives later, through the callback
        // built with this activity in onCreate.
        exportSelected = selected;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, pdfFileName);
        intent.putExtra("iresult_cd", 999); // Pass your custom request code
        requestCode = 10;
        // Use the modern API to launch the activity and handle the result
        createDocumentLauncher.launch(intent, null);
    }

    /**
     * A count of 0 hides the badge and replaces filterIntent with a new Intent for Filter that
     * carries no extras, dropping earlier filter choices. Any other count is shown as text (3
     * becomes "3") and raised above overlapping views.
     */
    public final void updateFilterCount(int count) {
        if (count == 0) {
            filterCountText.setVisibility(View.INVISIBLE);
            filterIntent = new Intent(this, Filter.class);
        } else {
            filterCountText.setVisibility(View.VISIBLE);
            filterCountText.bringToFront();
            filterCountText.setText(count + "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.top_app_bar, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item always starts an export with selected set to false; every other item falls to
        // the default handling.
        if (item.getItemId() == R.id.save_selected_x) {
            exportPdf(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void dismissActionMode() {
        // actionMode stays null until selection mode is started, so before then this does nothing.
        if (actionMode != null) {
            actionMode.finish();
        }
    }
    public final void setDefaultDateRange() {// the default range ends at the current date key
        endDate = ReportUtils.currentDateKey(System.currentTimeMillis());
        // The start sits 10000 below the end, in whatever units currentDateKey returns;
        // LongMath.subtract does the arithmetic on the boxed value.
        startDate = LongMath.subtract(endDate, 10000L);
    }
}
