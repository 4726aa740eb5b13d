/*
 * Binds RecurringTxn records to recurr_item rows in a RecyclerView. Each row shows the refId as a
 * heading plus a labelled amount, end date and last execution date. A row's delete button opens a
 * confirmation dialog, and its positive button runs a RecurringDeleteListener built from the
 * activity and the row's position at click time. The listener given to the constructor is cast to
 * ManageRecurring in that handler, so it must be that activity.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import dialog.DialogBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.backup.ReportUtils;
import app.db.RecurringTxn;
import listeners.RecurringDeleteListener;
import money.expensemanager.expensetracker.R;
import money.expensemanager.expensetracker.activities.ManageRecurring;

public class RecurringAdapter extends RecyclerView.Adapter<RecurringAdapter.RecurringViewHolder> {
    public List<RecurringTxn> items;
    /**
     * Must be a ManageRecurring when a delete button is clicked, or the cast in the click handler
     * throws ClassCastException.
     */
    public RecurringActionListener listener;
    public RecurringAdapter(Context context, List<RecurringTxn> items, RecurringActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Declares no methods. It serves only as the listener's type, and the delete handler casts the
     * listener to ManageRecurring.
     */
    public interface RecurringActionListener {
    }

    public class RecurringViewHolder extends RecyclerView.ViewHolder {

        public final TextView headingView;
        public final TextView amountView;
        public final TextView endDateView;
        public final TextView lastExecView;

        public RecurringViewHolder(@NonNull View itemView) {
            super(itemView);
            headingView = itemView.findViewById(R.id.r_heading);
            amountView = itemView.findViewById(R.id.textView13);
            endDateView = itemView.findViewById(R.id.r_end_date);
            lastExecView = itemView.findViewById(R.id.r_last_exec);
            MaterialButton deleteButton = itemView.findViewById(R.id.r_delete_button);

        deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when clicked rather than captured at creation, because the holder is
                    // reused for different rows.
                    int pos = getAdapterPosition();
                    ManageRecurring manageRecurring = (ManageRecurring)listener;
                    DialogBuilder dialogBuilder = new DialogBuilder(manageRecurring);
                    AlertController.AlertParams params = dialogBuilder.P;
                    params.mTitle = "Delete?";
                    RecurringDeleteListener deleteListener = new RecurringDeleteListener(manageRecurring, pos);
                    params.mPositiveButtonText = "Yes";
                    params.mPositiveButtonListener = deleteListener;
                    params.mNegativeButtonText = "Cancel";
                    // Cancel has no listener, so no code here runs when it is chosen.
                    params.mNegativeButtonListener = null;
                    dialogBuilder.show();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecurringAdapter.RecurringViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recurr_item, parent, false);

        return new RecurringViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecurringAdapter.RecurringViewHolder holder, int position) {

        holder.headingView.setText(items.get(position).refId);
        holder.amountView.setText(new StringBuilder().append("AMount : ").append(items.get(position).amount.toString()).toString());
        // Both dates are timestamps formatted by ReportUtils.formatDate with a label prepended,
        // e.g. "End Date : " followed by the formatted date.
        holder.endDateView.setText(new StringBuilder().append("End Date : ").append(ReportUtils.formatDate(items.get(position).endTimeStamp)).toString());
        holder.lastExecView.setText(new StringBuilder().append("Last Execution Date : ").append(ReportUtils.formatDate(items.get(position).lastExecTime)).toString());
    }


    @Override
    public int getItemCount() {
        // Counts the live list, so any change to items needs a matching notify call.
        return items.size();
    }
}
