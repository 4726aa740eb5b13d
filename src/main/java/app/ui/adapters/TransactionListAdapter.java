/*
 * Lists transactions with per-row expand, edit, delete and multi-select, all driven through the
 * Transaction activity. The listener must be that activity because every handler casts it. Two
 * TransactionData flags carry UI state: synced marks a row selected and shows the check image, and
 * archived marks it expanded and shows the notes and location section. selectedCount and
 * selectionMode track multi-select: a long press with nothing selected starts the activity's
 * action mode, and any toggle that brings the count to zero ends it. Delete confirms, removes
 * through the activity's repository, then updates items and totals, while edit launches
 * AddTransaction with the record.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import dialog.DialogBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.util.List;

import app.backup.ReportUtils;
import app.db.TransactionData;
import app.transactions.TxnConstants;
import actionmode.SelectionMode;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.AddTransaction;
import money.expensemanager.expensetracker.activities.Transaction;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    public List<TransactionData> items;
    public TransactionActionListener listener;
    public Context context;
    /**
     * While true, a tap on a row toggles its selection instead of expanding it.
     */
    public boolean selectionMode = false;
    /**
     * Changed only by updateSelectionCount, one step per toggle. It is never recomputed from
     * items.
     */
    public long selectedCount = 0;
    public DecimalFormat amountFormat = new DecimalFormat("#.##");

    public TransactionListAdapter(Context context, TransactionActionListener listener, List<TransactionData> items) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        selectionMode = false;

    }

    /**
     * Declares no methods. Every handler casts the listener to Transaction to reach its fields and
     * methods.
     */
    public interface TransactionActionListener {
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public final TextView amountView;
        public final TextView dateView;
        public final TextView categoryView;
        public final TextView accountView;
        public final ImageView iconView;
        public final ImageView selectedView;
        public final TextView locationView;
        public final TextView notesView;
        public final ConstraintLayout moreLayout;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.trn_amount);
            dateView = itemView.findViewById(R.id.trans_date);
            categoryView = itemView.findViewById(R.id.tran_main_category);
            accountView = itemView.findViewById(R.id.tran_sub_acc);
            iconView = itemView.findViewById(R.id.tran_icon);
            selectedView = itemView.findViewById(R.id.selected_img);
            locationView = itemView.findViewById(R.id.trn_location);
            notesView = itemView.findViewById(R.id.trn_notes);
            moreLayout = itemView.findViewById(R.id.more);
            MaterialButton editButton = itemView.findViewById(R.id.edit_row);
            MaterialButton deleteButton = itemView.findViewById(R.id.delete_row);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    AlertController.AlertParams params = dialogBuilder.P;
                    params.mTitle = "Delete Transaction?";
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TransactionActionListener actionListener = TransactionListAdapter.this.listener;
                            // The position is read when Delete is pressed, so it refers to the
                            // row's place at that moment.
                            TransactionData td = items.get(getAdapterPosition());
                            // The row is removed from items only when removeItem returns
                            // true. A failed delete leaves the list unchanged.
                            if (((Transaction)actionListener).repository.removeItem(td)) {
                                items.remove(getAdapterPosition());
                                TransactionListAdapter.this.notifyItemRemoved(getAdapterPosition());
                                ((Transaction) actionListener).updateTotals();
                            }
                        }
                    };
                    params.mPositiveButtonText = "Delete";
                    params.mPositiveButtonListener = listener;
                    params.mNegativeButtonText = "Cancel";
                    params.mNegativeButtonListener = null;
                    dialogBuilder.show();
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransactionData td = items.get(getAdapterPosition());
                    int pos = getAdapterPosition();
                    Transaction transaction = (Transaction) listener;
                    Intent intent = new Intent(transaction, AddTransaction.class);
                    // putExtra takes the record only as a Serializable or Parcelable, so
                    // TransactionData must be one of these.
                    intent.putExtra("EDIT_TRAN_DATA_XX", td);
                    intent.putExtra("intent_txn_type", td.txnType);
                    // pendingIndex is set before launch, so the activity holds the edited row's
                    // index while AddTransaction is open.
                    transaction.pendingIndex = pos;
                    transaction.createDocumentLauncher.launch(intent, null);
                }
            });

            // In selection mode a tap toggles selection, otherwise it expands the row
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is discarded. The call throws NullPointerException when listener
                    // is null, before any flag changes.
                    listener.getClass();
                    if (selectionMode) {
                        // Toggles selection and passes the new value on, so the count rises when a
                        // row becomes selected and falls when it is cleared.
                        items.get(getAdapterPosition()).synced = !items.get(getAdapterPosition()).synced;
                        updateSelectionCount(TransactionListAdapter.this,items.get(getAdapterPosition()).synced);
                    } else {
                        items.get(getAdapterPosition()).archived = !items.get(getAdapterPosition()).archived;
                    }
                    // Rebinding the row shows the new state: the check image for synced and the
                    // more section for archived.
                    TransactionListAdapter.this.notifyItemChanged(getAdapterPosition());
                    // Example: with one row selected, tapping it sets synced false and the count
                    // drops from 1 to 0. Selection mode then ends and the action mode is
                    // dismissed. This check also runs after plain expand taps.
                    if (selectedCount == 0) {
                        selectionMode = false;
                        ((Transaction)listener).dismissActionMode();
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only a long press with nothing selected starts the action mode and sets its
                    // title to "1 Selected". Later presses rely on updateSelectionCount for the
                    // title.
                    if (selectedCount == 0) {
                        Transaction tran = ((Transaction) listener);
                        tran.actionMode = tran.getDelegate().startSupportActionMode(tran.selectionCallback);
                        tran.actionMode.setTitle("1 Selected");
                    }
                    listener.getClass();
                    ((Transaction)listener).vibrator.vibrate(100);
                    // A long press also toggles, so long-pressing the only selected row clears it
                    // and drops the count to 0. The check below then ends selection mode again.
                    items.get(getAdapterPosition()).synced = !items.get(getAdapterPosition()).synced;
                    updateSelectionCount(TransactionListAdapter.this,items.get(getAdapterPosition()).synced);
                    TransactionListAdapter.this.notifyItemChanged(getAdapterPosition());
                    selectionMode = true;
                    if (selectedCount == 0) {
                        selectionMode = false;
                        ((Transaction) listener).dismissActionMode();
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // run.
                    return true;

                }
            });
        }
    }

    @NonNull
    @Override
    public TransactionListAdapter.TransactionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.tran_list_item, parent, false);

        return new TransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TransactionListAdapter.TransactionViewHolder holder, int position) {

        // Same row text as the read-only list: the account name in tran_main_category and
        // "category, child category" in tran_sub_acc.
        holder.categoryView.setText(items.get(position).accountName);
        holder.accountView.setText(items.get(position).categoryName + ", " + items.get(position).childCategoryName);
        holder.dateView.setText(ReportUtils.formatDate(items.get(position).timestamp));
        holder.iconView.setImageResource(TxnConstants.CATEGORY_ICONS[(items.get(position).iconId)]);

        // Only TYPE_INCOME is signed with a plus and all other types get a minus, e.g. 4.2 shows
        // as "-4.2".
        if (items.get(position).txnType.equals(TxnConstants.TYPE_INCOME)) {
            holder.amountView.setTextColor(context.getColor(R.color.black));
            holder.amountView.setText("+" + amountFormat.format(items.get(position).amount));

        } else {
            holder.amountView.setTextColor(context.getColor(R.color.black));
            holder.amountView.setText("-" + amountFormat.format(items.get(position).amount));
        }

        // INVISIBLE hides the check image but keeps its space, so the row layout does not shift
        // when selection changes.
        if (items.get(position).synced) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);

        }
        holder.notesView.setText(items.get(position).notes);
        holder.locationView.setText(items.get(position).location);
        // GONE removes the notes and location section from layout, so collapsed rows shrink.
        if(items.get(position).archived) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
    }

    // Adjusts the selection count and shows it in the action mode title
    public static void updateSelectionCount(TransactionListAdapter txnAdapter, boolean selected) {
        // Example: with 2 selected, clearing one gives 1 and the title "1 Selected".
        if(selected) {
            txnAdapter.selectedCount++;
        } else {
            txnAdapter.selectedCount--;
        }
        SelectionMode am = ((Transaction)txnAdapter.listener).actionMode;
        // With no action mode running, only the count changes.
        if(am != null) {
            am.setTitle(txnAdapter.selectedCount + " Selected");
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
}
