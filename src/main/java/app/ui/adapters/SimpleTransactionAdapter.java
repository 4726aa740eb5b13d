/*
 * Read-only transaction list that binds TransactionData to tran_list_item rows. Each row shows an
 * account name, category names, a formatted date, a category icon and a signed amount. The holder
 * hides the selection marker and the expandable more section when created and attaches no click
 * handlers, so rows here cannot be selected, expanded, edited or deleted. Binding follows the same
 * steps as TransactionListAdapter, without its selection and expansion parts.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;
import java.util.List;

import app.backup.ReportUtils;
import app.db.TransactionData;
import app.transactions.TxnConstants;
import money.expensemanager.expensetracker.R;

public class SimpleTransactionAdapter extends RecyclerView.Adapter<SimpleTransactionAdapter.SimpleTransactionViewHolder> {
    public List<TransactionData> items;
    public Context context;
    /**
     * Prints at most two decimals without trailing zeros, e.g. 7.50 becomes "7.5".
     */
    public DecimalFormat amountFormat = new DecimalFormat("#.##");

    public SimpleTransactionAdapter(Context context, List<TransactionData> items) {
        this.items = items;
        this.context = context;
    }

    public class SimpleTransactionViewHolder extends RecyclerView.ViewHolder {

        public final TextView amountView;
        public final TextView dateView;
        public final TextView categoryView;
        public final TextView accountView;
        public final ImageView iconView;

        public SimpleTransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.trn_amount);
            dateView = itemView.findViewById(R.id.trans_date);
            categoryView = itemView.findViewById(R.id.tran_main_category);
            accountView = itemView.findViewById(R.id.tran_sub_acc);
            iconView = itemView.findViewById(R.id.tran_icon);
            ImageView selectedView = itemView.findViewById(R.id.selected_img);
            TextView locationView = itemView.findViewById(R.id.trn_location);
            TextView notesView = itemView.findViewById(R.id.trn_notes);
            ConstraintLayout moreLayout = itemView.findViewById(R.id.more);
            // The selection marker here and the more section below are hidden once per holder.
            // onBindViewHolder never touches them, so they stay hidden on every reused row.
            selectedView.setVisibility(View.GONE);
             MaterialButton editButton = itemView.findViewById(R.id.edit_row);
             MaterialButton deleteButton = itemView.findViewById(R.id.delete_row);
             moreLayout.setVisibility(View.GONE);

    }

}

    @NonNull
    @Override
    public SimpleTransactionAdapter.SimpleTransactionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.tran_list_item, parent, false);

        return new SimpleTransactionAdapter.SimpleTransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleTransactionAdapter.SimpleTransactionViewHolder holder, int position) {

        // The tran_main_category view gets the account name, and tran_sub_acc gets the category
        // and child category joined by a comma, e.g. Food and Lunch give "Food, Lunch".
        holder.categoryView.setText(items.get(position).accountName);
        holder.accountView.setText(items.get(position).categoryName + ", " + items.get(position).childCategoryName);
        holder.dateView.setText(ReportUtils.formatDate(items.get(position).timestamp));
        // iconId indexes CATEGORY_ICONS directly, so it must lie between 0 and length minus one,
        // or an ArrayIndexOutOfBoundsException is thrown.
        holder.iconView.setImageResource(TxnConstants.CATEGORY_ICONS[(items.get(position).iconId)]);

        // txnType must not be null, since equals is called on it. Only TYPE_INCOME gets a plus
        // sign and every other type gets a minus, so 12.5 shows as "+12.5" or "-12.5".
        if (items.get(position).txnType.equals(TxnConstants.TYPE_INCOME)) {
            holder.amountView.setTextColor(context.getColor(R.color.black));
            holder.amountView.setText("+" + amountFormat.format(items.get(position).amount));

        } else {
            holder.amountView.setTextColor(context.getColor(R.color.black));
            holder.amountView.setText("-" + amountFormat.format(items.get(position).amount));
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
